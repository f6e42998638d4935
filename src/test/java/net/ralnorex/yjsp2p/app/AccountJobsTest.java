/*
 * Walks account jobs through the screens in the order a user meets them, checking toasts, finished
 * activities and the lending server's state. Codes the server sends are read back from
 * LendingServer through lastSmsCode, lastCaptcha and lastEmailLink, so the tests type what a user
 * would receive. register and safetyCenter build the starting state. finished, opened and refused
 * are Callables polled by Screens.waitFor. refused asks the server, through the app's shared
 * HttpUtil session, whether an account call is still answered.
 */
package net.ralnorex.yjsp2p.app;

import static net.ralnorex.yjsp2p.app.Screens.click;
import static net.ralnorex.yjsp2p.app.Screens.next;
import static net.ralnorex.yjsp2p.app.Screens.textIs;
import static net.ralnorex.yjsp2p.app.Screens.toast;
import static net.ralnorex.yjsp2p.app.Screens.toastIs;
import static net.ralnorex.yjsp2p.app.Screens.type;
import static net.ralnorex.yjsp2p.app.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.model.Global;
import net.ralnorex.yjsp2p.model.HttpUtil;
import stubs.lending.LendingServer;

/** Register, log in and out, recover and change the passwords, certification and e-mail, each started from the screen a user starts it from. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	@Test
	public void registerFromHomeTabLogsTheNewUserIn() throws Exception {
		MainActivity main = register();
		// register leaves the new user logged in, as Global.LOGIN_SUCC and the hidden login and
		// register bar confirm.
		assertTrue(Global.LOGIN_SUCC);
		assertEquals(View.GONE, main.findViewById(R.id.linearlayout_login_register).getVisibility());
		// The greeting comes from an asynchronous account fetch, hence the wait.
		waitFor(textIs(main, R.id.textview_username, "您好，小王"));
	}

	@Test
	public void logoutBySafetyCentreAndDoubleBackEndsTheSession() throws Exception {
		MainActivity main = Screens.loggedIn();
		// The first cookie of the shared client is kept as the session id, so it can be replayed
		// after logout.
		String session = HttpUtil.httpClient.getCookieStore().getCookies().get(0).getValue();
		click(main, R.id.textview_anquanzhongxin);
		// The safety centre's cancel button logs out, and refused() polls until an account call
		// answers 请先登录.
		click(next(main, SafetyCenterActivity.class), R.id.button_cancel);
		waitFor(refused());
		// 服务器上的会话结束了, 不只是换了一个Cookie
		HttpURLConnection old = (HttpURLConnection) new URL("https://www.lendapp.example/rest/accountAmount").openConnection();
		old.setRequestProperty("Cookie", "JSESSIONID=" + session);
		// A Scanner with delimiter \A reads the whole response body as one token.
		assertTrue(new Scanner(old.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("请先登录"));
		assertFalse(Global.LOGIN_SUCC);
		assertEquals(View.VISIBLE, main.findViewById(R.id.linearlayout_login_register).getVisibility());
		// 再次登录时用户名已填好
		click(main, R.id.linearlayout_myacount);
		LoginActivity login = next(main, LoginActivity.class);
		assertEquals("13800138000", ((TextView) login.findViewById(R.id.edittext_username)).getText().toString());
		// A near-miss password is refused first, and then the right one closes LoginActivity.
		type(login, R.id.edittext_pwd, "pass12345");
		click(login, R.id.button_login);
		waitFor(toastIs("用户名或密码错误"));
		type(login, R.id.edittext_pwd, "pass1234");
		click(login, R.id.button_login);
		waitFor(finished(login));
		// 连按两次返回键退出
		for (int i = 0; i < 2; i++) {
			// Two back presses in a row; refused() then shows the session ended again, and
			// isFinishing shows the activity closed.
			main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		}
		waitFor(refused());
		assertTrue(main.isFinishing());
	}

	@Test
	public void recoverLoginPasswordFromLoginScreen() throws Exception {
		// Starts logged out from Screens.main().
		MainActivity main = Screens.main();
		click(main, R.id.linearlayout_myacount);
		LoginActivity login = next(main, LoginActivity.class);
		click(login, R.id.textview_forgetpwd);
		FindLoginPwd1Activity find = next(login, FindLoginPwd1Activity.class);
		type(find, R.id.edittext_phoneNo, "13800138000");
		// captcha() waits until the screen has loaded an image captcha and returns its text.
		type(find, R.id.edittext_findPw_getAuthcode, captcha());
		click(find, R.id.textview_get_verification_code);
		waitFor(toastIs("验证码已发送"));
		// A wrong SMS code is refused by the server, and then the code the server last sent to
		// that phone is typed.
		type(find, R.id.edittext_verification_code, "12345");
		click(find, R.id.textview_next_step);
		waitFor(toastIs("短信验证码不正确或已过期"));
		type(find, R.id.edittext_verification_code, LendingServer.lastSmsCode("13800138000"));
		click(find, R.id.textview_next_step);
		// The check is asynchronous, so opened waits until the next screen has been started.
		waitFor(opened(find));
		FindLoginPwd2Activity reset = next(find, FindLoginPwd2Activity.class);
		type(reset, R.id.edittext_new_pwd1, "newpass1");
		type(reset, R.id.edittext_new_pwd2, "newpass1");
		click(reset, R.id.textview_next_step);
		waitFor(finished(reset));
		// Handing the reset result back makes find finish, while login stays open for the new
		// password.
		Screens.returnResult(find, reset);
		assertTrue(find.isFinishing());
		// 用新密码登录
		type(login, R.id.edittext_username, "13800138000");
		type(login, R.id.edittext_pwd, "newpass1");
		click(login, R.id.button_login);
		waitFor(finished(login));
	}

	@Test
	public void realNameCertificationFromTheRechargeButton() throws Exception {
		MainActivity main = register();
		waitFor(textIs(main, R.id.textview_leve, "0"));
		click(main, R.id.linearlayout_myacount);
		// Recharging without certification leads to CheckCertificationActivity.
		click(main, R.id.textview_recharge);
		CheckCertificationActivity check = next(main, CheckCertificationActivity.class);
		click(check, R.id.textview_certification);
		CertificationActivity cert = next(check, CertificationActivity.class);
		type(cert, R.id.edittext_name, "王小明");
		// The first ID number differs from the accepted one only in its last character, the check
		// digit of an 18-digit ID number, and is refused on the spot.
		type(cert, R.id.edittext_id_number, "110105198505120025");
		click(cert, R.id.button_submit);
		assertEquals("身份证无效, 不是合法的身份证号码", toast());
		type(cert, R.id.edittext_id_number, "110105198505120024");
		click(cert, R.id.button_submit);
		waitFor(finished(cert));
		// The toast is read once cert has finished.
		assertEquals("认证通过", toast());
		// 实名认证后账户的安全等级升为1
		waitFor(textIs(main, R.id.textview_leve, "1"));
	}

	@Test
	public void changeLoginAndTradePasswordFromSafetyCentre() throws Exception {
		SafetyCenterActivity safety = safetyCenter();
		click(safety, R.id.linearlayout_denglumima);
		ChangeLoginPwdActivity login = next(safety, ChangeLoginPwdActivity.class);
		// The server refuses the wrong old password. Only that field is retyped, because the two
		// new fields keep their text.
		type(login, R.id.edittext_oldpwd, "pass4321");
		type(login, R.id.edittext_newpwd1, "newpass1");
		type(login, R.id.edittext_newpwd2, "newpass1");
		click(login, R.id.button_submit);
		waitFor(toastIs("原登录密码不正确"));
		type(login, R.id.edittext_oldpwd, "pass1234");
		click(login, R.id.button_submit);
		waitFor(finished(login));
		assertEquals("修改成功", toast());

		// The trade password is changed from the same safety screen, this time with no wrong
		// attempt.
		click(safety, R.id.linearlayout_zhifumima);
		ChangePayPwdActivity trade = next(safety, ChangePayPwdActivity.class);
		type(trade, R.id.edittext_oldpwd, "trade123");
		type(trade, R.id.edittext_newpwd1, "newtrade1");
		type(trade, R.id.edittext_newpwd2, "newtrade1");
		click(trade, R.id.button_submit);
		waitFor(finished(trade));
		assertEquals("修改成功", toast());
	}

	@Test
	public void recoverTradePasswordBySmsToTheUsersPhone() throws Exception {
		SafetyCenterActivity safety = safetyCenter();
		click(safety, R.id.linearlayout_findzhifumima);
		FindBusinessPwd1Activity find = next(safety, FindBusinessPwd1Activity.class);
		// The phone number is shown for the logged-in user, not typed.
		assertEquals("13800138000", ((TextView) find.findViewById(R.id.textview_phoneNo_dealpwd)).getText().toString());
		type(find, R.id.edittext_find_dealPw_getAuthcode, captcha());
		click(find, R.id.textview_get_verification_code_dealpwd);
		waitFor(toastIs("验证码已发送"));
		// Next with no SMS code is refused without a request.
		click(find, R.id.textview_next_step_dealpwd1);
		assertEquals("请输入短信验证码", toast());
		type(find, R.id.edittext_verification_code_dealpwd, LendingServer.lastSmsCode("13800138000"));
		click(find, R.id.textview_next_step_dealpwd1);
		waitFor(opened(find));
		FindBusinessPwd2Activity reset = next(find, FindBusinessPwd2Activity.class);
		type(reset, R.id.edittext_new_deal_pwd1, "newtrade1");
		type(reset, R.id.edittext_new_deal_pwd2, "newtrade1");
		click(reset, R.id.textview_next_step_deal_pwd2);
		waitFor(finished(reset));
		assertEquals("修改成功", toast());
		Screens.returnResult(find, reset);
		assertTrue(find.isFinishing());
	}

	@Test
	public void bindEmailFromSafetyCentreSendsTheLink() throws Exception {
		SafetyCenterActivity safety = safetyCenter();
		click(safety, R.id.linearlayout_bangdingyouxiang);
		BindEmailActivity bind = next(safety, BindEmailActivity.class);
		// An address with no @ is refused on the spot.
		type(bind, R.id.edittext_youxiang, "liming.mail.example");
		click(bind, R.id.button_submit);
		assertEquals("请输入正确邮箱", toast());
		type(bind, R.id.edittext_youxiang, "liming@mail.example");
		click(bind, R.id.button_submit);
		waitFor(finished(bind));
		assertEquals("验证信息已发送，请前去邮箱验证", toast());
		// The server records the link it sent for this address.
		assertNotNull(LendingServer.lastEmailLink("liming@mail.example"));
	}

	/** A new user registers from the home tab, first typing two passwords that differ. */
	private static MainActivity register() throws Exception {
		MainActivity main = Screens.main();
		click(main, R.id.imageview_register);
		RegisterActivity register = next(main, RegisterActivity.class);
		type(register, R.id.edittext_register_username, "小王");
		type(register, R.id.edittext_register_phonenumber, "13900139000");
		type(register, R.id.edittext_register_getPhoneAuthcode, captcha());
		type(register, R.id.edittext_register_pwd1, "wang1234");
		type(register, R.id.edittext_register_pwd2, "wang1243");
		// The password mismatch is caught when the SMS code is requested, and its toast is read
		// without waiting.
		click(register, R.id.textview_register_authcode);
		assertEquals("密码必须一致", toast());
		type(register, R.id.edittext_register_pwd2, "wang1234");
		click(register, R.id.textview_register_authcode);
		waitFor(toastIs("验证码已发送"));
		// The code typed is the one the server sent to the new number.
		type(register, R.id.edittext_register_authcode, LendingServer.lastSmsCode("13900139000"));
		click(register, R.id.textview_submit_register);
		waitFor(finished(register));
		// returnResult gives main the register result so it switches to the logged-in state.
		Screens.returnResult(main, register);
		return main;
	}

	private static SafetyCenterActivity safetyCenter() throws Exception {
		MainActivity main = Screens.loggedIn();
		click(main, R.id.textview_anquanzhongxin);
		return next(main, SafetyCenterActivity.class);
	}

	/** The image captcha the screen just loaded. */
	private static String captcha() throws Exception {
		// The captcha loads asynchronously when a screen opens, so its value is polled until one
		// exists.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return LendingServer.lastCaptcha() != null;
			}
		});
		return LendingServer.lastCaptcha();
	}

	private static Callable<Boolean> finished(final Activity screen) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return screen.isFinishing();
			}
		};
	}

	private static Callable<Boolean> opened(final Activity screen) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(screen).peekNextStartedActivity() != null;
			}
		};
	}

	/** An account call in the app's session is refused: nobody is logged in on the stand-in. */
	private static Callable<Boolean> refused() {
		return new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// The app's own HttpUtil client carries its cookies, so this check sees the app's
				// session.
				return HttpUtil.getRequest("https://www.lendapp.example/rest/accountAmount", false).contains("请先登录");
			}
		};
	}
}
