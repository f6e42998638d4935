/*
 * Builds and drives the card payment dialog. showDialog creates the view on first use, fills in
 * the goods title and a default card, and wires the confirm, card-area, close and cancel handlers.
 * Confirming either launches a pattern-lock verification activity for request code 4, whose result
 * returns through onActivityResult, or calls requestSms directly. Both paths submit a
 * PayRequestTask carrying payType, the verification result and verifyState. Fields are
 * package-visible so listener and task classes in this package can read and change them. release
 * dismisses both dialogs and stops any SMS sender.
 */
package com.zenbevio.secure.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.zenbevio.secure.activity.ActivityResultListener;
import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.TradeState;
import com.zenbevio.secure.model.UserInfo;
import com.zenbevio.secure.ui.HighlightButton;
import com.zenbevio.secure.ui.PayCardView;
import com.zenbevio.secure.ui.Texts;
import com.zenbevio.secure.ui.ViewIds;
import com.zenbevio.secure.util.BankUtil;
import com.zenbevio.secure.util.PayUtils;

import java.util.List;
import java.util.Locale;

/**
 * 银行卡支付对话框
 * 
 */
public class PayCardDialog implements ActivityResultListener {

	/**
	 * userInfo is read once here, and the payType checks use this snapshot, while card selection
	 * reads state.getUserInfo() again each time.
	 */
	public PayCardDialog(BaseActivity activity, TradeState state) {
		this.activity = activity;
		this.state = state;
		this.userInfo = this.state.getUserInfo();
	}

	BankCard selectedCard;
	BaseActivity activity = null;
	UserInfo userInfo;
	TradeState state;
	private ActionDialog dialog = null;
	LoadingDialog loadingDialog = null;
	SmsRequest smsSender = null;
	PayHelper payHelper;
	/**
	 * Verification flag sent as the last request parameter. showCard resets it to "0" whenever the
	 * agreement number of the selected card changes.
	 */
	String verifyState = "0";
	/**
	 * Holds the SIGNCODE_RESULT string returned by the verification activity. It stays empty until
	 * that activity returns and is sent as the second request parameter.
	 */
	String activityResult = "";

	private View moreView;
	private TextView titleView;
	private TextView cardInfoView;

	CardCallback callback = new PayCardCallback(this);

	// 展示银行卡信息
	void showCard(BankCard card) {
		// 更换银行卡时，清除验签状态
		if (selectedCard != null && !selectedCard.agreementNo.equals(card.agreementNo)) {
			verifyState = "0";
		}
		selectedCard = card;
		String creditType = Texts.CARD_TYPE_DEBIT;
		// Card type "1" shows the credit label, and any other value shows the debit label.
		if (selectedCard.cardType.equals("1")) {
			creditType = Texts.CARD_TYPE_CREDIT;
		}
		String cardNo = selectedCard.cardNo;
		// Only the last four characters are shown, so "12345678" becomes "5678". Numbers shorter
		// than four characters are shown whole.
		if (cardNo.length() >= 4) {
			cardNo = cardNo.substring(cardNo.length() - 4);
		}
		String cardInfo = String.format(Locale.getDefault(), Texts.CARD_INFO_FORMAT, selectedCard.bankName, creditType, cardNo);
		cardInfoView.setText(cardInfo);
	}

	@SuppressWarnings("deprecation")
	private void createDialog() {
		// Registers for request code 4 when the dialog is built, before confirm can start the
		// verification activity, so the result reaches onActivityResult.
		this.activity.setResultListener(4, this);
		this.dialog = new ActionDialog(this.activity);
		PayCardView view = new PayCardView(this.activity);

		titleView = (TextView) view.findViewById(ViewIds.GOODS_TITLE);
		moreView = view.findViewById(ViewIds.CARD_LAYOUT);
		cardInfoView = (TextView) view.findViewById(ViewIds.CARD_INFO);

		// The title is filled only when an order exists; otherwise titleView is left as created.
		if (this.state.getOrder() != null) {
			String gdtemplate = PayUtils.getString(this.activity, "ll_googds_info");
			// Order type "2" switches to the prepay template.
			if (this.state.getOrder().orderType.equals("2")) { // 预支付
				gdtemplate = PayUtils.getString(this.activity, "ll_googds_info_prepay");
			}
			// The amount is wrapped in a coloured font tag and the string goes through
			// Html.fromHtml. The template's first placeholder gets that HTML and the second gets
			// the goods name.
			String goodstitle = String.format(Locale.getDefault(), gdtemplate, "<font color='#fe5000'>"
					+ this.state.getOrder().amount + "元</font>", this.state.getOrder().goodsName);
			titleView.setText(Html.fromHtml(goodstitle));
		}

		// Without user info no card is selected, and selectedCard stays null until showCard is
		// called elsewhere.
		if (this.state.getUserInfo() != null) {
			selectDefaultCard();
		}

		dialog.addButton(new ConfirmClickListener(this), Texts.PAY_BUTTON, new HighlightButton(activity));

		moreView.setOnClickListener(new MoreClickListener(this));

		dialog.showButtons();
		dialog.setHeaderTitle(PayUtils.getString(this.activity, "ll_title"));
		dialog.setHeaderIcon(PayUtils.getDrawable(this.activity, "ll_dialog_logo"));
		dialog.setHeaderButton(PayUtils.getDrawableById(this.activity, 300114), new CloseClickListener(this));
		dialog.setBody(view);
		dialog.setOnCancelListener(new CancelPayListener(this));
	}

