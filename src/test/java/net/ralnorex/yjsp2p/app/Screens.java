package net.ralnorex.yjsp2p.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.apache.http.conn.params.ConnRoutePNames;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.model.Global;
import net.ralnorex.yjsp2p.model.HttpUtil;
import stubs.lending.LendingServer;

/**
 * Drives the app's screens as a user does, against the lending server stand-in.
 */
public class Screens {

	/** Idles the main looper until the engines' answers have made the condition true (10 s at most). */
	public static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 500 && !done.call(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.call());
	}

	public static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Starts the screen that {@code from} opened last, after checking it is the expected one. */
	public static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return start(screen, intent);
	}

	/** Hands a finished screen's result back to the screen that opened it for a result. */
	public static void returnResult(Activity to, Activity from) {
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	public static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	public static Callable<Boolean> toastIs(final String message) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return message.equals(toast());
			}
		};
	}

	public static Callable<Boolean> textIs(final Activity screen, final int id, final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(((TextView) screen.findViewById(id)).getText().toString());
			}
		};
	}

	/** The launcher's way into MainActivity, the stand-in seeded afresh and nobody logged in. */
	public static MainActivity main() throws Exception {
		LendingServer.start();
		LendingServer.reset();
		HttpUtil.httpClient.getCookieStore().clear();
		HttpUtil.httpClient.getParams().removeParameter(ConnRoutePNames.DEFAULT_PROXY); // 网络是通的
		Global.LOGIN_SUCC = false;
		Global.userLevelSpreadInfoBean = null;
		Global.accountSecurityBean = null;
		Context context = RuntimeEnvironment.getApplication();
		Activity launcher = start(StartPageActivity.class,
				context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return next(launcher, MainActivity.class);
	}

	/** MainActivity with the seed user logged in through the account tab and LoginActivity. */
	public static MainActivity loggedIn() throws Exception {
		return loggedIn("13800138000");
	}

	public static MainActivity loggedIn(String phone) throws Exception {
		final MainActivity main = main();
		click(main, R.id.linearlayout_myacount);
		final LoginActivity login = next(main, LoginActivity.class);
		type(login, R.id.edittext_username, phone);
		type(login, R.id.edittext_pwd, "pass1234");
		Global.accountSecurityBean = null; // 前一个测试迟到的回答不算
		click(login, R.id.button_login);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
		returnResult(main, login);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return Global.accountSecurityBean != null;
			}
		});
		return main;
	}
}
