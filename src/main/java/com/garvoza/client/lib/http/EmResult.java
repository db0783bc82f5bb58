/*
 * Reply envelope with code, message and typed data; RunningPresenter treats code 0 as success.
 */
package com.garvoza.client.lib.http;

public class EmResult<T> {
	public int code;
	public String message;
	public T data;
}
