/*
 * Robolectric tests of the version check and the about-us tab, each starting from a freshly reset
 * LendingServer through Screens.main. The update test first sees no prompt while the published
 * version matches. It then publishes version 2, holds every HTTP request with an interceptor and a
 * latch while MainActivity is recreated, and checks that exactly one VersionActivity start
 * follows. After a relaunch, VersionActivity is opened twice from the same prompt: cancel finishes
 * it, and update downloads to 100% and hands an APK view intent to the installer. The about-us
 * test switches the four tabs and checks each picture and the hotline call.
 */
package net.ralnorex.yjsp2p.app;

import static net.ralnorex.yjsp2p.app.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.zip.ZipFile;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.api.postengine.GetAppVersionShowEngine;
import net.ralnorex.yjsp2p.model.HttpUtil;
import stubs.lending.LendingServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateAndAboutUsTest {

	@Test
	public void newerVersionIsDownloadedAndHandedToTheInstallerSameVersionOpensNothing() throws Exception {
		// 种子数据发布的版本1与清单的versionCode相同：不弹出更新
		MainActivity main = Screens.main();
		// The check is done once no GetAppVersionShowEngine thread is alive; the extra idle after
		// each wait lets its posted answer run.
		Callable<Boolean> checked = new Callable<Boolean>() {
			public Boolean call() {
				for (Thread t : Thread.getAllStackTraces().keySet())
					if (t instanceof GetAppVersionShowEngine) return false;
				return true;
			}
		};
		Screens.waitFor(checked);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(main).getNextStartedActivity());

		// Taken just before publishing, so the shown update time can be compared within 60
		// seconds.
		long published = System.currentTimeMillis();
		LendingServer.publishVersion(2, "2.0");
		// 网络慢，版本回答到达前用户转了屏：关掉的首页不弹出也不崩溃，新首页弹出一次
		final CountDownLatch turned = new CountDownLatch(1);
		// Blocks every request on the shared client until the latch is released, so the version
		// answer cannot arrive before the recreate.
		HttpRequestInterceptor slow = new HttpRequestInterceptor() {
			public void process(HttpRequest request, HttpContext context) {
				try {
					turned.await();
				} catch (InterruptedException e) {
					throw new IllegalStateException(e);
				}
			}
		};
		HttpUtil.httpClient.addRequestInterceptor(slow);
		Robolectric.buildActivity(MainActivity.class).setup().recreate();
		// Removed before the latch opens, so requests made after the release are not held.
		HttpUtil.httpClient.removeRequestInterceptorByClass(slow.getClass());
		turned.countDown();
		Screens.waitFor(checked);
		shadowOf(Looper.getMainLooper()).idle();
		// Exactly one VersionActivity start is recorded, and the second read must find nothing.
		assertEquals(VersionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(main).getNextStartedActivity());
		// A launch from the launcher runs the check again, and the server still publishes version
		// 2.
		final MainActivity again = relaunch();
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(again).peekNextStartedActivity() != null;
			}
		});
		Intent prompt = shadowOf(again).getNextStartedActivity();
		VersionActivity version = Screens.start(VersionActivity.class, prompt);
		assertEquals("2.0", ((TextView) version.findViewById(R.id.tv_version)).getText().toString());
		String time = ((TextView) version.findViewById(R.id.tv_updateTime)).getText().toString();
		assertTrue(Math.abs(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() - published) < 60000);
		click(version, R.id.bt_cancel);
		assertTrue(version.isFinishing());

		// The same prompt intent is reused for a second screen to try the update button.
		final VersionActivity update = Screens.start(VersionActivity.class, prompt);
		click(update, R.id.bt_update);
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(update).peekNextStartedActivity() != null;
			}
		});
		// The download must have finished before the installer intent is sent.
		assertEquals(100, ((ProgressBar) update.findViewById(R.id.pb_updateprogress)).getProgress());
		Intent install = shadowOf(update).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The file the intent points at must be a zip with a version.txt entry.
		assertNotNull(new ZipFile(new File(install.getData().getPath())).getEntry("version.txt"));
	}

	@Test
	public void aboutUsTabsSwitchThePictureAndTheHotlineIsCalled() throws Exception {
		MainActivity main = Screens.main();
		click(main, R.id.linearlayout_aboutus);
		ImageView intro = (ImageView) main.findViewById(R.id.imageview_pingtaijieshao);
		assertEquals(R.drawable.about_us_content, shadowOf(intro.getDrawable()).getCreatedFromResId());
		click(main, R.id.textview_xinshourumen);
		assertEquals(View.GONE, intro.getVisibility());
		ImageView guide = (ImageView) main.findViewById(R.id.imageview_xinshourumen);
		assertEquals(R.drawable.xinshourumen, shadowOf(guide.getDrawable()).getCreatedFromResId());
		click(main, R.id.textview_anquanbaozhang);
		ImageView safety = (ImageView) main.findViewById(R.id.imageview_anquanbaozhang);
		assertEquals(R.drawable.anquanbaozhang, shadowOf(safety.getDrawable()).getCreatedFromResId());
		click(main, R.id.textview_lianxiwomen);
		assertEquals(View.GONE, safety.getVisibility());
		final ImageView hotline = (ImageView) main.findViewById(R.id.imageview_lianxiwomen);
		// The hotline picture is set asynchronously, so the test waits for it before tapping.
		Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return hotline.getDrawable() != null;
			}
		});
		click(main, R.id.imageview_lianxiwomen);
		Intent call = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4000000000", call.getDataString());
	}

	/** The user starts the app again from the launcher (the stand-in keeps its data). */
	private static MainActivity relaunch() {
		Context context = RuntimeEnvironment.getApplication();
		Activity launcher = Screens.start(StartPageActivity.class,
				context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
		// One second of looper time lets the start page move on to MainActivity before next checks
		// it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return Screens.next(launcher, MainActivity.class);
	}
}
