/*
 * Shows the user's investment records as rows with title, term, annual rate, amount and creation
 * time. Rows are recycled through a ViewHolderMyInvest tagged onto each inflated view. Term unit
 * codes pick a suffix, the rate is scaled from a fraction to a percent, and both numbers are shown
 * with two decimals.
 */
package net.ralnorex.yjsp2p.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.api.responsebean.InvestRecordBean;

public class MyInvestAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<InvestRecordBean> alist;
    /**
     * This holds only the holder used by the most recent getView call.
     */
    private ViewHolderMyInvest viewHolder;

    public MyInvestAdapter(ArrayList<InvestRecordBean> alist, Context context) {
        this.alist = alist;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return alist == null ? 0 : alist.size();
    }

    @Override
    public Object getItem(int position) {
        return alist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View mView = null;
        // An empty list makes getView return null instead of a row.
        if (alist.size() == 0) {
            return null;
        } else {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_my_invest, null);
                viewHolder = new ViewHolderMyInvest();
                viewHolder.txtview_item_my_invest_title = (TextView) convertView.findViewById(R.id.txtview_item_my_invest_title);
                viewHolder.txtview_item_my_invest_annualrate = (TextView) convertView.findViewById(R.id.txtview_item_my_invest_annualrate);
                viewHolder.txtview_item_my_invest_term = (TextView) convertView.findViewById(R.id.txtview_item_my_invest_term);
                viewHolder.txtview_item_my_invest_amount = (TextView) convertView.findViewById(R.id.txtview_item_my_invest_amount);
                viewHolder.txtview_item_my_invest_createtime = (TextView) convertView.findViewById(R.id.txtview_item_my_invest_createtime);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolderMyInvest) convertView.getTag();
            }
            InvestRecordBean investRecordBean = alist.get(position);

            viewHolder.txtview_item_my_invest_title.setText(investRecordBean.getTitle());

            int termUnit = investRecordBean.getTermUnit();
            // Unit 1 means years, 2 months and 3 days. For example, term 6 with unit 2 shows "6个月"
            // (6 months).
            if (termUnit == 1) {
                viewHolder.txtview_item_my_invest_term.setText(investRecordBean.getTerm() + "年");
            } else if (termUnit == 2) {
                viewHolder.txtview_item_my_invest_term.setText(investRecordBean.getTerm() + "个月");
            } else if (termUnit == 3) {
                viewHolder.txtview_item_my_invest_term.setText(investRecordBean.getTerm() + "天");
            }

            // The pattern always prints two decimals and drops a zero integer part, and it uses
            // the default locale's separator. For example, a rate of 0.085 becomes 8.5, then
            // "8.50", then "8.50%", while 0.005 becomes ".50".
            DecimalFormat df = new DecimalFormat("#####.00");
            String annualRate = df.format(investRecordBean.getAnnualRate() * 100);

            viewHolder.txtview_item_my_invest_annualrate.setText(annualRate + "%");

            DecimalFormat df2 = new DecimalFormat("#####.00");
            // The pattern has no grouping, so 10000 shows as "¥10000.00".
            String amount = df2.format(investRecordBean.getAmount());
            viewHolder.txtview_item_my_invest_amount.setText("¥" + amount);

            viewHolder.txtview_item_my_invest_createtime.setText(investRecordBean.getFormatCreateTime());
            mView = convertView;
        }

        return mView;
    }

    /**
     * Caches the five text views of an investment row.
     */
    class ViewHolderMyInvest {
        TextView txtview_item_my_invest_title;
        TextView txtview_item_my_invest_annualrate;
        TextView txtview_item_my_invest_term;
        TextView txtview_item_my_invest_amount;
        TextView txtview_item_my_invest_createtime;
    }
}
