/*
 * Shows a loan's details in a WebView. The details arrive as an HTML string in the "purpose" extra
 * and are kept across recreation through saved state. When the string is null or empty, a toast
 * saying there are no details replaces the page.
 */
package net.ralnorex.yjsp2p.app;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import net.ralnorex.yjsp2p.R;

public class LoanParticularsActivity extends BaseActivity {
	private WebView wv_loan_particulars;
	
	private String purpose;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so that recreation restores the HTML without needing the launching intent.
		outState.putString("purpose", purpose);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MainApplication.activitys.add(this);
		if (savedInstanceState != null) {
			purpose = savedInstanceState.getString("purpose");
		} else {
			purpose = this.getIntent().getStringExtra("purpose");
		}
		setContentLayout(R.layout.activity_loan_particulars);
	}

	@Override
	protected void initView() {
		this.getCenterTextView().setText("借款详情");
		wv_loan_particulars = (WebView)this.findViewById(R.id.wv_loan_particulars);
		
		// The null test comes first, so length() is never called on null. The equals test repeats
		// the empty case.
		if (purpose == null || purpose.length() == 0 || "".equals(purpose)){
			Toast.makeText(this.getApplicationContext(), "暂无借款详情", Toast.LENGTH_SHORT).show();
		}else{
			// The string is rendered as text/html in utf-8. The base URL is the literal "baseUrl"
			// and the history URL is null.
			wv_loan_particulars.loadDataWithBaseURL( "baseUrl", purpose,"text/html", "utf-8",null);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_head_left:
				this.finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void registerListener() {
		this.getLeftImageView().setOnClickListener(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MainApplication.activitys.remove(this);
	}
}
