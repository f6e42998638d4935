/*
 * Renders the investment records of one subject as rows showing account, time and amount, with
 * alternating row backgrounds. Rows are recycled: a ViewHolder that caches the three text views is
 * tagged onto each newly inflated row and read back when Android hands that row in again. A null
 * list is treated as empty.
 */
package net.ralnorex.yjsp2p.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.api.responsebean.GetInvestmentListBySubject_DataBean;

public class InvestorListAdapter extends BaseAdapter {

    /**
     * The empty list set here is replaced by the constructor argument, which may be null.
     */
    private List<GetInvestmentListBySubject_DataBean> investorLists = new ArrayList<GetInvestmentListBySubject_DataBean>();
    private Context context;
    /**
     * This holds only the holder of the row bound most recently, and each getView call sets it
     * before use.
     */
    private ViewHolder holder;

    public InvestorListAdapter(Context context, List<GetInvestmentListBySubject_DataBean> investorLists) {
        this.context = context;
        this.investorLists = investorLists;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is not asked for any.
        return investorLists == null ? 0 : investorLists.size();
    }

    @Override
    public Object getItem(int position) {
        return investorLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The views are looked up only when a row is first inflated, and reused rows take the
        // cached holder from their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_investor_list, null);
            holder.textview_nickname = (TextView) convertView.findViewById(R.id.textview_nickname);
            holder.textview_time = (TextView) convertView.findViewById(R.id.textview_time);
            holder.textview_amount = (TextView) convertView.findViewById(R.id.textview_amount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textview_nickname.setText(investorLists.get(position).getInvestorAccount());
        holder.textview_time.setText(investorLists.get(position).getInvestTime());
        holder.textview_amount.setText(investorLists.get(position).getInvestAmountStr());
        // Even positions get background1 and odd ones background0. The colour is set on every call
        // because a recycled row may still carry the other colour, so row 0 is background1 and row
        // 1 is background0.
        if (position % 2 == 0) {
            convertView.setBackgroundResource(R.color.background1);
        } else {
            convertView.setBackgroundResource(R.color.background0);
        }
        return convertView;
    }

    /**
     * Caches the row's text views so that rebinding skips findViewById.
     */
    class ViewHolder {
        TextView textview_nickname;
        TextView textview_time;
        TextView textview_amount;
    }
}
