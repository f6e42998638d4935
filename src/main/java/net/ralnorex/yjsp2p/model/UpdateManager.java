/*
 * Reads the installed versionCode, and downloads a new APK on a worker thread into the download
 * folder on external storage. The worker reports through mHandler, which runs on the thread that
 * built this object. The handler moves the progress bar for each chunk, starts the installer after
 * DOWNLOAD_FINISH and shows a toast on DOWNLOAD_FAIL. The worker sets apkFile before it sends
 * DOWNLOAD_FINISH, and installApk reads it afterwards.
 */
package net.ralnorex.yjsp2p.model;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新：取当前版本号，下载并安装新版本
 */
public class UpdateManager {
	private static final int DOWNLOAD = 1;
	private static final int DOWNLOAD_FINISH = 2;
	private static final int DOWNLOAD_FAIL = 3;

	private Context mContext;
	private ProgressBar mProgress;
	private String savePath = Environment.getExternalStorageDirectory() + "/download";
	private File apkFile;

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD:
				mProgress.setProgress(msg.arg1);
				break;
			case DOWNLOAD_FINISH:
				installApk();
				break;
			case DOWNLOAD_FAIL:
				Toast.makeText(mContext, "下载失败，请检查网络", Toast.LENGTH_LONG).show();
				break;
			}
		}
	};

	public UpdateManager(Context context) {
		this.mContext = context;
	}

	/**
	 * 获取当前应用的版本号(versionCode)
	 */
	public int getAppVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// Returns 0 when the app's own package is not found.
			return 0;
		}
	}

	/**
	 * 下载apk，在进度条上显示进度，完成后安装
	 */
	public void showDownloadDialog(ProgressBar progressBar, final String apkUrl) {
		mProgress = progressBar;
		mProgress.setMax(100);
		new Thread() {
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
					int length = conn.getContentLength();
					File dir = new File(savePath);
					if (!dir.exists()) {
						dir.mkdir();
					}
					// The file takes the last path segment of the URL, so .../files/app-2.apk is
					// saved as app-2.apk, and an existing file of that name is overwritten.
					apkFile = new File(dir, apkUrl.substring(apkUrl.lastIndexOf('/') + 1));
					try (InputStream is = conn.getInputStream(); FileOutputStream fos = new FileOutputStream(apkFile)) {
						byte[] buf = new byte[1024];
						int count = 0;
						int numread;
						while ((numread = is.read(buf)) > 0) {
							fos.write(buf, 0, numread);
							count += numread;
							// The percentage uses long arithmetic so count * 100 cannot overflow
							// an int: 512000 of 1024000 bytes gives 50, and an unknown length (-1)
							// reports 0.
							mHandler.obtainMessage(DOWNLOAD, length > 0 ? (int) (count * 100L / length) : 0, 0).sendToTarget();
						}
					} finally {
						conn.disconnect();
					}
					// Sent only after the whole stream was written and both streams were closed.
					mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
				} catch (Exception e) {
					e.printStackTrace();
					mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
				}
			}
		}.start();
	}

	/**
	 * 安装apk
	 */
	private void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		// NEW_TASK lets the installer start from a context that is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}
}
