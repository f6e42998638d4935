/*
 * Thin static wrappers: isEmpty treats null and zero-length strings alike, and showToast shows a
 * toast at once with the given duration.
 */
package com.zenbevio.secure.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class CommonUtils {

	public static boolean isEmpty(String str) {
		return TextUtils.isEmpty(str);
	}

	public static void showToast(Context context, String msg, int duration) {
		Toast.makeText(context, msg, duration).show();
	}
}
