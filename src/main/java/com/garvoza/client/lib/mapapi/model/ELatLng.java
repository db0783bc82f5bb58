/*
 * Immutable coordinate pair in degrees; a marker moves by getting a new one.
 */
package com.garvoza.client.lib.mapapi.model;

public class ELatLng {
	public final double latitude, longitude;

	public ELatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
