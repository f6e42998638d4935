/*
 * Holds the integer codes that screens pass when starting an activity for a result and when
 * matching the reply, mostly as REQUEST_ and RESULT_ pairs sharing a decade.
 */
package net.ralnorex.yjsp2p.model;

public class ActivityResultCode {

    /**
     * These fields are static but not final, so they are read at run time and cannot serve as
     * switch case labels.
     */
    public static int LOGIN_REQUEST_CODE = 0;
    public static int LOGIN_RESULT_CODE = 1;

    public static int RESULT_LOAD_ICON = 11;

    public static int REQUEST_BANK_NAME_CODE = 20;
    public static int RESULT_BANK_NAME_CODE = 21;

    public static int REQUEST_PROVINCE = 30;
    public static int RESULT_PROVINCE = 31;
    public static int RESULT_CITY = 32;

    public static int REQUEST_ADDBANK = 41;
    public static int RESULT_ADDBANK = 42;

    public static int REQUEST_INVEST = 51;
    public static int RESULT_INVEST = 52;

    public static int REQUEST_RESETPWD = 61;
    public static int RESULT_RESETPWD = 62;

    public static int REQUEST_PAY = 71;
    public static int RESULT_PAY = 72;

    public static int REQUEST_SUB = 81;
    public static int RESULT_SUB = 82;

    public static int REQUEST_RESETDEALPWD = 91;
    public static int RESULT_RESETDEALPWD = 92;
}
