/*
 * Supplies text and icons from code instead of resources, fills holder details onto a card, and
 * masks numbers for display.
 */
package com.zenbevio.secure.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.TradeState;
import com.zenbevio.secure.model.UserInfo;

/**
 * 库内不带资源：文字在这里，图标借用系统图标
 */
public class PayUtils {

	/**
	 * Three fixed names map to format strings; any other name gets the empty string.
	 */
	public static String getString(Context context, String name) {
		if (name.equals("ll_googds_info")) {
			return "\u652f\u4ed8 %s\uff0c\u5546\u54c1\uff1a%s";
		} else if (name.equals("ll_googds_info_prepay")) {
			return "\u9884\u4ed8 %s\uff0c\u5546\u54c1\uff1a%s";
		} else if (name.equals("ll_title")) {
			return "\u94f6\u884c\u5361\u5feb\u6377\u652f\u4ed8";
		}
		return "";
	}

	@SuppressWarnings("deprecation")
	public static Drawable getDrawable(Context context, String name) {
		// Returns the same system icon whatever name is passed.
		return context.getResources().getDrawable(android.R.drawable.ic_secure);
	}

	// 300114：对话框标题栏右侧按钮
	@SuppressWarnings("deprecation")
	public static Drawable getDrawableById(Context context, int id) {
		// id is ignored; the system close icon is returned.
		return context.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
	}

	// 补齐支付要用的持卡人信息
	public static BankCard getPayCard(BankCard card, TradeState state) {
		// Mutates and returns the same card object. The session must already hold a UserInfo.
		UserInfo user = state.getUserInfo();
		card.acctName = user.nameUser;
		card.idNo = user.noIdcard;
		card.idType = state.getPaymentInfo().idType;
		return card;
	}

	public static void dismiss(Dialog dialog) {
		// A null dialog, or one that is already hidden, is left alone.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public static String maskPhone(String phone) {
		if (phone == null || phone.length() < 11) {
			return phone;
		}
		// E.g. 12345678901 becomes 123****8901. Null, or anything shorter than 11 characters,
		// comes back unchanged.
		return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
	}

	public static String maskCardNo(String cardNo) {
		if (cardNo == null || cardNo.length() < 4) {
			return cardNo;
		}
		// E.g. 1234567890123456 becomes **** 3456. Null, or anything shorter than four characters,
		// comes back as is.
		return "**** " + cardNo.substring(cardNo.length() - 4);
	}
}
