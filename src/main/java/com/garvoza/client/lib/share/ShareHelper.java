/*
 * Shares a title, summary and link, set through Builder, to QQ, WeChat or SMS. QQ results reach
 * the listener only when the activity forwards onActivityResult to the static onActivityResult, so
 * setShareListener must run before shareToQQ. WeChat and SMS report nothing back here.
 */
package com.garvoza.client.lib.share;

import android.app.Activity;
import android.content.*;
import android.net.Uri;
import android.os.Bundle;

import com.garvoza.client.R;
import com.tencent.mm.opensdk.modelmsg.*;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

public class ShareHelper {
	private final Activity activity;
	private ShareListener shareListener;

	public ShareHelper(Activity activity) {
		this.activity = activity;
	}

	public void setShareListener(ShareListener shareListener) {
		this.shareListener = shareListener;
	}

	public void shareToQQ(Activity activity, Builder builder) {
		Bundle params = new Bundle();
		params.putString("title", builder.title);
		params.putString("summary", builder.summary);
		params.putString("targetUrl", builder.url);
		// Uses the activity argument, not the field, both for the SDK instance and for starting
		// the share screen; unset Builder fields go in as null.
		Tencent.createInstance(activity.getString(R.string.qq_app_id), activity).shareToQQ(activity, params, shareListener);
	}

	public void shareToWeChat(Builder builder) {
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.message = new WXMediaMessage(new WXWebpageObject(builder.url));
		req.message.title = builder.title;
		req.message.description = builder.summary;
		WXAPIFactory.createWXAPI(activity, activity.getString(R.string.wx_app_id)).sendReq(req);
	}

	public void shareBySms(Context context, Builder builder) {
		// smsto: with no number lets the user choose the recipient; only the summary is sent, so
		// any link must be inside it.
		context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", builder.summary));
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data, ShareListener listener) {
		Tencent.onActivityResultData(requestCode, resultCode, data, listener);
	}

	public static class Builder {
		private String title, summary, url;

		public Builder title(String title) { this.title = title; return this; }

		public Builder summary(String summary) { this.summary = summary; return this; }

		public Builder url(String url) { this.url = url; return this; }
	}
}
