/*
 * Returns a fresh, unstarted Call for one order each time, because a Retrofit Call runs only once.
 */
package com.garvoza.client.zhuanche.model;

import com.garvoza.client.lib.http.*;
import com.garvoza.client.zhuanche.api.PassengerApi;
import com.garvoza.client.zhuanche.entry.ZCOrder;

import retrofit2.Call;

public class RunningModel {
	public Call<EmResult<ZCOrder>> findOrder(long orderId) {
		return HttpClient.create(PassengerApi.class).findOrder(orderId);
	}
}
