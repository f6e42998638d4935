/*
 * Fixed ids for views built in code, so they can be looked up with findViewById and matched in
 * listeners. Each constant is distinct.
 */
package com.zenbevio.secure.ui;

public class ViewIds {

	public static final int GOODS_TITLE = 0x49450001;

	public static final int CARD_LAYOUT = 0x49450002;

	public static final int CARD_INFO = 0x49450003;

	public static final int SMS_INPUT = 0x49450004;

	public static final int SMS_BUTTON = 0x49450005;

	public static final int SMS_TIP = 0x49450006;

	public static final int CARD_TYPE_GROUP = 0x49450007;

	public static final int BANK_LIST = 0x49450008;

	public static final int DEBIT_RADIO = 0x49450009;

	public static final int CREDIT_RADIO = 0x4945000a;
}
