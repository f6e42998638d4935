/*
 * Shows an HTML description in a WebView under a fixed title, or a toast when the description is
 * empty. The description is restored from saved state after recreation and otherwise read from the
 * starting intent. The header's left icon finishes the screen, and the activity joins the shared
 * activity list while it is alive.
 */
package net.ralnorex.yjsp2p.app;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import net.ralnorex.yjsp2p.R;

public class RiskManagementActivity extends BaseActivity{
	private String description;
	private WebView wv_risk_management;
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so recreation can show the same content without the intent.
		outState.putString("description",description);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MainApplication.activitys.add(this);
		
		if(savedInstanceState!=null) {
			description = savedInstanceState.getString("description");
		}else {
			description = getIntent().getStringExtra("description");
		}
	
		setContentLayout(R.layout.activity_risk_management);
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.iv_head_left:
			finish();
			break;
		}
	}
	
	@Override
	protected void initView() {
		getCenterTextView().setText("风险控制");
		
		wv_risk_management = (WebView) findViewById(R.id.wv_risk_management);
		// An empty description shows a short toast instead of loading the page.
		if(description.length()!=0) {
		    // Loads the string itself as text/html in UTF-8, with the literal "baseUrl" as the
		    // base URL and no history URL.
		    wv_risk_management.loadDataWithBaseURL("baseUrl", description, "text/html", "utf-8", null);
		}else{
		   Toast.makeText(getApplicationContext(), "暂无风险信息", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void registerListener() {
		 getLeftImageView().setOnClickListener(RiskManagementActivity.this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MainApplication.activitys.remove(this);
	}
}