	// 优先选中 state 为 "0" 的可用卡，否则选中列表中最靠前的可用卡
	private void selectDefaultCard() {
		List<BankCard> cards = this.state.getUserInfo().cards;
		BankCard nextCard = null;
		BankCard firstCard = null;
		// Walks the list from the end. The first usable card with state "0" found this way wins
		// and stops the loop, while firstCard keeps being overwritten and ends as the usable card
		// with the lowest index. For example, usable cards at indexes 0 and 2, neither with state
		// "0", give index 0. Unsupported or over-limit cards are skipped, and if none qualify,
		// nothing is shown.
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

	void onConfirm() {
		String paytype = userInfo.payType;
		// Pay types "2" and "5" go through the pattern-lock activity first, and type "1" requests
		// directly. Any other type does nothing. These comparisons ignore case and use the
		// userInfo snapshot.
		if (paytype.equalsIgnoreCase("2") || paytype.equalsIgnoreCase("5")) {
			Intent intent = new Intent(this.activity, BaseActivity.class);
			intent.putExtra("activity_proxy", "PatternLock");
			intent.putExtra("SIGNCODE_EXTRA_ACTION", "VERIFY");
			intent.putExtra("SIGNCODE_SELECT_CARD", selectedCard);
			this.activity.startActivityForResult(intent, 4);
		} else if (paytype.equalsIgnoreCase("1")) {
			this.requestSms(PayUtils.getPayCard(this.selectedCard, this.state));
		}

	}

	/**
	 * The dialog is built on the first call only; later calls just show it again.
	 */
	public void showDialog() {
		if (dialog == null) {
			createDialog();
		}
		this.dialog.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Continues only on a successful return for request code 4 that carries data. A cancelled
		// or data-less return leaves the dialog as it is.
		if (requestCode == 4 && resultCode == Activity.RESULT_OK && data != null) {
			String paytype = this.userInfo.payType;
			activityResult = data.getStringExtra("SIGNCODE_RESULT");
			// Pay types "2" and "5" both request with the stored activityResult, and other types
			// are ignored here.
			if (paytype.equals("2")) {
				this.requestSms(PayUtils.getPayCard(this.selectedCard, this.state));
			} else if (paytype.equals("5")) {
				this.requestSms(PayUtils.getPayCard(this.selectedCard, this.state));
			}
		}
	}

	public void release() {
		PayUtils.dismiss(this.dialog);
		PayUtils.dismiss(this.loadingDialog);
		// The SMS sender is stopped only if one has been created.
		if (this.smsSender != null) {
			this.smsSender.stop();
		}
	}

	private void requestSms(final BankCard card) {
		// The request values are, in order: pay type, verification result, an empty third value,
		// and verifyState.
		new PayRequestTask(this, this.activity, this.state, card, Texts.PAYING).request(new String[] {
				this.userInfo.payType, this.activityResult, "", this.verifyState });
	}

	public boolean isShowing() {
		if (this.dialog != null) {
			return this.dialog.isShowing();
		}
		return false;
	}

	/**
	 * Keeps the current card when its agreement number is still in the refreshed list; otherwise
	 * it picks a default card again. Nothing happens when there is no current card, no user info,
	 * or an empty list.
	 */
	public void refreshCards() {
		if (this.selectedCard == null || this.state.getUserInfo() == null) {
			return;
		}
		List<BankCard> cards = this.state.getUserInfo().cards;
		BankCard currentCard = null;
		for (int i = 0; i < cards.size(); i++) {
			if (cards.get(i).agreementNo.equals(this.selectedCard.agreementNo)) {
				currentCard = cards.get(i);
				break;
			}
		}
		// 已经选中的卡不在列表中时，重新选择默认卡
		if (currentCard == null && !cards.isEmpty()) {
			selectDefaultCard();
		}
	}
}
