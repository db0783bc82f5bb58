/*
 * Opens the dialer with the number filled in; ACTION_DIAL never places the call itself.
 */
package com.garvoza.client.lib.util;

import android.content.*;
import android.net.Uri;

public class PhoneUtil {
	public static void call(Context context, String number) {
		context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
	}
}
