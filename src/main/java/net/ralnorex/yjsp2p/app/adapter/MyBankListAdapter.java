/*
 * Lists the user's saved bank cards inside BankManageActivity, with delete and bind/unbind buttons
 * on each card. Each row shows an icon chosen from the bank name and the card number masked down
 * to its last four digits. Both buttons call Core behind a progress dialog: success makes the
 * activity reload through getBankList, and failure shows the message as a toast. The isFirstAuth
 * flag, set by setIsFirstPay, decides whether the buttons stay usable, and rows are recycled
 * through Holder.
 */
package net.ralnorex.yjsp2p.app.adapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.api.responsebean.BankListBean;
import net.ralnorex.yjsp2p.app.BankManageActivity;
import net.ralnorex.yjsp2p.core.CallbackListener;
import net.ralnorex.yjsp2p.core.Core;
import net.ralnorex.yjsp2p.model.Util;

/**
 * 绑定银行卡list adapter
 */
@SuppressLint({"NewApi", "ResourceAsColor"})
public class MyBankListAdapter extends BaseAdapter {
    private Context context;
    private List<BankListBean> banks;
    // This is false until setIsFirstPay(true) is called, so the restricted button layout below
    // applies by default.
    private boolean isFirstAuth;
    private BankManageActivity activity;
    private Core core;

    public MyBankListAdapter(Context context, List<BankListBean> banks) {
        this.context = context;
        this.banks = banks;
        // The constructor requires the context to be a BankManageActivity, since callbacks call
        // its getBankList and this cast throws for any other context.
        activity = (BankManageActivity) context;
        core = new Core();
    }

    @Override
    public int getCount() {
        return banks.size();
    }

    @Override
    public Object getItem(int position) {
        return banks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // The card is captured as final so that both click listeners act on this row's card. A
        // recycled row gets new listeners on every bind.
        final BankListBean bank = banks.get((position));

        if (null == convertView) {

            convertView = View.inflate(context, R.layout.item_bank_list, null);
            holder = new Holder();

            holder.textview_bank_logo = (TextView) convertView.findViewById(R.id.textview_bank_logo);
            holder.textview_bank_number = (TextView) convertView.findViewById(R.id.textview_bank_number);
            holder.textview_delete = (TextView) convertView.findViewById(R.id.textview_delete);
            holder.textview_bind = (TextView) convertView.findViewById(R.id.textview_bind);

            convertView.setTag(holder);

        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.textview_bank_logo.setBackground(Util.getBankIconDrawable(context, bank.getBank_name()));

        String bank_account = bank.getBank_account();
        // Numbers shorter than four characters are shown whole, and longer ones are masked. For
        // example, "6222021234567890" becomes "**** **** **** 7890" and "123" stays "123".
        if (bank_account.length() < 4) {
            holder.textview_bank_number.setText("" + bank_account);
        } else {
            holder.textview_bank_number.setText("**** **** **** " + bank_account.substring(bank_account.length() - 4, bank_account.length()));
        }

        //删除银行卡
        holder.textview_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is made for each click and is cancelled in both callbacks, so it
                // closes whatever the outcome.
                final ProgressDialog dialog = Util.showProgressDialog(context, "正在设置...", "请稍候");
                core.deleteBankCard(bank.getId(), new CallbackListener() {
                    @Override
                    public void onSuccess(Object data) {
                        dialog.cancel();
                        // After a delete, control goes back to the activity's getBankList to
                        // reload the cards.
                        activity.getBankList();
                    }

                    @Override
                    public void onFailure(String message) {
                        dialog.cancel();
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });

        // An isbind of 0 offers "绑定" (bind), and any other value offers "解绑" (unbind), each with
        // its own background colour.
        if (bank.getIsbind() == 0) {
            holder.textview_bind.setBackgroundResource(R.color.background4);
            holder.textview_bind.setText("绑定");
        } else {
            holder.textview_bind.setBackgroundResource(R.color.background5);
            holder.textview_bind.setText("解绑");
        }

        // Visibility and the enabled state are reset on every bind, because a recycled row may
        // still carry hidden or disabled buttons from another card.
        holder.textview_bind.setVisibility(View.VISIBLE);
        holder.textview_delete.setVisibility(View.VISIBLE);
        holder.textview_bind.setEnabled(Boolean.TRUE);
        //非首次认证时限制绑定/删除操作
        if (!isFirstAuth) {
            // In restricted mode an unbound card shows no buttons. A bound card hides delete and
            // keeps a disabled "已绑定" (bound) label.
            if (bank.getIsbind() == 0) {//判断该银行卡是否已经解绑
                holder.textview_bind.setVisibility(View.INVISIBLE);
                holder.textview_delete.setVisibility(View.INVISIBLE);
            } else {
                holder.textview_delete.setVisibility(View.INVISIBLE);
                holder.textview_bind.setEnabled(Boolean.FALSE);
                holder.textview_bind.setText("已绑定");
            }
        }

        holder.textview_bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ProgressDialog dialog = Util.showProgressDialog(context, "正在设置...", "请稍候");
                // The card's current isbind value is sent along with its id and owner id. The
                // button is disabled for bound cards in restricted mode, so this call cannot
                // happen there.
                core.bindBankCard(bank.getId(), bank.getUser_id(), bank.getIsbind(), new CallbackListener() {
                    @Override
                    public void onSuccess(Object data) {
                        dialog.cancel();
                        activity.getBankList();
                    }

                    @Override
                    public void onFailure(String message) {
                        dialog.cancel();
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });

        return convertView;
    }

    // The flag is read when rows are bound, so only rows drawn after this call reflect a change,
    // and the list must redraw to update.
    public void setIsFirstPay(boolean isFirstPay) {
        this.isFirstAuth = isFirstPay;
    }

    // Caches the four views of a card row.
    class Holder {
        /**
         * 银行icon
         */
        private TextView textview_bank_logo;
        /**
         * 银行卡号
         */
        private TextView textview_bank_number;
        /**
         * 删除按钮
         */
        private TextView textview_delete;
        /**
         * 解绑/绑定
         */
        private TextView textview_bind;
    }
}
