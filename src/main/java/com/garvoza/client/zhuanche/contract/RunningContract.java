/*
 * Calls RunningPresenter makes on the order screen: refreshRoute first on every reply, then the
 * order, route and driver position, or a message.
 */
package com.garvoza.client.zhuanche.contract;

import com.garvoza.client.lib.mapapi.model.ELatLng;
import com.garvoza.client.zhuanche.entry.ZCOrder;

public interface RunningContract {
	interface RunningView {
		void showLoading();

		void refreshRoute();

		void showOrder(ZCOrder order);

		void showRoute(ELatLng location);

		void updateLocation(double lat, double lng, float bearing);

		void showToast(String msg);
	}
}
