/*
 * Robolectric tests that recharge the logged-in account from the account tab: AuthActivity's form
 * hands off to the payment library's screens and ActionDialog popups, and PayGateway decides
 * whether the payment goes through. Each test passes the dialog it last saw to dialogAfter, so a
 * fresh popup is told apart from an old one. smsSent then requests a code, and pay types
 * PayGateway's code for the current user and confirms. PayGateway.payNextPaid must be called
 * before the submit click it is meant for, or that payment ends unpaid. paid walks the success
 * page and hands results back from PaySuccActivity to AuthActivity to MainActivity.
 */
package net.ralnorex.yjsp2p.app;

import static net.ralnorex.yjsp2p.app.Screens.click;
import static net.ralnorex.yjsp2p.app.Screens.next;
import static net.ralnorex.yjsp2p.app.Screens.returnResult;
import static net.ralnorex.yjsp2p.app.Screens.textIs;
import static net.ralnorex.yjsp2p.app.Screens.toast;
import static net.ralnorex.yjsp2p.app.Screens.type;
import static net.ralnorex.yjsp2p.app.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbevio.secure.dialog.ActionDialog;
import com.zenbevio.secure.ui.ViewIds;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import net.ralnorex.yjsp2p.R;
import net.ralnorex.yjsp2p.model.Global;
import stubs.gateway.PayGateway;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

	// 账户页的充值：表单里的新卡默认未支付（失败页，余额不变）；再用已签约的卡，测试让网关付款（成功页，余额增加）
	@Test
	public void rechargeIsUnpaidByDefaultAndPaidAfterTheTestsCall() throws Exception {
		PayGateway.start();
		final MainActivity main = Screens.loggedIn();
		final TextView balance = (TextView) main.findViewById(R.id.textview_account_balance);
		// The balance loads asynchronously, and reading it before it is filled would leave before
		// empty, so amount(before) at the end would throw NumberFormatException.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return balance.length() > 0;
			}
		});
		final String before = balance.getText().toString();
		click(main, R.id.textview_recharge);
		final AuthActivity auth = next(main, AuthActivity.class);
		final TextView bank = (TextView) auth.findViewById(R.id.textview_bankname2);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return bank.length() > 0;
			}
		});
		// 金额只有小数点：没有金额
		type(auth, R.id.edittext_money, ".");
		// A lone "." carries no amount, so the form answers with a toast and opens nothing.
		click(auth, R.id.button_auth);
		assertEquals("请输入充值金额", toast());
		type(auth, R.id.edittext_money, "100");
		click(auth, R.id.button_auth);
		// next asserts the exact class name, so the payment library must start BaseActivity
		// itself, not a subclass.
		final Activity payMain = next(auth, com.zenbevio.secure.activity.BaseActivity.class);
		// With null, any showing ActionDialog qualifies, because a non-null latest dialog always
		// differs from null.
		Dialog sms = dialogAfter(null);
		clickText(sms.getWindow(), "确认支付");
		assertEquals("请输入短信验证码", toast());
		// payNextPaid has not been called yet, so this payment is left unpaid and ends on the
		// failure page.
		pay(smsSent(sms));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(payMain).peekNextStartedActivity() != null;
			}
		});
		Activity failure = next(payMain, com.zenbevio.secure.activity.BaseActivity.class);
		clickText(failure.getWindow(), "确定");
		assertEquals("银行扣款失败，交易未支付", toast());

		// Must come before the click below, which resubmits the same form with its 100 still
		// typed.
		PayGateway.payNextPaid();
		click(auth, R.id.button_auth);
		next(auth, com.zenbevio.secure.activity.BaseActivity.class);
		// Passing the SMS dialog keeps it from being picked again; this time the first popup is
		// the card confirmation, and its confirm opens the SMS popup.
		Dialog card = dialogAfter(sms);
		clickText(card.getWindow(), "确认支付");
		pay(dialogAfter(card));
		paid(main, auth);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !balance.getText().toString().equals(before);
			}
		});
		// Thousands separators are stripped before the sum, e.g. a before of "1,000.00" gives
		// 1000, so the new balance must read 1100 within 0.001.
		assertEquals(amount(before) + 100, amount(balance.getText().toString()), 0.001);
	}

	// 新用户用自己已绑定的建设银行卡充值；再充值时在换卡对话框里选“使用新卡支付”，表单上的另一张卡付款
	@Test
	public void rechargeWithTheBoundCardThenWithANewCard() throws Exception {
		PayGateway.start();
		final MainActivity main = Screens.loggedIn("13600136000");
		final TextView balance = (TextView) main.findViewById(R.id.textview_account_balance);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return balance.length() > 0;
			}
		});
		final double before = amount(balance.getText().toString());
		// Remembering the latest dialog before the flow keeps dialogAfter from returning a popup
		// left over from login.
		Dialog last = ShadowDialog.getLatestDialog();
		// The user has no earlier recharge, so the shown bank starts empty; typing the card number
		// fills in its bank.
		AuthActivity auth = recharge(main, "", "6217000010012345678", "中国建设银行", "100");
		next(auth, com.zenbevio.secure.activity.BaseActivity.class);
		pay(smsSent(dialogAfter(last)));
		paid(main, auth);

		last = ShadowDialog.getLatestDialog();
		auth = recharge(main, "中国建设银行", "6225880212345678", "招商银行", "50");
		Activity payMain = next(auth, com.zenbevio.secure.activity.BaseActivity.class);
		Dialog card = dialogAfter(last);
		// Tapping the card row opens a second ActionDialog that lists the cards.
		card.findViewById(ViewIds.CARD_LAYOUT).performClick();
		Dialog cards = dialogAfter(card);
		clickText(cards.getWindow(), "使用新卡支付");
		Activity newCard = next(payMain, com.zenbevio.secure.activity.BaseActivity.class);
		pay(smsSent(dialogAfter(cards)));
		paid(main, auth);
		assertTrue(newCard.isFinishing());
		// Compares with ==, so the parsed balance must equal before plus 100 plus 50 exactly.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return amount(balance.getText().toString()) == before + 150;
			}
		});
	}

	// 账户页的充值：等上次充值的卡显示出来，填卡号（等银行名称）和金额，测试让网关付款，提交
	private static AuthActivity recharge(MainActivity main, String shown, String cardNo, String bank, String money)
			throws Exception {
		click(main, R.id.textview_recharge);
		AuthActivity auth = next(main, AuthActivity.class);
		waitFor(textIs(auth, R.id.textview_bankname2, shown));
		type(auth, R.id.edittext_bankcard, cardNo);
		waitFor(textIs(auth, R.id.textview_bankname2, bank));
		type(auth, R.id.edittext_money, money);
		// Set just before the submit, so this recharge is the one the gateway pays.
		PayGateway.payNextPaid();
		click(auth, R.id.button_auth);
		return auth;
	}

	// 支付成功页确定后充值页关闭，回到账户页
	private static void paid(MainActivity main, final AuthActivity auth) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(auth).peekNextStartedActivity() != null;
			}
		});
		PaySuccActivity succ = next(auth, PaySuccActivity.class);
		assertEquals("交易成功!", ((TextView) succ.findViewById(R.id.tv_psd_content)).getText().toString());
		click(succ, R.id.bt_psd_submit);
		// The success result goes back to AuthActivity, which must then finish; AuthActivity's own
		// result then goes back to MainActivity.
		returnResult(auth, succ);
		assertTrue(auth.isFinishing());
		returnResult(main, auth);
	}

	// 获取短信验证码：网关发出验证码，倒计时出现
	private static Dialog smsSent(Dialog sms) throws Exception {
		final View tip = sms.findViewById(ViewIds.SMS_TIP);
		sms.findViewById(ViewIds.SMS_BUTTON).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return tip.getVisibility() == View.VISIBLE;
			}
		});
		// The button stays disabled while the countdown runs.
		assertFalse(sms.findViewById(ViewIds.SMS_BUTTON).isEnabled());
		return sms;
	}

	private static double amount(String text) {
		return Double.parseDouble(text.replace(",", ""));
	}

	// 支付库新弹出的对话框
	private static Dialog dialogAfter(final Dialog old) throws Exception {
		// A dialog counts as new only if it differs from old, is an ActionDialog and is showing.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Dialog latest = ShadowDialog.getLatestDialog();
				return latest != old && latest instanceof ActionDialog && latest.isShowing();
			}
		});
		return ShadowDialog.getLatestDialog();
	}

	// 填入网关发出的短信验证码，确认支付
	private static void pay(Dialog sms) {
		// The code is keyed by the logged-in user's id, so login must have filled
		// Global.userLevelSpreadInfoBean.
		String userId = String.valueOf(Global.userLevelSpreadInfoBean.getId());
		((EditText) sms.findViewById(ViewIds.SMS_INPUT)).setText(PayGateway.smsCode(userId));
		clickText(sms.getWindow(), "确认支付");
	}

	private static void clickText(Window window, String text) {
		// The text must match a TextView exactly, else find returns null and performClick throws.
		find(window.getDecorView(), text).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static View find(View view, String text) {
		// Depth-first in child order: the first TextView with exactly this text wins, and any
		// later duplicates are never reached.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
