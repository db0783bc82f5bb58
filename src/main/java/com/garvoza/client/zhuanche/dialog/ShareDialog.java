/*
 * List dialog of share targets that reports the tapped item 1-based, so the first item gives 1;
 * the listener must be set before any tap.
 */
package com.garvoza.client.zhuanche.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.garvoza.client.zhuanche.R;

public class ShareDialog {
	private final AlertDialog dialog;
	private OnShareClickListener listener;

	public interface OnShareClickListener {
		void onShareClick(int position);
	}

	public ShareDialog(Context context) {
		dialog = new AlertDialog.Builder(context).setItems(R.array.zc_share_items, (d, which) -> listener.onShareClick(which + 1)).create();
	}

	public void setOnShareClickListener(OnShareClickListener listener) {
		this.listener = listener;
	}

	public void show() {
		dialog.show();
	}
}
