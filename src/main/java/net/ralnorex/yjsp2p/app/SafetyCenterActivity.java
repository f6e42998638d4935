/*
 * Shows the account security screen with two tabs: one lists the password, real-name and email
 * settings, and the other shows privacy notices. initView binds the views and fills in the privacy
 * text. onCreate then selects the first tab, and registerListener wires up the rows. onClick turns
 * a tap on a row into a tab switch, a jump to a settings screen, or a logout. The status rows are
 * redrawn from Global.accountSecurityBean on every onResume, so changes made on the screens opened
 * from here show when the user comes back.
 */
package net.ralnorex.yjsp2p.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.model.DataCleanManager;
import net.ralnorex.yjsp2p.model.Global;
import net.ralnorex.yjsp2p.model.HttpUtil;

public class SafetyCenterActivity extends BaseActivity {

	private TextView textview_bg1, textview_bg2, textview_baohuzhanghu,
			textview_baohuyinsi,textview_youxiangrenzheng_content;

	private LinearLayout linearlayout_zhanghu, linearlayout_yinsi;

	/**
	 * Starts at -1 so the first selectOption call, whether for 0 or 1, differs from it and applies
	 * the tab styling.
	 */
	private int last_position = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentLayout(R.layout.activity_safety_center);

		// Relies on the tab views assigned in initView already being set here, and shows the
		// account panel first.
		selectOption(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume rather than once in onCreate, so the flags are redrawn after the
		// user returns from the password, certification or email screens.
		setUserSafetyState();
	}

	@Override
	protected void initView() {

		getCenterTextView().setText(getResources().getString(R.string.anquanxinxi));

		textview_bg1 = (TextView) findViewById(R.id.textview_bg1);
		textview_bg2 = (TextView) findViewById(R.id.textview_bg2);

		textview_baohuzhanghu = (TextView) findViewById(R.id.textview_baohuzhanghu);
		textview_baohuyinsi = (TextView) findViewById(R.id.textview_baohuyinsi);

		linearlayout_zhanghu = (LinearLayout) findViewById(R.id.linearlayout_zhanghu);
		linearlayout_yinsi = (LinearLayout) findViewById(R.id.linearlayout_yinsi);
		
        textview_youxiangrenzheng_content=(TextView) findViewById(R.id.textview_youxiangrenzheng_content);
		
		setPrivacyInfo();

	}
	
	/**
	 * All three rows follow one pattern. A completed state gets text_color5 with a check mark or
	 * blue arrow, and a pending state gets text_color3 with a prompt icon. The two authentication
	 * rows also switch their label between the verified text and the prompt text.
	 */
	private void setUserSafetyState(){
		TextView textview_change_deal_pwd=(TextView)findViewById(R.id.textview_change_deal_pwd);
		
		ImageView iamgeview_change_deal_pwd=(ImageView)findViewById(R.id.iamgeview_change_deal_pwd);
		
		if (Global.accountSecurityBean.isPwdDifferent()) {
		 textview_change_deal_pwd.setTextColor(getResources().getColor(R.color.text_color5));
		 iamgeview_change_deal_pwd.setImageResource(R.drawable.blue_next);
		}else{
			textview_change_deal_pwd.setTextColor(getResources().getColor(R.color.text_color3));
			iamgeview_change_deal_pwd.setImageResource(R.drawable.yellow_next);
		}
		
		TextView textview_shimingrenzheng=(TextView)findViewById(R.id.textview_shimingrenzheng);
		
		ImageView iamgeview_shimingrenzheng=(ImageView)findViewById(R.id.iamgeview_shimingrenzheng);
		
		if (Global.accountSecurityBean.isRealNameAuthentication()) {
			textview_shimingrenzheng.setTextColor(getResources().getColor(R.color.text_color5));
			textview_shimingrenzheng.setText("已认证");
			iamgeview_shimingrenzheng.setImageResource(R.drawable.checked);
		}else{
			textview_shimingrenzheng.setTextColor(getResources().getColor(R.color.text_color3));
			textview_shimingrenzheng.setText("认证");
			iamgeview_shimingrenzheng.setImageResource(R.drawable.i);
		}
		
		TextView textview_youxiangrenzheng=(TextView)findViewById(R.id.textview_youxiangrenzheng);
		
		ImageView iamgeview_youxiangrenzheng=(ImageView)findViewById(R.id.iamgeview_youxiangrenzheng);
		
		if (Global.accountSecurityBean.isEmailAuthentication()) {
			textview_youxiangrenzheng.setTextColor(getResources().getColor(R.color.text_color5));
			textview_youxiangrenzheng.setText("已认证");
			iamgeview_youxiangrenzheng.setImageResource(R.drawable.checked);
		}else{
			textview_youxiangrenzheng.setTextColor(getResources().getColor(R.color.text_color3));
			textview_youxiangrenzheng.setText("认证");
			iamgeview_youxiangrenzheng.setImageResource(R.drawable.i);
		}
	}

