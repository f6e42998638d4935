/*
 * Presents a pending app update: the version name and update time come from intent extras, survive
 * recreation through the saved-instance bundle, and are shown once the views are bound. Pressing
 * update hides the buttons, shows a progress bar and hands it with the download address to
 * UpdateManager. Cancel just closes the screen. A double back press within two seconds sends a
 * logout request, clears the login flag, finishes every tracked activity and exits the process.
 */
package net.ralnorex.yjsp2p.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.model.Global;
import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.UpdateManager;

@SuppressLint("SimpleDateFormat")
public class VersionActivity extends Activity implements View.OnClickListener {
	private LinearLayout ll_button;
	private long updateTime;
	private TextView tv_updateTime;
	private TextView tv_version;
	private Button bt_update;
	private Button bt_cancel;
	private String versionname;
	private String androidurl;
	private UpdateManager manager;
	/**
	 * Time of the last back press that armed the exit; starting at 0 means the first press always
	 * arms rather than exits.
	 */
	private long exitTime = 0;
	private ProgressBar pb_updateprogress;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong("updateTime", updateTime);
		outState.putString("versionname", versionname);
		outState.putString("androidurl", androidurl);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered in the shared activity list so the double-back exit below can finish this
		// screen along with the others.
		MainApplication.activitys.add(this);
		setContentView(R.layout.activity_version);
		if (savedInstanceState != null) {
			updateTime = savedInstanceState.getLong("updateTime");
			versionname = savedInstanceState.getString("versionname");
			androidurl = savedInstanceState.getString("androidurl");
		} else {
			versionname = this.getIntent().getStringExtra("versionname");
			androidurl = this.getIntent().getStringExtra("androidurl");
			// 11111 is only a fallback for a missing extra; initView reads the value as epoch
			// milliseconds.
			updateTime = this.getIntent().getLongExtra("updateTime", 11111);
		}

		manager = new UpdateManager(this);
		initView();
	}

	private void initView() {
		tv_updateTime = (TextView) findViewById(R.id.tv_updateTime);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// DateFormat.format accepts a Number and treats it as epoch milliseconds, so the long is
		// boxed and formatted directly in the device's default time zone.
		String str = sdf.format(updateTime);
		tv_updateTime.setText(str + "");
		tv_version = (TextView) findViewById(R.id.tv_version);
		tv_version.setText(versionname);
		bt_update = (Button) findViewById(R.id.bt_update);
		bt_update.setOnClickListener(this);
		bt_cancel = (Button) findViewById(R.id.bt_cancel);
		bt_cancel.setOnClickListener(this);
		pb_updateprogress = (ProgressBar) findViewById(R.id.pb_updateprogress);
		pb_updateprogress.setVisibility(View.GONE);
		ll_button = (LinearLayout) findViewById(R.id.ll_button);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_update:
			// 更新操作
			// 点击升级后，显示进度条，隐藏两个按钮
			pb_updateprogress.setVisibility(View.VISIBLE);
			ll_button.setVisibility(View.GONE);
			manager.showDownloadDialog(pb_updateprogress, androidurl);
			break;
		case R.id.bt_cancel:
			// 取消操作
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			Toast.makeText(getApplicationContext(), "连续点击两次退出程序", Toast.LENGTH_SHORT)
					.show();
			// Example: a press at t=10000 with exitTime 0 arms the exit (exitTime becomes 10000);
			// a press at 11500 is 1500 ms later and exits, while one at 12500 would re-arm
			// instead.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				exitTime = System.currentTimeMillis();
			} else {

				new Thread(new Runnable() {

					@Override
					public void run() {

						try {
							HttpUtil.getRequest(
									"https://www.lending-site.example/logout", true);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).start();
				// The login flag is cleared here on the main thread, without waiting for the
				// logout request started above.
				Global.LOGIN_SUCC = false;
				for (Activity activiy : MainApplication.activitys) {
					if (!activiy.isFinishing()) {
						activiy.finish();
					}
				}
				System.exit(0);
			}
			// Both the arming and the exiting press return true, so the back key-down is consumed
			// here instead of reaching super.dispatchKeyEvent.
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
}
