/*
 * Binds a list of SubjectBean records to rows of item_subject_list, one row per record in list
 * order. getView inflates a row only when no recycled view is passed in, keeps its child views in
 * a ViewHolder stored as the row's tag, and then overwrites every field from the bean at that
 * position. getCount and getView read the caller's list directly on each call.
 */
package net.ralnorex.yjsp2p.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.api.responsebean.SubjectBean;
import net.ralnorex.yjsp2p.model.Util;

public class SubjectListAdapter extends BaseAdapter {
	private List<SubjectBean>subjects;
	private Context context;
 public SubjectListAdapter(List<SubjectBean>subjects,Context context){
	 this.subjects=subjects;
	 this.context=context;
 }
	@Override
	public int getCount() {
		// The row count comes straight from the list, so a null list throws here.
		return subjects.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SubjectBean subject =subjects.get(position);
		ViewHolder holder;
		// A new row is inflated only when the list view has no recycled row to offer. The
		// findViewById lookups run once per inflated row and are reused through the tag
		// afterwards.
		if (convertView==null) {
			holder=new ViewHolder();
			convertView=View.inflate(context, R.layout.item_subject_list, null);
			holder.textview_title=(TextView)convertView.findViewById(R.id.textview_title);
			holder.textview_status=(TextView)convertView.findViewById(R.id.textview_status);
			holder.textview_annualRate=(TextView)convertView.findViewById(R.id.textview_annualRate);
			holder.textview_amount=(TextView)convertView.findViewById(R.id.textview_amount);
			holder.textview_term=(TextView)convertView.findViewById(R.id.textview_term);
			holder.textview_termunit=(TextView)convertView.findViewById(R.id.textview_termunit);
			holder.textview_minInvestAmount=(TextView)convertView.findViewById(R.id.textview_minInvestAmount);
			holder.textview_validityPeriodFormat=(TextView)convertView.findViewById(R.id.textview_validityPeriod);
			holder.textview_finishedRate=(TextView)convertView.findViewById(R.id.textview_finishedRate);
			holder.progressbar_finishedRate=(ProgressBar)convertView.findViewById(R.id.progressbar_finishedRate);
			convertView.setTag(holder);
		}else {
			holder=(ViewHolder) convertView.getTag();
		}
		holder.textview_title.setText(subject.getTitle());
		// Status 1 gets the first label on background4, and 4 or 5 share the second label. Every
		// other status, including 0, 2 and 3, falls through to the third label.
		if (subject.getStatus()==1) {
			holder.textview_status.setBackgroundResource(R.color.background4);
			holder.textview_status.setText("投资");
			holder.textview_status.setTextColor(holder.textview_title.getTextColors());// 复用的行恢复默认字色
		}else if (subject.getStatus()==4 || subject.getStatus()==5) {
			holder.textview_status.setBackgroundResource(R.color.background10);
			holder.textview_status.setText("满标");
			// Each branch sets background, text and text colour together, so a recycled row
			// carries nothing over from the status it showed before.
			holder.textview_status.setTextColor(Color.WHITE);
		}else {
			holder.textview_status.setBackgroundResource(R.color.background11);
			holder.textview_status.setText("还款中");
			holder.textview_status.setTextColor(Color.WHITE);
		}
		// At least two decimals are kept and integer digits are optional, so 12.5 becomes 12.50
		// and 0.5 becomes .50.
		holder.textview_annualRate.setText(new DecimalFormat("#####.00").format(subject.getAnnualRate()));
		// Divides by 10000.0 and prints the raw double, so an amount of 500000 shows as 50.0 and
		// 1234567 as 123.4567.
		holder.textview_amount.setText(subject.getAmount()/10000.0 + "");
		holder.textview_term.setText(subject.getTerm() + "");
		if (subject.getTermUnit()==1) {
			holder.textview_termunit.setText("年");
		}else if (subject.getTermUnit()==2) {
			holder.textview_termunit.setText("个月");
		}else if (subject.getTermUnit()==3) {
			holder.textview_termunit.setText("天");
		}
		// Uses the same scaling as the amount and passes the result to Util.fmtMicrometer as a
		// string, so a minimum of 1000 reaches it as 0.1.
		holder.textview_minInvestAmount.setText(Util.fmtMicrometer(subject.getMinInvestAmount()/10000.0 + "")); 
		holder.textview_validityPeriodFormat.setText(subject.getValidityPeriodFormat());
		holder.textview_finishedRate.setText(subject.getFinishedRate() + "%");
		// The same integer feeds both the percentage text and the bar's progress.
		holder.progressbar_finishedRate.setProgress(subject.getFinishedRate());
		return convertView;
	}
	
	/**
	 * Holds the child views found once at inflation, so a recycled row skips findViewById.
	 */
	class ViewHolder{  
		TextView  textview_title,textview_status,textview_annualRate,textview_amount,textview_term,textview_termunit;
		TextView  textview_minInvestAmount,textview_validityPeriodFormat,textview_finishedRate;
		ProgressBar progressbar_finishedRate;
	}
}
