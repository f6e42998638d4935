/*
 * Builds and drives the SMS code payment dialog. showDialog creates the view on first use, fills
 * in the goods title and default card, wires the pay button, card area, get-code button, header
 * and cancel handlers, and takes a fresh countdown on every show. resendSms sends a new code
 * through ResendSmsTask and starts the countdown, whose ticks CountdownTickListener draws on the
 * get-code button. The pay button submits the typed code through SmsRequestTask. Package-visible
 * fields are shared with those listener and task classes, which read the selected card and update
 * verifyState, smsRequest and payHelper.
 */
package com.zenbevio.secure.dialog;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.TradeState;
import com.zenbevio.secure.ui.HighlightButton;
import com.zenbevio.secure.ui.SmsCodeView;
import com.zenbevio.secure.ui.Texts;
import com.zenbevio.secure.ui.ViewIds;
import com.zenbevio.secure.util.BankUtil;
import com.zenbevio.secure.util.CommonUtils;
import com.zenbevio.secure.util.PayUtils;
import com.zenbevio.secure.widget.InputSmsEditText;
import com.zenbevio.secure.widget.SendSmsTimeCount;
import com.zenbevio.secure.widget.SendSmsTimeCount.OnTimeTick;

import java.util.List;
import java.util.Locale;

/**
 * 银行卡快捷支付——验证验证码
 * 
 */
public class SmsCodeDialog {

	/**
	 * The context must be able to start activities, because the listeners call startActivity on
	 * it.
	 */
	public SmsCodeDialog(Context context, TradeState state) {
		this.context = context;
		this.state = state;
	}

	Context context = null;
	private ActionDialog dialog = null;
	LoadingDialog loadingDialog = null;
	BankCard selectedCard;
	TradeState state;
	PayHelper payHelper;
	SmsRequest smsRequest = null;
	/**
	 * Set to "1" or "0" by the SMS callbacks and sent as the last value when resending. onGetCode
	 * always sends "1" instead.
	 */
	String verifyState = "0";

	private View contentView;
	private TextView titleView;
	private TextView cardInfoView;
	InputSmsEditText smsInput;
	Button getCodeButton;
	TextView timerView;
	/**
	 * Replaced on every showDialog call, so it is null before the first show. release and the card
	 * callback act on whichever timer is current.
	 */
	SendSmsTimeCount smsTimer;

	CardCallback callback = new PayCallbackAdapter(this);
	/**
	 * Created together with the dialog object, so the same listener is attached to each new timer.
	 */
	OnTimeTick tickListener = new CountdownTickListener(this);

	// 展示银行卡信息
	void showCard(BankCard card) {
		selectedCard = card;
		String creditType = Texts.CARD_TYPE_DEBIT;
		if (selectedCard.cardType.equals("1")) {
			creditType = Texts.CARD_TYPE_CREDIT;
		}
		String cardNo = selectedCard.cardNo;
		// Only the last four characters are shown, so "12345678" becomes "5678".
		if (cardNo.length() >= 4) {
			cardNo = cardNo.substring(cardNo.length() - 4);
		}
		String cardInfo = String.format(Locale.getDefault(), Texts.CARD_INFO_FORMAT, selectedCard.bankName, creditType, cardNo);
		cardInfoView.setText(cardInfo);
	}

	@SuppressWarnings("deprecation")
	private void createDialog() {
		dialog = new ActionDialog(this.context);
		SmsCodeView view = new SmsCodeView(this.context);

		titleView = (TextView) view.findViewById(ViewIds.GOODS_TITLE);
		contentView = view.findViewById(ViewIds.CARD_LAYOUT);
		cardInfoView = (TextView) view.findViewById(ViewIds.CARD_INFO);
		smsInput = (InputSmsEditText) view.findViewById(ViewIds.SMS_INPUT);
		getCodeButton = (Button) view.findViewById(ViewIds.SMS_BUTTON);
		timerView = (TextView) view.findViewById(ViewIds.SMS_TIP);

		String gdtemplate = PayUtils.getString(this.context, "ll_googds_info");
		// Order type "2" selects the prepay template. The amount is wrapped in a coloured font tag
		// before Html.fromHtml.
		if (state.getOrder().orderType.equals("2")) { // 预支付
			gdtemplate = PayUtils.getString(this.context, "ll_googds_info_prepay");
		}
		String goodstitle = String.format(Locale.getDefault(), gdtemplate, "<font color='#fe5000'>" + state.getOrder().amount
				+ "元</font>", state.getOrder().goodsName);
		titleView.setText(Html.fromHtml(goodstitle));
		if (state.getUserInfo() != null) {
			selectDefaultCard();
		}
		// The bottom pay button calls onGetCode, which submits the typed code. Requesting a new
		// SMS goes through getCodeButton in the body.
		dialog.addButton(new GetCodeClickListener(this), Texts.PAY_BUTTON, new HighlightButton(context));

		// Tapping the card area opens a fresh loading dialog that gets this dialog's card
		// callback.
		contentView.setOnClickListener(new OpenPayDialogListener(this));

		getCodeButton.setOnClickListener(new ResendSmsClickListener(this));

		dialog.showButtons();
		dialog.setHeaderTitle(PayUtils.getString(this.context, "ll_title"));
		dialog.setHeaderIcon(PayUtils.getDrawable(this.context, "ll_dialog_logo"));
		// The header button opens the intro screen.
		dialog.setHeaderButton(PayUtils.getDrawableById(this.context, 300114), new OpenIntroListener(this));
		dialog.setBody(view);
		dialog.setOnCancelListener(new CancelSmsPayListener(this));
	}

