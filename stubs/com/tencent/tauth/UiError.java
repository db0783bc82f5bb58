/*
 * Holds an error's code, message and detail.
 */
package com.tencent.tauth;

/** Stand-in for QQ's open SDK (see Tencent). */
public class UiError {
	public int errorCode;
	public String errorMessage, errorDetail;

	public UiError(int errorCode, String errorMessage, String errorDetail) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		this.errorDetail = errorDetail;
	}
}
