/*
 * Base activity that builds its presenter and model by reflection from the subclass's type
 * arguments and makes itself the presenter's view. onCreate inflates the layout, binds ButterKnife
 * views, creates the pair, then calls initData, so initData can use both the views and mPresenter.
 */
package com.garvoza.client.base.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import java.lang.reflect.*;

import butterknife.ButterKnife;

import com.garvoza.client.R;

public abstract class MVPActivity<P extends BasePresenter, M> extends AppCompatActivity {
	protected P mPresenter;
	private ProgressDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		ButterKnife.bind(this);
		// The runtime class's direct superclass must be parameterized, presenter first and model
		// second, and both classes need no-argument constructors; otherwise this throws.
		Type[] types = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments();
		try {
			mPresenter = (P) ((Class<?>) types[0]).newInstance();
			mPresenter.setVM(this, ((Class<?>) types[1]).newInstance());
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		initData(savedInstanceState);
	}

	protected abstract int getLayoutId();

	protected abstract void initData(Bundle savedInstanceState);

	protected void initToolbar(Toolbar toolbar, String title) {
		toolbar.setTitle(title);
	}

	protected void showLoadingDialog(boolean cancelable) {
		loadingDialog = ProgressDialog.show(this, null, getString(R.string.base_loading), true, cancelable);
	}

	protected void dismissLoadingDialog() {
		if (loadingDialog != null) loadingDialog.dismiss();
	}
}
