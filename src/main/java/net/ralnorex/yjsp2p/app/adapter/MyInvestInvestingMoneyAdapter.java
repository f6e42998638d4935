/*
 * Shows investments still being raised, with title, term, annual rate and amount formatted as in
 * MyInvestAdapter, plus a round progress bar for the funded share. The share is investAmount
 * divided by amount, rounded to two decimals, then scaled to a whole percent. Rows are recycled
 * through a ViewHolderMyInvestTouBiaoZhong tagged onto each inflated view, and a null list counts
 * as empty.
 */
package net.ralnorex.yjsp2p.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.api.responsebean.InvestRecordBean;
import net.ralnorex.yjsp2p.app.myview.RoundProgressBar;

public class MyInvestInvestingMoneyAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<InvestRecordBean> alist;
    /**
     * This holds only the holder of the row bound most recently.
     */
    private ViewHolderMyInvestTouBiaoZhong viewHolder;

    public MyInvestInvestingMoneyAdapter(ArrayList<InvestRecordBean> alist, Context context) {
        this.alist = alist;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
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
        // An empty list yields null instead of a row.
        if (alist.size() == 0) {
            return null;
        } else {
            if (convertView == null) {
                // This uses its own row layout, which includes the RoundProgressBar that the plain
                // investment list lacks.
                convertView = View.inflate(context, R.layout.item_my_invest_toubiaozhong, null);
                viewHolder = new ViewHolderMyInvestTouBiaoZhong();
                viewHolder.txtview_item_my_invest_toubiaozhong_title = (TextView) convertView.findViewById(R.id.txtview_item_my_invest_toubiaozhong_title);
                viewHolder.txtview_item_my_invest_toubiaozhong_annualrate = (TextView) convertView.findViewById(R.id.txtview_item_my_invest_toubiaozhong_annualrate);
                viewHolder.txtview_item_my_invest_toubiaozhong_term = (TextView) convertView.findViewById(R.id.txtview_item_my_invest_toubiaozhong_term);
                viewHolder.txtview_item_my_invest_toubiaozhong_amount = (TextView) convertView.findViewById(R.id.txtview_item_my_invest_toubiaozhong_amount);
                viewHolder.rpbar_my_invest_toubiaozhong_progress = (RoundProgressBar) convertView.findViewById(R.id.rpbar_my_invest_toubiaozhong_progress);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolderMyInvestTouBiaoZhong) convertView.getTag();
            }
            InvestRecordBean investRecordBean = alist.get(position);

            viewHolder.txtview_item_my_invest_toubiaozhong_title.setText(investRecordBean.getTitle());

            int termUnit = investRecordBean.getTermUnit();
            // Unit 1 means years, 2 months and 3 days. For example, term 30 with unit 3 shows
            // "30天" (30 days).
            if (termUnit == 1) {
                viewHolder.txtview_item_my_invest_toubiaozhong_term.setText(investRecordBean.getTerm() + "年");
            } else if (termUnit == 2) {
                viewHolder.txtview_item_my_invest_toubiaozhong_term.setText(investRecordBean.getTerm() + "个月");
            } else if (termUnit == 3) {
                viewHolder.txtview_item_my_invest_toubiaozhong_term.setText(investRecordBean.getTerm() + "天");
            }

            // The rate fraction is multiplied by 100 and printed with two decimals in the default
            // locale, so 0.12 shows as "12.00%".
            DecimalFormat df = new DecimalFormat("#####.00");
            String annualRate = df.format(investRecordBean.getAnnualRate() * 100);

            viewHolder.txtview_item_my_invest_toubiaozhong_annualrate.setText(annualRate + "%");

            // The amount is printed with two decimals and no grouping, so 5000 shows as
            // "¥5000.00".
            DecimalFormat df2 = new DecimalFormat("#####.00");
            String amount = df2.format(investRecordBean.getAmount());
            viewHolder.txtview_item_my_invest_toubiaozhong_amount.setText("¥" + amount);

            // US symbols force a '.' decimal separator, so Double.valueOf can parse the string
            // back, which a comma separator would prevent. DecimalFormat rounds half-even here.
            // For example, 5000 invested of 10000 gives 0.5, formatted as "0.50", which parses
            // back to 0.5.
            DecimalFormat df3 = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            double doubleProgress = Double.valueOf(df3.format(investRecordBean.getInvestAmount() / investRecordBean.getAmount()));
            // The cast truncates toward zero, so 0.5 becomes 50 on the bar.
            int progress = (int) (doubleProgress * 100);
            viewHolder.rpbar_my_invest_toubiaozhong_progress.setProgress(progress);

            mView = convertView;
        }
        return mView;
    }

    /**
     * Caches the four text views and the progress bar of a fundraising row.
     */
    class ViewHolderMyInvestTouBiaoZhong {
        TextView txtview_item_my_invest_toubiaozhong_title;
        TextView txtview_item_my_invest_toubiaozhong_annualrate;
        TextView txtview_item_my_invest_toubiaozhong_term;
        TextView txtview_item_my_invest_toubiaozhong_amount;
        RoundProgressBar rpbar_my_invest_toubiaozhong_progress;
    }

}