	private void setPrivacyInfo() {

		TextView content1 = (TextView) findViewById(R.id.content1);
		TextView content2 = (TextView) findViewById(R.id.content2);
		TextView content3 = (TextView) findViewById(R.id.content3);

		String str1 = "某平台将按照《某平台注册服务协议》相关规定来保护您的身份信息安全";
		String str2 = "某平台将按照《某平台注册服务协议》相关规定来保护您的银行卡信息安全";
		String str3 = "某平台将按照《某平台注册服务协议》相关规定来保护您的手机号码安全";

		SpannableStringBuilder ssb1 = new SpannableStringBuilder(str1);
		SpannableStringBuilder ssb2 = new SpannableStringBuilder(str2);
		SpannableStringBuilder ssb3 = new SpannableStringBuilder(str3);

		ForegroundColorSpan span1 = new ForegroundColorSpan(getResources()
				.getColor(R.color.text_color5));
		ForegroundColorSpan span2 = new ForegroundColorSpan(getResources()
				.getColor(R.color.text_color5));
		ForegroundColorSpan span3 = new ForegroundColorSpan(getResources()
				.getColor(R.color.text_color5));

		// The range runs from index 6 to 17, end exclusive. In each string, character 6 is the
		// opening 《 and character 16 is the closing 》, so one range highlights the bracketed
		// agreement title in all three strings. Editing the text before or inside the brackets
		// needs new indices, and an end past the string length makes setSpan throw.
		ssb1.setSpan(span1, 6, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssb2.setSpan(span2, 6, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ssb3.setSpan(span3, 6, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		content1.setText(ssb1);
		content2.setText(ssb2);
		content3.setText(ssb3);

	}

	@Override
	protected void registerListener() {
		getLeftImageView().setOnClickListener(this);
		textview_baohuzhanghu.setOnClickListener(this);
		textview_baohuyinsi.setOnClickListener(this);
		findViewById(R.id.button_cancel).setOnClickListener(this);
		findViewById(R.id.linearlayout_findzhifumima).setOnClickListener(this);
		findViewById(R.id.linearlayout_denglumima).setOnClickListener(this);
		findViewById(R.id.linearlayout_zhifumima).setOnClickListener(this);
		
		// The bind-email row gets a listener only while the email is unverified, so a verified
		// user cannot open the bind screen from here. In that case the text shows the stored
		// address instead of the prompt.
		if (Global.accountSecurityBean.isEmailAuthentication()) {
			textview_youxiangrenzheng_content.setText("您已认证邮箱：" + Global.userLevelSpreadInfoBean.getEmail());
			textview_youxiangrenzheng_content.setTextColor(getResources().getColor(R.color.text_color5));
		} else {
			textview_youxiangrenzheng_content.setText("邮箱认证，方便用户管理");
			textview_youxiangrenzheng_content.setTextColor(getResources().getColor(R.color.text_color8));
			findViewById(R.id.linearlayout_bangdingyouxiang).setOnClickListener(
					this);
		}
		findViewById(R.id.linearlayout_shimingrenzheng).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_head_left:
			finish();
			break;
		case R.id.textview_baohuzhanghu:
			selectOption(0);
			break;
		case R.id.textview_baohuyinsi:
			selectOption(1);
			break;
		case R.id.linearlayout_denglumima:
			startActivity(new Intent(this, ChangeLoginPwdActivity.class));
			break;
		case R.id.linearlayout_zhifumima:
			startActivity(new Intent(this, ChangePayPwdActivity.class));
			break;
		case R.id.linearlayout_findzhifumima:
			startActivity(new Intent(this, FindBusinessPwd1Activity.class));
			break;
		case R.id.linearlayout_shimingrenzheng:
			Intent intent_change = new Intent(this, CertificationActivity.class);
			// CertificationActivity receives state 1 when real-name authentication is already done
			// and 0 otherwise.
			if (Global.accountSecurityBean.isRealNameAuthentication()) {
				intent_change.putExtra("state", 1);
			}else{
				intent_change.putExtra("state", 0);
			}
			startActivity(intent_change);
			break;
		case R.id.linearlayout_bangdingyouxiang:
			startActivity(new Intent(this, BindEmailActivity.class));
			break;
		case R.id.button_cancel:
			cancal();
			break;
		}
	}

	/**
	 * Logs out in this order: closes this screen, clears the login flag, sends the logout request,
	 * returns the main screen to its home page and clears the internal cache.
	 */
	private void cancal() {
		finish();
		Global.LOGIN_SUCC = false;
		// The request runs on its own thread because Android forbids network calls on the main
		// thread. A failure is only printed, and the local logout goes ahead without waiting for
		// the reply.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					HttpUtil.getRequest("https://www.p2p-platform.example/logout", true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
		MainActivity.toHomepage();
		DataCleanManager.cleanInternalCache(this);
	}

	/**
	 * Position 0 shows the account panel and highlights its tab, and position 1 does the same for
	 * the privacy panel. A position equal to last_position changes nothing. Any other value
	 * updates last_position but leaves the views as they are.
	 */
	private void selectOption(int position) {
		if (last_position != position) {
			last_position = position;
			if (position == 0) {
				linearlayout_zhanghu.setVisibility(View.VISIBLE);
				linearlayout_yinsi.setVisibility(View.GONE);
				textview_bg1.setVisibility(View.VISIBLE);
				textview_bg2.setVisibility(View.INVISIBLE);
				textview_baohuzhanghu.setBackgroundResource(R.color.background0);
				textview_baohuzhanghu.setTextColor(getResources().getColor(
						R.color.text_color5));
				textview_baohuyinsi.setBackgroundResource(R.color.background1);
				textview_baohuyinsi.setTextColor(getResources().getColor(
						R.color.text_color4));
			}

			if (position == 1) {
				linearlayout_zhanghu.setVisibility(View.GONE);
				linearlayout_yinsi.setVisibility(View.VISIBLE);
				textview_bg1.setVisibility(View.INVISIBLE);
				textview_bg2.setVisibility(View.VISIBLE);
				textview_baohuzhanghu.setBackgroundResource(R.color.background1);
				textview_baohuzhanghu.setTextColor(getResources().getColor(
						R.color.text_color4));
				textview_baohuyinsi.setBackgroundResource(R.color.background0);
				textview_baohuyinsi.setTextColor(getResources().getColor(
						R.color.text_color5));
			}
		}
	}
}
