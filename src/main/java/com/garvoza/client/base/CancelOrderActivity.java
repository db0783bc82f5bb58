/*
 * Asks the user to confirm cancelling an order, sends the cancellation, then closes itself.
 * ARouter fills orderId from the "order_id" extra before the dialog is built. OK enqueues
 * cancelOrder with this activity as the callback, and each callback toasts a message and finishes.
 */
package com.garvoza.client.base;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.*;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garvoza.client.R;
import com.garvoza.client.lib.http.*;
import com.garvoza.client.lib.widget.ToastUtil;
import com.garvoza.client.zhuanche.api.PassengerApi;

import retrofit2.*;

@Route(path = "/base/CancelOrderActivity")
public class CancelOrderActivity extends AppCompatActivity implements Callback<EmResult<Object>> {
	@Autowired(name = "order_id")
	long orderId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ARouter.getInstance().inject(this);
		// The dialog is not cancelable, so back or an outside tap can't leave the activity open
		// without it; only its two buttons end it.
		new AlertDialog.Builder(this).setMessage(R.string.base_cancel_confirm).setCancelable(false)
				.setPositiveButton(android.R.string.ok, (d, w) -> HttpClient.create(PassengerApi.class).cancelOrder(orderId).enqueue(this))
				.setNegativeButton(android.R.string.cancel, (d, w) -> finish()).show();
	}

	@Override
	public void onResponse(Call<EmResult<Object>> call, Response<EmResult<Object>> response) {
		// A null body, which Retrofit gives for a non-2xx status, falls back to the HTTP message;
		// the reply's code is not checked.
		ToastUtil.show(this, response.body() == null ? response.message() : response.body().message);
		finish();
	}

	@Override
	public void onFailure(Call<EmResult<Object>> call, Throwable t) {
		ToastUtil.show(this, t.getMessage());
		finish();
	}
}
