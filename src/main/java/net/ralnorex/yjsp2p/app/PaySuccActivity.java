/*
 * Shows a message with a confirm button and an optional cancel button. Confirm returns
 * ActivityResultCode.RESULT_SUB; cancel finishes without setting a result, which the caller
 * receives as RESULT_CANCELED. The text and button choice come from saved state after recreation,
 * and otherwise from the starting intent.
 */
package net.ralnorex.yjsp2p.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.model.ActivityResultCode;

public class PaySuccActivity extends Activity{

	private String info;

	/**
	 * Defaults to true when the extra is missing, so cancel stays hidden unless the caller passes
	 * false.
	 */
	private boolean hideCancle;
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so that after recreation the dialog shows the same text and buttons without
		// rereading the intent.
		outState.putBoolean("hideCancle", hideCancle);
		outState.putString("info",info);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MainApplication.activitys.add(this);
		setContentView(R.layout.pay_success_dialog);
		
		if(savedInstanceState!=null) {
			info = savedInstanceState.getString("info");
			hideCancle = savedInstanceState.getBoolean("hideCancle");
		}else {
			info = getIntent().getStringExtra("info");
			hideCancle = getIntent().getBooleanExtra("hideCancle", true);
		}
		
		TextView tv_psd_content = (TextView) findViewById(R.id.tv_psd_content);
		tv_psd_content.setText(info);
		
		if (hideCancle) {
			findViewById(R.id.bt_psd_cancel).setVisibility(View.GONE);
		} else {
			findViewById(R.id.bt_psd_cancel).setVisibility(View.VISIBLE);
		}
	
		findViewById(R.id.bt_psd_submit).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setResult(ActivityResultCode.RESULT_SUB);
				finish();
			}
		});

		findViewById(R.id.bt_psd_cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MainApplication.activitys.remove(this);
	}
}
