package net.ralnorex.yjsp2p.model;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

import net.ralnorex.yjsp2p.R;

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
        return ProgressDialog.show(context, title, message);
    }

    /**
     * 千分位格式化, 有小数时保留两位
     */
    public static String fmtMicrometer(String number) {
        DecimalFormat df = new DecimalFormat(number.indexOf(".") > 0 ? "###,##0.00" : "###,##0");
        return df.format(Double.parseDouble(number));
    }

    public static boolean isEmail(String email) {
        return Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    public static boolean isMobileNO(String mobile) {
        return Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /**
     * @return 不含特殊字符时为true
     */
    public static boolean compileExChar(String str) {
        return !Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？]").matcher(str).find();
    }

    /**
     * @return 全部为汉字时为true
     */
    public static boolean isCharChinese(String str) {
        return Pattern.matches("^[\\u4e00-\\u9fa5]+$", str);
    }

    private static final String[] BANK_NAMES = {"中国银行", "中国农业银行", "中国工商银行", "中国建设银行", "中国民生银行",
            "中国邮政储蓄银行", "招商银行", "交通银行", "中国光大银行", "北京银行", "广发银行", "浦发银行", "华夏银行", "中信银行",
            "平安银行", "兴业银行", "东亚银行", "上海银行", "南京银行", "成都银行", "渤海银行", "宁波银行", "上海农商银行"};
    private static final int[] BANK_ICONS = {R.drawable.zhongguo, R.drawable.nongye, R.drawable.zhongguogongshang,
            R.drawable.jianshe, R.drawable.minsheng, R.drawable.youzheng, R.drawable.zhaoshang, R.drawable.jiaotong,
            R.drawable.guangda, R.drawable.beijing, R.drawable.guangfa, R.drawable.pufa, R.drawable.huaxia,
            R.drawable.zhongxin, R.drawable.pingan, R.drawable.xingye, R.drawable.dongya, R.drawable.shanghai,
            R.drawable.nanjing, R.drawable.chengdu, R.drawable.bohai, R.drawable.ningbo, R.drawable.shanghainongshang};

    /**
     * 银行图标 (与BankListAdapter的银行列表相同), 未知银行为null
     */
    public static Drawable getBankIconDrawable(Context context, String bankName) {
        for (int i = 0; i < BANK_NAMES.length; i++) {
            if (BANK_NAMES[i].equals(bankName)) {
                return context.getResources().getDrawable(BANK_ICONS[i]);
            }
        }
        return null;
    }
}
