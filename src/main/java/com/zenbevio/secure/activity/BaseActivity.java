/*
 * Hosts four payment screens in one activity. onCreate builds a padded vertical root, then picks a
 * screen from the activity_proxy extra. The pay-main screen reads the shared session from
 * TradeState.current and fetches the payer with PayInitRequest. It then shows either the
 * saved-card dialog or the new-card flow, which goes through CardAuthInitRequest to SmsRequest.
 * The pattern screen gathers digits from a 3x3 grid, verifies them with VerifySignPasswdRequest
 * and returns them as the activity result. The failure screen hands its result back through the
 * session. Results from child activities go to listeners registered per request code.
 */
package com.zenbevio.secure.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbevio.secure.dialog.PayCardDialog;
import com.zenbevio.secure.dialog.SmsRequest;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.CardAuthResult;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.model.TradeState;
import com.zenbevio.secure.model.UserInfo;
import com.zenbevio.secure.request.CardAuthInitRequest;
import com.zenbevio.secure.request.PayInitRequest;
import com.zenbevio.secure.request.VerifySignPasswdRequest;
import com.zenbevio.secure.ui.HighlightButton;
import com.zenbevio.secure.ui.Texts;

import org.json.JSONObject;

/**
 * 支付库的页面，按 activity_proxy 显示：PayMain（支付主页）、PayIntro（支付说明）、PatternLock（手势密码）、PayFailure（支付失败）
 */
public class BaseActivity extends Activity {

	/**
	 * Keyed by request code. Registering the same code again replaces the earlier listener, and
	 * onActivityResult ignores codes that have no listener.
	 */
	private final SparseArray<ActivityResultListener> resultListeners = new SparseArray<ActivityResultListener>();

	private LinearLayout root;

	public void setResultListener(int requestCode, ActivityResultListener listener) {
		resultListeners.put(requestCode, listener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultListeners.get(requestCode) != null) {
			resultListeners.get(requestCode).onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(24, 24, 24, 24);
		setContentView(root);

		// Without the extra, proxy is null and no branch matches, so only the empty padded root is
		// shown.
		String proxy = getIntent().getStringExtra("activity_proxy");
		if ("PayMain".equals(proxy)) {
			showPayMain();
		} else if ("PayIntro".equals(proxy)) {
			addText(Texts.PAY_INTRO);
		} else if ("PatternLock".equals(proxy)) {
			showPatternLock();
		} else if ("PayFailure".equals(proxy)) {
			showPayFailure();
		}
	}

	/**
	 * Each call appends below what root already holds, so a screen is built top to bottom in call
	 * order. The returned view lets the caller update the line later.
	 */
	private TextView addText(String text) {
		TextView view = new TextView(this);
		view.setText(text);
		root.addView(view);
		return view;
	}

	// 取支付用户和已签约的卡，弹出银行卡支付对话框；还没有签约的卡时，用商户传入的卡首次支付。
	// 会话已有支付用户时，是换卡对话框里选了使用新卡支付：用商户传入的卡支付，结果交回时关闭本页
	private void showPayMain() {
		// Reads the static session, so a TradeState must be constructed before this page is
		// started.
		final TradeState state = TradeState.current;
		if (state.getUserInfo() != null) {
			// Registering this page lets TradeState.notifyResult finish it when the result is
			// handed back.
			state.setNewCardPage(this);
			showNewCard(state);
			return;
		}
		new PayInitRequest(this, state.getPaymentInfo(), Texts.LOADING) {
			@Override
			public void onPayResult(UserInfo userInfo) {
				state.setUserInfo(userInfo);
				// An empty list means the payer has no signed card, so the merchant's card goes
				// through first-time signing instead of the card dialog.
				if (userInfo.cards.isEmpty()) {
					showNewCard(state);
				} else {
					new PayCardDialog(BaseActivity.this, state).showDialog();
				}
			}
		}.execute(new String[0]);
	}

	// 开卡认证初始化取得这张卡（业务参数 card_no）的银行，弹出短信验证码对话框
	private void showNewCard(final TradeState state) {
		new CardAuthInitRequest(this, state.getPaymentInfo(), Texts.LOADING) {
			@Override
			public void onCardAuthResult(CardAuthResult result) {
				BankCard card = new BankCard();
				// The card number comes from the merchant's card_no business parameter, while bank
				// code, name and type come from the authentication reply.
				card.cardNo = state.getPaymentInfo().extraParams.optString("card_no");
				card.bankCode = result.bankcode;
				card.bankName = result.bankname;
				card.cardType = result.cardtype;
				// Bound mobile and pay type are read from the payer stored earlier, so getUserInfo
				// must already be set when this callback runs. Both showPayMain paths make sure of
				// that.
				card.bindMob = state.getUserInfo().mobBind;
				new SmsRequest(BaseActivity.this, state, card, state.getUserInfo().payType, "").start();
			}
		}.execute(new String[0]);
	}

	// 依次点选九宫格得到手势密码，网关验证通过后交回
	private void showPatternLock() {
		// Shared by the digit buttons and the OK button: each tap appends one digit, and OK reads
		// the whole string and then clears it.
		final StringBuilder signs = new StringBuilder();
		final TextView tip = addText(Texts.SIGN_HINT);
		GridLayout grid = new GridLayout(this);
		grid.setColumnCount(3);
		// Digits 1 to 9 fill the three-column grid row by row, giving a 3x3 pad.
		for (int i = 1; i <= 9; i++) {
			final Button button = new Button(this);
			button.setText(String.valueOf(i));
			button.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					signs.append(button.getText());
					// Every character becomes a dot, e.g. taps 1, 5, 9 show three dots, so the
					// entered digits are not displayed.
					tip.setText(signs.toString().replaceAll(".", "●"));
				}
			});
			grid.addView(button);
		}
		root.addView(grid);
		Button ok = new HighlightButton(this);
		ok.setText(Texts.OK);
		ok.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				final String code = signs.toString();
				// Clearing before the request lets a new entry start at once; the captured code is
				// still what gets verified and returned.
				signs.setLength(0);
				new VerifySignPasswdRequest(BaseActivity.this, TradeState.current, Texts.LOADING) {
					@Override
					public void onSuccess(JSONObject json) {
						// The code is returned under SIGNCODE_RESULT only from onSuccess, that is,
						// after the gateway accepts it.
						setResult(RESULT_OK, new Intent().putExtra("SIGNCODE_RESULT", code));
						finish();
					}
				}.execute(new String[] { code });
			}
		});
		root.addView(ok);
	}

	// 显示失败原因，关闭时把结果交回商户
	private void showPayFailure() {
		// The failure result, its message and its code all arrive as extras from whoever started
		// this page.
		final PayResult result = getIntent().getParcelableExtra("PAY_RESULT_FAILURE");
		addText(Texts.PAY_FAILURE);
		addText(getIntent().getStringExtra("PAY_RESULT_RETMSG") + "（" + getIntent().getStringExtra("PAY_RESULT_RETCODE") + "）");
		Button ok = new HighlightButton(this);
		ok.setText(Texts.OK);
		ok.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// notifyResult finishes any registered new-card page and posts the result to the
				// merchant's handler, then this page closes.
				TradeState.current.notifyResult(result);
				finish();
			}
		});
		root.addView(ok);
	}
}
