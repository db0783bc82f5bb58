/*
 * QQ result listener that ignores cancellation; subclasses handle completion and errors.
 */
package com.garvoza.client.lib.share;

import com.tencent.tauth.IUiListener;

public abstract class ShareListener implements IUiListener {
	@Override
	public void onCancel() {
	}
}
