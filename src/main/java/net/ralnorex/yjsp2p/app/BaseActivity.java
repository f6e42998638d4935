/*
 * Base screen with a title bar. onCreate loads the shared frame and finds the bar views and the
 * content area; a subclass then calls setContentLayout, which adds its layout under the bar and
 * runs initView and registerListener. The left image finishes the activity once addBackLinener or
 * a subclass registers this class as its listener. getImageAuthCode loads a captcha image on a
 * worker thread with the shared HttpUtil client and shows it through a Handler.
 */
package net.ralnorex.yjsp2p.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.model.HttpUtil;
import net.ralnorex.yjsp2p.model.MsgCode;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

/**
 * 带标题栏的Activity基类
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

	private ImageView iv_head_left;
	private TextView tv_head_center;
	private ImageView iv_head_right;
	private LinearLayout ll_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		iv_head_left = (ImageView) findViewById(R.id.iv_head_left);
		tv_head_center = (TextView) findViewById(R.id.tv_head_center);
		iv_head_right = (ImageView) findViewById(R.id.iv_head_right);
		ll_content = (LinearLayout) findViewById(R.id.ll_content);
	}

	/**
	 * 设置内容布局
	 */
	protected void setContentLayout(int layoutResID) {
		// Must run after onCreate here, since ll_content is null until then.
		View content = getLayoutInflater().inflate(layoutResID, null);
		ll_content.addView(content, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// initView runs first so subclasses can find their views before registerListener attaches
		// listeners to them.
		initView();
		registerListener();
	}

	protected abstract void initView();

	protected abstract void registerListener();

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_head_left) {
			finish();
		}
	}

	public void setCenterText(String text) {
		tv_head_center.setText(text);
	}

	public TextView getCenterTextView() {
		return tv_head_center;
	}

	public ImageView getLeftImageView() {
		return iv_head_left;
	}

	public void hideRightImage() {
		iv_head_right.setVisibility(View.GONE);
	}

	public void addBackLinener() {
		iv_head_left.setOnClickListener(this);
	}

	/**
	 * 获取图片验证码（与短信验证码同一会话）
	 */
	protected void getImageAuthCode(final ImageView imageView) {
		// Created on the calling thread, which needs a Looper, such as the UI thread, so the
		// bitmap is set there rather than on the worker.
		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == MsgCode.GETIMAGEAUTHCODE_SUCC) {
					imageView.setImageBitmap((Bitmap) msg.obj);
				}
			}
		};
		new Thread() {
			public void run() {
				Message msg = Message.obtain();
				try {
					HttpResponse response = HttpUtil.httpClient.execute(new HttpGet(
							"https://www.p2p-lending.example/rest/getImageAuthCode"));
					byte[] data = EntityUtils.toByteArray(response.getEntity());
					// decodeByteArray returns null for bytes it cannot decode, which then clears
					// the image; on GETIMAGEAUTHCODE_FAIL the view keeps its old image.
					msg.obj = BitmapFactory.decodeByteArray(data, 0, data.length);
					msg.what = MsgCode.GETIMAGEAUTHCODE_SUCC;
				} catch (Exception e) {
					e.printStackTrace();
					msg.what = MsgCode.GETIMAGEAUTHCODE_FAIL;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}
}
