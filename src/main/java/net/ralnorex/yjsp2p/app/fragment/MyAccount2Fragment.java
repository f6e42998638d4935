/*
 * Shows the user's account amounts, nickname, avatar and security level, and sends taps to the
 * recharge, withdraw, bank, safety and automatic-invest screens. getNetworkData starts a chain of
 * three Core requests. The amount callback starts the user-info request, and that callback starts
 * the security request, which stores Global.accountSecurityBean and makes the buttons that read it
 * clickable. Picking a gallery image compresses it to a path kept in iconPath, previews it, and
 * hands the upload to MyTask in the background. Coming back from recharge or withdraw with the pay
 * result code runs the chain again to refresh the amounts.
 */
package net.ralnorex.yjsp2p.app.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.api.responsebean.AccountAmountBean;
import net.ralnorex.yjsp2p.api.responsebean.AccountAmount_DataBean;
import net.ralnorex.yjsp2p.api.responsebean.AccountSecurityBean;
import net.ralnorex.yjsp2p.api.responsebean.UserLevelSpreadInfoBean;
import net.ralnorex.yjsp2p.app.AuthActivity;
import net.ralnorex.yjsp2p.app.AutomaticInvestActivity;
import net.ralnorex.yjsp2p.app.BankManageActivity;
import net.ralnorex.yjsp2p.app.CheckCertificationActivity;
import net.ralnorex.yjsp2p.app.SafetyCenterActivity;
import net.ralnorex.yjsp2p.app.WithdrawActivity;
import net.ralnorex.yjsp2p.core.CallbackListener;
import net.ralnorex.yjsp2p.core.Core;
import net.ralnorex.yjsp2p.model.ActivityResultCode;
import net.ralnorex.yjsp2p.model.Global;
import net.ralnorex.yjsp2p.model.ImageCompressUtil;
import net.ralnorex.yjsp2p.model.UploadUtil;
import net.ralnorex.yjsp2p.model.Util;

import org.json.JSONObject;

public class MyAccount2Fragment extends Fragment implements View.OnClickListener {
	private TextView textview_zidongtoubiao;
	private TextView textview_account_balance;
	private TextView textview_freeze_amount;
	private TextView textview_available_amount;
	private TextView textview_today_earnings;
	private TextView textview_month_earnings;
	private TextView textview_accumulative_earnings;
	private TextView textview_username;
	private ImageView imageview_userface;
	private TextView textview_recharge;
	private TextView textview_withdraw;
	private TextView textview_anquanzhongxin;
	private TextView textview_yinhangkaguanli;
	private ImageView imageview_leve1, imageview_leve2, imageview_leve3;
	private TextView textview_leve;

	public static final String ACCOUNT_ACTION = "net.ralnorex.yjsp2p.account";

	private FragmentActivity activity;
	private Core core;
	/**
	 * Count of completed security items, from 0 to 3, rebuilt from zero on each security response.
	 */
	private int security_leve;
	/**
	 * Path of the compressed avatar; set in onActivityResult before MyTask starts and read by
	 * MyTask on its background thread.
	 */
	private String iconPath;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null root, so layout attributes on the layout's root view are not
		// resolved against container.
		return inflater.inflate(R.layout.fragment_my_account2, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = getActivity();
		// initView uses getView(), which is ready because onCreateView has already returned the
		// layout; listeners are registered only after every field is filled.
		initView();
		registerLinstener();
	}

	private void registerLinstener() {
		textview_recharge.setOnClickListener(this);
		textview_withdraw.setOnClickListener(this);
		textview_anquanzhongxin.setOnClickListener(this);
		textview_zidongtoubiao.setOnClickListener(this);
		textview_yinhangkaguanli.setOnClickListener(this);
		imageview_userface.setOnClickListener(this);
		// Must come after the setOnClickListener calls, because registering a click listener makes
		// a view clickable again; until the security response arrives these views ignore taps.
		setClickble(false);
	}

