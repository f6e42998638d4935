/*
 * Prompt offering two choices, start real-name verification or dismiss; either choice finishes
 * this screen.
 */
package net.ralnorex.yjsp2p.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.ralnorex.yjsp2p.R;

/**
 * 检测实名认证提示
 */
public class CheckCertificationActivity extends Activity implements View.OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Added to MainApplication.activitys here and removed in onDestroy, so the list entry
		// lasts exactly as long as the activity.
		MainApplication.activitys.add(this);
		setContentView(R.layout.activity_check_certification);
		
		findViewById(R.id.textview_certification).setOnClickListener(this); 
		findViewById(R.id.textview_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textview_certification:
			// No "state" extra is passed, so CertificationActivity reads the default 0 and opens
			// in editable mode.
			startActivity(new Intent(this, CertificationActivity.class));
			finish();
			break;
		case R.id.textview_cancel:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MainApplication.activitys.remove(this);
	}

}
