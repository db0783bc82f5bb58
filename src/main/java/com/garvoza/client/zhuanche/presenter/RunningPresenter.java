/*
 * Loads an order through the model and pushes it to the view; setVM must have run first. Both
 * query methods share this one callback, and only queryOrder also shows loading. A good reply
 * saves the driver's position and heading to preferences as floats, so they outlast the order.
 */
package com.garvoza.client.zhuanche.presenter;

import android.content.Context;

import com.garvoza.client.base.base.BasePresenter;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.http.EmResult;
import com.garvoza.client.lib.mapapi.model.ELatLng;
import com.garvoza.client.zhuanche.contract.RunningContract;
import com.garvoza.client.zhuanche.entry.ZCOrder;
import com.garvoza.client.zhuanche.model.RunningModel;

import retrofit2.*;

public class RunningPresenter extends BasePresenter<RunningContract.RunningView, RunningModel> implements Callback<EmResult<ZCOrder>> {
	private ZCOrder order;

	public ZCOrder getOrder() {
		return order;
	}

	public void queryOrder(Context context, long orderId) {
		mView.showLoading();
		mModel.findOrder(orderId).enqueue(this);
	}

	public void refreshOrder(long orderId) {
		mModel.findOrder(orderId).enqueue(this);
	}

	@Override
	public void onResponse(Call<EmResult<ZCOrder>> call, Response<EmResult<ZCOrder>> response) {
		mView.refreshRoute();
		EmResult<ZCOrder> result = response.body();
		// A null body, which Retrofit gives for a non-2xx status, shows the HTTP message; a
		// nonzero code shows the server's message.
		if (result == null || result.code != 0) {
			mView.showToast(result == null ? response.message() : result.message);
			return;
		}
		mView.showOrder(order = result.data);
		// showOrder also receives null data, so the view must accept it; the method stops only
		// after that call.
		if (order == null) return;
		App.getPreferences().edit().putFloat("lat", (float) order.employLat).putFloat("lng", (float) order.employLng)
				.putFloat("direction", order.employDirection).apply();
		mView.showRoute(new ELatLng(order.employLat, order.employLng));
		mView.updateLocation(order.employLat, order.employLng, order.employDirection);
	}

	@Override
	public void onFailure(Call<EmResult<ZCOrder>> call, Throwable t) {
		mView.refreshRoute();
		mView.showToast(t.getMessage());
	}
}
