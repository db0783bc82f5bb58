/*
 * Shows a short toast from text, or from a string resource resolved first.
 */
package com.garvoza.client.lib.widget;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	public static void show(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showRes(Context context, int res) {
		show(context, context.getString(res));
	}
}
