package com.tencent.tauth;

import android.app.Activity;
import android.content.*;
import android.os.Bundle;

/** Stand-in for QQ's open SDK, which no registry serves: starts QQ's share screen, and turns its result into the listener's calls. */
public class Tencent {
	private static final int REQUEST_QQ_SHARE = 10103;

	public static Tencent createInstance(String appId, Context context) {
		// appId and context are ignored here, while the real SDK binds its instance to that app
		// ID.
		return new Tencent();
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		activity.startActivityForResult(new Intent("com.tencent.mobileqq.SHARE").putExtras(params), REQUEST_QQ_SHARE);
	}

	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		if (requestCode != REQUEST_QQ_SHARE) return false;
		if (resultCode != Activity.RESULT_OK) listener.onCancel();
		else if (data != null && data.hasExtra("errorCode")) listener.onError(new UiError(data.getIntExtra("errorCode", 0), data.getStringExtra("errorMessage"), null));
		else listener.onComplete(data);
		return true;
	}
}
