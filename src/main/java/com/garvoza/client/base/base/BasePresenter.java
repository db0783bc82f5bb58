/*
 * Holds a presenter's view and model, both null until setVM is called.
 */
package com.garvoza.client.base.base;

public abstract class BasePresenter<V, M> {
	protected V mView;
	protected M mModel;

	public void setVM(V view, M model) {
		mView = view;
		mModel = model;
	}
}