	private void initView() {
		textview_zidongtoubiao = (TextView) getView().findViewById(
				R.id.textview_zidongtoubiao);
		textview_account_balance = (TextView) getView().findViewById(
				R.id.textview_account_balance);
		textview_freeze_amount = (TextView) getView().findViewById(
				R.id.textview_freeze_amount);
		textview_available_amount = (TextView) getView().findViewById(
				R.id.textview_available_amount);
		textview_today_earnings = (TextView) getView().findViewById(
				R.id.textview_today_earnings);
		textview_month_earnings = (TextView) getView().findViewById(
				R.id.textview_month_earnings);
		textview_accumulative_earnings = (TextView) getView().findViewById(
				R.id.textview_accumulative_earnings);
		textview_username = (TextView) getView().findViewById(
				R.id.textview_username);
		imageview_userface = (ImageView) getView().findViewById(
				R.id.imageview_userface);
		textview_recharge = (TextView) getView().findViewById(
				R.id.textview_recharge);
		textview_withdraw = (TextView) getView().findViewById(
				R.id.textview_withdraw);
		textview_anquanzhongxin = (TextView) getView().findViewById(
				R.id.textview_anquanzhongxin);
		textview_yinhangkaguanli = (TextView) getView().findViewById(
				R.id.textview_yinhangkaguanli);

		imageview_leve1 = (ImageView) getView().findViewById(
				R.id.imageview_leve1);
		imageview_leve2 = (ImageView) getView().findViewById(
				R.id.imageview_leve2);
		imageview_leve3 = (ImageView) getView().findViewById(
				R.id.imageview_leve3);

		textview_leve = (TextView) getView().findViewById(R.id.textview_leve);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textview_recharge:
			// Global.accountSecurityBean is filled only by the security callback, and this gated
			// branch relies on the button staying unclickable until then; users without real-name
			// authentication are sent to certification instead.
			if (Global.accountSecurityBean.isRealNameAuthentication()) {
				Intent intent = new Intent(activity, AuthActivity.class);
				// Recharge and withdraw share REQUEST_PAY, so a RESULT_PAY from either one
				// triggers the amount refresh in onActivityResult.
				startActivityForResult(intent, ActivityResultCode.REQUEST_PAY);
			} else {
				startActivity(new Intent(activity,
						CheckCertificationActivity.class));
			}
			break;
		case R.id.textview_withdraw:
			if (Global.accountSecurityBean.isRealNameAuthentication()) {
				Intent intent = new Intent(activity, WithdrawActivity.class);
				startActivityForResult(intent, ActivityResultCode.REQUEST_PAY);
			} else {
				startActivity(new Intent(activity,
						CheckCertificationActivity.class));
			}
			break;
		case R.id.textview_yinhangkaguanli:
			if (Global.accountSecurityBean.isRealNameAuthentication()) {
				startActivity(new Intent(activity, BankManageActivity.class));
			} else {
				startActivity(new Intent(activity,
						CheckCertificationActivity.class));
			}
			break;
		case R.id.imageview_userface:
			// Opens the system gallery picker; the chosen image comes back to onActivityResult
			// under RESULT_LOAD_ICON.
			Intent intent = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intent, ActivityResultCode.RESULT_LOAD_ICON);
			break;
		case R.id.textview_anquanzhongxin:
			startActivity(new Intent(activity, SafetyCenterActivity.class));
			break;
		case R.id.textview_zidongtoubiao:

