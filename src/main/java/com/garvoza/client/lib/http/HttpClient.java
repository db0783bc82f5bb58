/*
 * Builds a new Gson-backed Retrofit client on every call from Config.HOST as it stands; Retrofit
 * rejects a base URL without a trailing slash.
 */
package com.garvoza.client.lib.http;

import com.garvoza.client.base.Config;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpClient {
	public static <T> T create(Class<T> api) {
		return new Retrofit.Builder().baseUrl(Config.HOST).addConverterFactory(GsonConverterFactory.create()).build().create(api);
	}
}