	// 优先选中 state 为 "0" 的可用卡，否则选中列表中最靠前的可用卡
	private void selectDefaultCard() {
		List<BankCard> cards = state.getUserInfo().cards;
		BankCard nextCard = null;
		BankCard firstCard = null;
		// Same rule as the card dialog: walking from the end, the first usable card with state "0"
		// wins; otherwise the usable card with the lowest index is chosen.
		for (int i = cards.size() - 1; i >= 0; i--) {
			BankCard card = cards.get(i);
			if (!BankUtil.isUnsupported(card) && !BankUtil.isOverLimit(state.getUserInfo(), card)) {
				if (card.state.equals("0")) {
					nextCard = card;
					break;
				}
				firstCard = card;
			}
		}
		if (nextCard != null) {
			showCard(nextCard);
		} else if (firstCard != null) {
			showCard(firstCard);
		}
	}

	void onGetCode() {
		BankCard card = PayUtils.getPayCard(selectedCard, state);
		String inputSmsCode = smsInput.getText().toString().trim();

		// A blank entry only shows a toast. Otherwise the request sends pay type, an empty second
		// value, the trimmed code, and "1".
		if (TextUtils.isEmpty(inputSmsCode)) {
			CommonUtils.showToast(context, Texts.SMS_CODE_EMPTY, Toast.LENGTH_SHORT);
		} else {
			new SmsRequestTask(this, context, state, card, Texts.PAYING).request(new String[] {
					state.getUserInfo().payType, "", inputSmsCode, "1" });
		}
	}

	void resendSms() {
		// Needs a selected card, since its phone and card number are read first. The countdown
		// starts right after the request is issued, without waiting for a response.
		String maskedPhone = PayUtils.maskPhone(selectedCard.bindMob);
		smsInput.updateSmsInfo(PayUtils.maskCardNo(selectedCard.cardNo), state.getOrder().amount);
		BankCard card = PayUtils.getPayCard(selectedCard, state);
		new ResendSmsTask(this, context, state, card, 0, maskedPhone).request(new String[] {
				state.getUserInfo().payType, "", "", verifyState });
		smsTimer.start();
	}

	public void showDialog() {
		if (dialog == null) {
			createDialog();
		}
		// A new timer is fetched and given the tick listener on every call, even when the dialog
		// already exists.
		this.smsTimer = SendSmsTimeCount.getTimeCount(3);
		smsTimer.setTimeTickListener(tickListener);
		this.dialog.show();
	}

	public void release() {
		PayUtils.dismiss(this.dialog);
		PayUtils.dismiss(this.loadingDialog);
		// The countdown is finished only if showDialog has created one.
		if (smsTimer != null) {
			smsTimer.finish();
		}
	}

	public boolean isShowing() {
		if (this.dialog != null) {
			return this.dialog.isShowing();
		}
		return false;
	}

	public void refreshCards() {
		if (this.selectedCard == null || this.state.getUserInfo() == null) {
			return;
		}
		List<BankCard> cards = this.state.getUserInfo().cards;
		BankCard currentCard = null;
		// The loop has no break, so it keeps the last card whose agreement number matches. If none
		// match and the list is non-empty, a default card is chosen again.
		for (int i = 0; i < cards.size(); i++) {
			if (cards.get(i).agreementNo.equals(this.selectedCard.agreementNo)) {
				currentCard = cards.get(i);
			}
		}
		// 已经选中的卡不在列表中时，重新选择默认卡
		if (currentCard == null && !cards.isEmpty()) {
			selectDefaultCard();
		}
	}
}