			if (Global.accountSecurityBean.isRealNameAuthentication()) {
				startActivity(new Intent(activity, AutomaticInvestActivity.class));
			} else {
				startActivity(new Intent(activity,
						CheckCertificationActivity.class));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Creates a new Core on every refresh and starts the request chain; call it only after
	 * onActivityCreated, because the callbacks write to the views found there.
	 */
	public void getNetworkData() {
		core = new Core();
		getAccountAmount();
	}

	private void getAccountAmount() {
		core.getAccountAmountResult(new CallbackListener() {

			@Override
			public void onSuccess(Object data) {
				// The next request starts before the success flag is checked, so user info and the
				// security level still load when this response reports an error; only onFailure
				// stops the chain.
				getUserInfo();
				AccountAmountBean accountAmountBean = (AccountAmountBean) data;
				if (accountAmountBean.isSuccess()) {
					AccountAmount_DataBean accountAmountDataBean = accountAmountBean
							.getData();
					// Each amount is made a string by appending "" and passed through
					// Util.fmtMicrometer; only the frozen and available amounts get the currency
					// suffix.
					textview_account_balance.setText(Util
							.fmtMicrometer(accountAmountDataBean.getAmount() + ""));
					textview_freeze_amount.setText(Util
							.fmtMicrometer(accountAmountDataBean
									.getFrozenAmount() + "")
							+ "元");
					textview_available_amount.setText(Util
							.fmtMicrometer(accountAmountDataBean
									.getAvailableAmount() + "")
							+ "元");
					textview_today_earnings.setText(Util
							.fmtMicrometer(accountAmountDataBean
									.getDayReceivedInterest() + ""));
					textview_month_earnings.setText(Util
							.fmtMicrometer(accountAmountDataBean
									.getMonthReceivedInterest() + ""));
					textview_accumulative_earnings.setText(Util
							.fmtMicrometer(accountAmountDataBean
									.getReceivedTotalInterest() + ""));
				} else {
					Toast.makeText(activity, accountAmountBean.getErrMsg(),
							Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFailure(String info) {
				Toast.makeText(activity, info, Toast.LENGTH_LONG).show();
			}
		});
	}

	protected void getUserInfo() {
		core.getUserLevelSpreadInfoResult(new CallbackListener() {

			@Override
			public void onSuccess(Object data) {
				// Starts the security request whatever this response's success flag says.
				getUserSecurityLeve();
				UserLevelSpreadInfoBean userLevelSpreadInfoBean = (UserLevelSpreadInfoBean) data;
				if (userLevelSpreadInfoBean.isSuccess()) {
					// Only a successful response replaces the shared global copy.
					Global.userLevelSpreadInfoBean = userLevelSpreadInfoBean;
					showUserFace(userLevelSpreadInfoBean.getUserFaceId());
					textview_username.setText("您好，"
							+ userLevelSpreadInfoBean.getNickname());
				} else {
					Toast.makeText(activity,
							userLevelSpreadInfoBean.getErrMsg(),
							Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFailure(String info) {
				Toast.makeText(activity, info, Toast.LENGTH_LONG).show();
			}
		});
	}

	protected void getUserSecurityLeve() {
		core.getAccountSecurityResult(new CallbackListener() {

			@Override
			public void onSuccess(Object data) {
				// Clicks are enabled before anything else is checked, and this response's success
				// is not checked at all; Global.accountSecurityBean is assigned a few lines later
				// in this same callback.
				setClickble(true);
				// One level per completed security item
				security_leve = 0;
				AccountSecurityBean accountSecurityBean = (AccountSecurityBean) data;
				Global.accountSecurityBean = accountSecurityBean;
				if (accountSecurityBean.isEmailAuthentication()) {
					security_leve++;
				}
				if (accountSecurityBean.isPwdDifferent()) {
					security_leve++;
				}
				if (accountSecurityBean.isRealNameAuthentication()) {
					security_leve++;
				}
				textview_leve.setText(security_leve + "");
				// All three icons are reset first so that a lower level on a later refresh clears
				// icons selected earlier. Example: email and real-name done but isPwdDifferent
				// false gives 2, so the text shows 2 and icons one and two are selected.
				imageview_leve1.setImageResource(R.drawable.leve);
				imageview_leve2.setImageResource(R.drawable.leve);
				imageview_leve3.setImageResource(R.drawable.leve);
				switch (security_leve) {
				case 1:
					imageview_leve1.setImageResource(R.drawable.leve_select);
					break;
				case 2:
					imageview_leve1.setImageResource(R.drawable.leve_select);
					imageview_leve2.setImageResource(R.drawable.leve_select);
					break;
				case 3:
					imageview_leve1.setImageResource(R.drawable.leve_select);
					imageview_leve2.setImageResource(R.drawable.leve_select);
					imageview_leve3.setImageResource(R.drawable.leve_select);
					break;
				default:
					break;
				}
			}

			@Override
			public void onFailure(String info) {
				Toast.makeText(activity, info, Toast.LENGTH_LONG).show();
			}
		});
	}

	private void setClickble(boolean isClick) {
		if (isClick) {
			textview_recharge.setClickable(true);
			textview_withdraw.setClickable(true);
			textview_anquanzhongxin.setClickable(true);
			textview_yinhangkaguanli.setClickable(true);
			imageview_userface.setClickable(true);
		} else {
			textview_recharge.setClickable(false);
			textview_withdraw.setClickable(false);
			textview_anquanzhongxin.setClickable(false);
			textview_yinhangkaguanli.setClickable(false);
			imageview_userface.setClickable(false);
		}

	}

	protected void showUserFace(long userFaceId) {
		// An id of 0 means no uploaded avatar, so the image already shown, whether a preview or
		// the layout default, stays.
		if (userFaceId == 0) {
			return;
		}
		// Caches in memory and on disk and decodes as RGB_565, which uses two bytes per pixel
		// instead of four and drops alpha.
		DisplayImageOptions option = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		// The image address is built by appending the numeric id as the imgId query parameter.
		ImageLoader.getInstance().displayImage(
				"https://www.lending-service.example/rest/showBannerImage.action?imgId="
						+ userFaceId, imageview_userface, option);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == ActivityResultCode.RESULT_LOAD_ICON) {
			// A cancelled pick, with a non-OK code or null data, is ignored.
			if (resultCode == Activity.RESULT_OK && null != data) {
				try {
					Uri selectedImage = data.getData();
					ContentResolver contentResolver = activity
							.getContentResolver();
					Bitmap bitmap = MediaStore.Images.Media.getBitmap(
							contentResolver, selectedImage);
					// The returned path is used twice, once to decode the preview below and once
					// by MyTask to upload.
					iconPath = ImageCompressUtil.compressImage(bitmap);
					imageview_userface.setImageDrawable(new BitmapDrawable(
							iconPath));
					// Started only after iconPath is set, since doInBackground reads it on another
					// thread.
					MyTask task = new MyTask();
					task.execute();
				} catch (Exception e) {
					// Any failure while reading or compressing the picked image skips the upload
					// and shows a short error toast.
					e.printStackTrace();
					Toast.makeText(activity, "图片读取失败", Toast.LENGTH_SHORT).show();
				}
			}
		}
		// Only the RESULT_PAY code runs the chain again, which reloads the user info and security
		// level as well as the amounts.
		if (requestCode == ActivityResultCode.REQUEST_PAY
				&& resultCode == ActivityResultCode.RESULT_PAY) {
			Log.e("ActivityResultCode.RESULT_PAY",
					ActivityResultCode.RESULT_PAY + "---1111-");
			getAccountAmount();
		}
	}

	// Uploads the compressed avatar image
	class MyTask extends AsyncTask<Void, Void, Boolean> {
		/**
		 * Message from the upload response; it stays null if the upload or parsing throws before
		 * it is read, and onPostExecute treats that as a network error.
		 */
		private String errMsg;

		@Override
		protected Boolean doInBackground(Void... params) {
			// Runs off the UI thread. The response must be JSON with a boolean uploadFlag and a
			// string errMsg; bad JSON, a missing key or an upload error throws, and the method
			// returns false.
			try {
				boolean uploadFlag = false;
				File file = new File(iconPath);
				String urlPath = "https://www.lending-service.example/rest/uploadUserFace";
				String response = UploadUtil.upload("userFaceId", file, urlPath);
				JSONObject jsonObject = new JSONObject(response);
				uploadFlag = jsonObject.getBoolean("uploadFlag");
				errMsg = jsonObject.getString("errMsg");
				return uploadFlag;
			} catch (Exception e) {
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// Runs on the UI thread. Success deletes the temporary compressed image; failure puts
			// the default head image back in place of the preview.
			if (result) {
				Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
				ImageCompressUtil.deleteTemporaryImage();
			} else {
				imageview_userface.setImageResource(R.drawable.user_head);
				// The literal "null" check covers a JSON null errMsg, which org.json's getString
				// returns as that string.
				if (errMsg == null || "null".equals(errMsg)) {
					Toast.makeText(activity, "网络出错", Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT)
							.show();
				}
			}
		}
	}

}
