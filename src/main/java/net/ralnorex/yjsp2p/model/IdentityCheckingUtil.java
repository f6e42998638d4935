/*
 * Validates a 15- or 18-character identity card number. It returns an empty string when the number
 * is valid and otherwise the message for the first check that failed. The checks run in order:
 * length, digits, birth date and region prefix. An 18-character number also gets a check-character
 * test.
 */
package net.ralnorex.yjsp2p.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 身份证号码验证
 */
public class IdentityCheckingUtil {

    private static final String PROVINCES = "11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,50,51,52,53,54,61,62,63,64,65,71,81,82,91";
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    public static boolean isChinese(String str) {
        return Util.isCharChinese(str);
    }

    /**
     * 验证15位或18位身份证号码
     * @return 有效时为"", 否则为错误原因
     */
    public static String IDCardValidate(String idStr) throws ParseException {
        // Upper-casing lets a lowercase x match the X in CHECK_CODES.
        String id = idStr.toUpperCase();
        if (id.length() != 15 && id.length() != 18) {
            return "身份证号码长度应该为15位或18位";
        }
        // Both forms become 17 digits; a 15-character number gets 19 inserted after its first 6
        // digits, so its date becomes 19YYMMDD at positions 6 to 13.
        String ai = id.length() == 18 ? id.substring(0, 17) : id.substring(0, 6) + "19" + id.substring(6, 15);
        if (!ai.matches("\\d+")) {
            return "身份证号码15位号码都应为数字, 18位号码除最后一位外都应为数字";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        String birthday = ai.substring(6, 14);
        // Throws ParseException to the caller when the text cannot be parsed.
        Date date = format.parse(birthday);
        // The lenient parser rolls invalid dates over, for example month 13 into the next year, so
        // formatting the date back and comparing catches them; future dates are rejected as well.
        if (!format.format(date).equals(birthday) || date.after(new Date())) {
            return "身份证生日无效";
        }
        if (!PROVINCES.contains(ai.substring(0, 2))) {
            return "身份证地区编码错误";
        }
        if (id.length() == 18) {
            int sum = 0;
            // Weighted digit sum; sum % 11 indexes CHECK_CODES, so a remainder of 2 requires X as
            // the last character.
            for (int i = 0; i < 17; i++) {
                sum += (ai.charAt(i) - '0') * WEIGHTS[i];
            }
            if (CHECK_CODES.charAt(sum % 11) != id.charAt(17)) {
                return "身份证无效, 不是合法的身份证号码";
            }
        }
        return "";
    }
}
