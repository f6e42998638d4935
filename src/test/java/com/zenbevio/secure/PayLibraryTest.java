/*
 * Exercises the payment library under Robolectric against a stub gateway that is started before
 * each test. Tasks and requests report through callbacks or through the host Handler, and both
 * store into the shared answer field. await idles the main looper until a value appears, then
 * clears it. The helpers build a session from an init call and run each payment in two rounds:
 * first to get the SMS request, then with the gateway's code.
 */
package com.zenbevio.secure;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.CardAuthResult;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.model.PaymentInfo;
import com.zenbevio.secure.model.TradeState;
import com.zenbevio.secure.model.UserInfo;
import com.zenbevio.secure.request.BankCardPayTask;
import com.zenbevio.secure.request.BankCardRemoveTask;
import com.zenbevio.secure.request.CardAuthInitRequest;
import com.zenbevio.secure.request.CardAuthSignRequest;
import com.zenbevio.secure.request.CardQueryTask;
import com.zenbevio.secure.request.PayInitRequest;
import com.zenbevio.secure.request.SetSignPasswdRequest;
import com.zenbevio.secure.request.VerifyCodeConfirmRequest;
import com.zenbevio.secure.request.VerifyCodeSendRequest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.gateway.PayGateway;

@RunWith(RobolectricTestRunner.class)
public class PayLibraryTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * A single slot shared by every callback; await resets it so each wait sees only the next
	 * answer.
	 */
	private Object answer;

	// the merchant's result handler
	private final Handler host = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			answer = msg.obj;
		}
	};

	@Before
	public void startGateway() {
		PayGateway.start();
	}

	private Object await() throws InterruptedException {
		// At most 1000 rounds of 10 ms, about 10 seconds, after which await returns null.
		for (int i = 0; i < 1000 && answer == null; i++) {
			// Idling runs the messages posted to the main looper, such as task callbacks and
			// results sent to host, which a plain sleep would not deliver.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		Object got = answer;
		answer = null;
		return got;
	}

	private TradeState session(String userId) throws Exception {
		PaymentInfo info = new PaymentInfo();
		info.partnerId = "201608010001";
		info.userId = userId;
		info.payProduct = "0";
		info.extraParams = new JSONObject().put("no_order", "R" + userId).put("money_order", "100.00").put("name_goods", "充值");
		TradeState state = new TradeState(info, null, host);
		state.setUserInfo(init(info));
		return state;
	}

	private UserInfo init(PaymentInfo info) throws InterruptedException {
		new PayInitRequest(context, info, "") {
			@Override
			public void onPayResult(UserInfo userInfo) {
				answer = userInfo;
			}
		}.execute(new String[0]);
		return (UserInfo) await();
	}

	private Object payOnce(TradeState state, BankCard card, String smsCode) throws InterruptedException {
		new BankCardPayTask(context, state, card, "") {
			public void onPayResult(PayResult result) {
				answer = result.getRetCode();
			}

			public void onPayResultCode(PayResult result, String retCode) {
				answer = result.getRetCode();
			}

			public void onVerifyRequired() {
				answer = "sms";
			}

			public void onPasswordRequired(String typePasswd) {
			}

			public void onQueryResult(JSONObject response) {
			}
		}.execute(new String[] { "1", "", smsCode, "0" });
		return await();
	}

	// first the gateway sends an SMS code, then the payment goes with it: "0000" paid, "1005" not
	private Object pay(TradeState state, BankCard card) throws InterruptedException {
		assertEquals("sms", payOnce(state, card, ""));
		return payOnce(state, card, PayGateway.smsCode(state.getPaymentInfo().userId));
	}

	private BankCard newCard(String cardNo) {
		BankCard card = new BankCard();
		card.cardNo = cardNo;
		card.cardType = "0";
		card.bindMob = "13800138000";
		card.acctName = "张三";
		card.idNo = "110101199001011234";
		return card;
	}

	@Test
	public void initListsTheBoundCardAndOnlyTheNextPaymentIsPaid() throws Exception {
		TradeState state = session("u21");
		assertEquals(0, state.getUserInfo().cards.size());
		// A fresh user has no cards, and its first payment is refused with 1005 although the card
		// gets bound, as the next init shows.
		assertEquals("1005", pay(state, newCard("6222020200112233445")));

		state.setUserInfo(init(state.getPaymentInfo()));
		BankCard card = state.getUserInfo().cards.get(0);
		assertEquals("中国工商银行", card.bankName);
		// Only the payment right after payNextPaid is paid: "0000" once, then "1005" again with
		// the same card.
		PayGateway.payNextPaid();
		assertEquals("0000", pay(state, card));
		assertEquals("1005", pay(state, card));
	}

	@Test
	public void cardQueryNamesTheBankAndRemoveTaskRemovesTheCard() throws Exception {
		TradeState state = session("u23");
		new CardQueryTask(context, state, "") {
			public void onCardInfo(BankItem bankItem, String cardno, String cardlength) {
				answer = bankItem.bankName;
			}

			public void onError() {
			}
		}.execute(new String[] { "6217001234567890123", "0" });
		assertEquals("中国建设银行", await());

		// This payment binds the card so the remove task has an agreement number to remove; its
		// result is not checked.
		pay(state, newCard("6217001234567890123"));
		state.setUserInfo(init(state.getPaymentInfo()));
		new BankCardRemoveTask(context, state, "") {
			@Override
			public void onSuccess(JSONObject json) {
				answer = json;
			}
		}.execute(new String[] { state.getUserInfo().cards.get(0).agreementNo, "0" });
		// Only waits for the removal to finish; the next init must then list no cards.
		await();
		assertEquals(0, init(state.getPaymentInfo()).cards.size());
	}

	@Test
	public void unreachableGatewayEndsThePaymentWith1002() throws Exception {
		TradeState state = new TradeState(new PaymentInfo(), null, host);
		state.setUserInfo(new UserInfo());
		PayGateway.stop();
		try {
			// No callback is overridden, so with the gateway stopped the failure reaches host as a
			// PayResult with 1002.
			new BankCardRemoveTask(context, state, "").execute(new String[] { "A1", "0" });
			assertEquals("1002", ((PayResult) await()).getRetCode());
		} finally {
			// Restarts the gateway even if the assert fails.
			PayGateway.start();
		}
	}

	private Object sendSms(TradeState state) throws InterruptedException {
		new VerifyCodeSendRequest(context, state, 0) {
			public void onSuccess(JSONObject json) {
				answer = "sent";
			}
		}.execute(new String[] { "1", "0123", "" });
		return await();
	}

	// on PatternLock a wrong pattern is refused, the one set goes back; SMS code; card authentication
	@Test
	public void signPasswordSmsCodeAndCardAuthentication() throws Exception {
		TradeState state = session("u24");
		new SetSignPasswdRequest(context, state, "").execute(new String[] { "2589", "0123" });
		BaseActivity lock = Robolectric.buildActivity(BaseActivity.class, new Intent().putExtra("activity_proxy", "PatternLock")).setup().get();
		ViewGroup page = (ViewGroup) ((ViewGroup) lock.findViewById(android.R.id.content)).getChildAt(0);
		// The wrong pattern 13 is entered first, then the pattern that was set, 2589.
		for (String signs : new String[] { "13", "2589" }) {
			// The buttons are numbered from 1: c - '1' maps '1' to child 0 and '9' to child 8 of
			// the grid at page index 1.
			for (char c : signs.toCharArray()) {
				((ViewGroup) page.getChildAt(1)).getChildAt(c - '1').performClick();
			}
			// Child 2 of the page submits the entered pattern.
			page.getChildAt(2).performClick();
		}
		assertEquals("sent", sendSms(state));
		assertEquals("600501:手势密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals("2589", shadowOf(lock).getResultIntent().getStringExtra("SIGNCODE_RESULT"));
		new VerifyCodeConfirmRequest(context, state, "") {
			public void onSuccess(JSONObject json) {
				answer = "confirmed";
			}
		}.execute(new String[] { "1", "0123", PayGateway.smsCode("u24") });
		assertEquals("confirmed", await());

		// Card authentication needs card_no in the extra parameters before its init request is
		// sent.
		state.getPaymentInfo().extraParams.put("card_no", "6228481234567890123");
		new CardAuthInitRequest(context, state.getPaymentInfo(), "") {
			public void onCardAuthResult(CardAuthResult result) {
				answer = result;
			}
		}.execute(new String[0]);
		state.setCardAuthResult((CardAuthResult) await());
		sendSms(state);
		// The sign request takes the SMS code just sent, the bound mobile number and the user
		// number from the card authentication result.
		new CardAuthSignRequest(context, state, "") {
			public void onSuccess(JSONObject json) {
				answer = "signed";
			}

			public void onCodeLocked() {
			}
		}.execute(new String[] { PayGateway.smsCode("u24"), "13800138000", "", "", state.getCardAuthResult().oidUserno });
		assertEquals("signed", await());
	}
}
