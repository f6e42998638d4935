/*
 * Static helpers for progress dialogs, thousands formatting, pattern checks on email, mobile
 * numbers, punctuation and Han characters, and a bank icon lookup.
 */
package net.ralnorex.yjsp2p.model;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

import net.ralnorex.yjsp2p.app.adapter.BankListAdapter;

/**
 * 常用工具
 */
public class Util {

    /**
     * 显示一个进度框
     * @param message 内容
     * @param title 标题
     */
    public static ProgressDialog showProgressDialog(Context context, String message, String title) {
        // ProgressDialog.show takes the title before the message, so the arguments are swapped
        // here.
        return ProgressDialog.show(context, title, message);
    }

    /**
     * 千分位格式化, 有小数时保留两位
     */
    public static String fmtMicrometer(String number) {
        // A dot after the first character selects two decimals: 1234567.8 gives 1,234,567.80,
        // while 1234 gives 1,234; a non-numeric string makes parseDouble throw
        // NumberFormatException.
        DecimalFormat df = new DecimalFormat(number.indexOf(".") > 0 ? "###,##0.00" : "###,##0");
        return df.format(Double.parseDouble(number));
    }

    public static boolean isEmail(String email) {
        return Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    public static boolean isMobileNO(String mobile) {
        // Matches eleven digits that start with 1, with a second digit from 3 to 9.
        return Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /**
     * @return 不含特殊字符时为true
     */
    public static boolean compileExChar(String str) {
        // find() looks for any one of the listed ASCII or full-width punctuation characters
        // anywhere in the string.
        return !Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？]").matcher(str).find();
    }

    /**
     * @return 全部为汉字时为true
     */
    public static boolean isCharChinese(String str) {
        // The + requires at least one character, so an empty string returns false.
        return Pattern.matches("^[\\u4e00-\\u9fa5]+$", str);
    }

    /**
     * 银行图标 (取自BankListAdapter的银行列表), 未知银行为null
     */
    public static Drawable getBankIconDrawable(Context context, String bankName) {
        // A new adapter is built on each call and searched in order for an exact name match; the
        // icon of the first match is returned.
        BankListAdapter banks = new BankListAdapter(context);
        for (int i = 0; i < banks.getCount(); i++) {
            BankListAdapter.Bank bank = (BankListAdapter.Bank) banks.getItem(i);
            if (bank.getBankName().equals(bankName)) {
                return context.getResources().getDrawable(bank.getBankIcnId());
            }
        }
        return null;
    }
}
