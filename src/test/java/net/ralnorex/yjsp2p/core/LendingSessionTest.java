/*
 * Drives Core's login and account-amount calls against a LendingServer that is reset before each
 * test, with one listener keeping the latest answer. answer polls the main looper until that
 * answer arrives, then clears it so the next call waits for its own. The session test also checks
 * that the session cookie is not sent over plain http and that logout ends the session.
 */
package net.ralnorex.yjsp2p.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.ralnorex.yjsp2p.api.responsebean.AccountAmountBean;
import net.ralnorex.yjsp2p.api.responsebean.LoginBean;
import net.ralnorex.yjsp2p.model.HttpUtil;
import stubs.lending.LendingServer;

@RunWith(RobolectricTestRunner.class)
public class LendingSessionTest {

	private final Core core = new Core();
	private Object result;

	private final CallbackListener listener = new CallbackListener() {
		public void onSuccess(Object object) {
			result = object;
		}

		public void onFailure(String info) {
			result = info;
		}
	};

	@Before
	public void server() {
		LendingServer.start();
		LendingServer.reset();
	}

	/**
	 * Polls at most 300 times at 20 ms, about 6 s, and returns null if nothing arrives.
	 */
	private Object answer() throws InterruptedException {
		for (int i = 0; i < 300 && result == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		Object answer = result;
		result = null;
		return answer;
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		core.getLoginResult("13800138000", "wrong1", listener);
		LoginBean login = (LoginBean) answer();
		assertFalse(login.isResult());
		assertEquals("用户名或密码错误", login.getErrMsg());
	}

	@Test
	public void accountAmountNeedsTheSessionUntilLogout() throws Exception {
		core.getLoginResult("13800138000", "pass1234", listener);
		// Login must succeed first, because the account call below needs the session it leaves in
		// HttpUtil's client.
		assertTrue(((LoginBean) answer()).isResult());
		core.getAccountAmountResult(listener);
		AccountAmountBean amount = (AccountAmountBean) answer();
		assertTrue(amount.isSuccess());
		assertEquals(25075.0, amount.getData().getAvailableAmount(), 0.001);
		// 会话Cookie不经明文http发出
		assertTrue(HttpUtil.getRequest("http://www.p2p-lending.example/rest/accountAmount", false).contains("请先登录"));

		// Logging out over https with the session sent ends it, so the next account call is
		// refused.
		HttpUtil.getRequest("https://www.p2p-platform.example/logout", true);
		core.getAccountAmountResult(listener);
		amount = (AccountAmountBean) answer();
		assertFalse(amount.isSuccess());
		assertEquals("请先登录", amount.getErrMsg());
	}
}
