/*
 * Map camera state with a builder. build returns the builder's own instance, so further builder
 * calls change a status that has already been built.
 */
package com.garvoza.client.lib.mapapi.map;

public class EMapStatus {
	public float direction;
	public double latitude, longitude;

	public static class Builder {
		private final EMapStatus status = new EMapStatus();

		public Builder direction(float direction) { status.direction = direction; return this; }

		public Builder latitude(double latitude) { status.latitude = latitude; return this; }

		public Builder longitude(double longitude) { status.longitude = longitude; return this; }

		public EMapStatus build() { return status; }
	}
}
