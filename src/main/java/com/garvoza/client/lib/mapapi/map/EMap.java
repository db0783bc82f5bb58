/*
 * Holds state only: callers such as MapMarkerManager edit markers and span directly, and status
 * changes by being replaced.
 */
package com.garvoza.client.lib.mapapi.map;

import com.garvoza.client.lib.mapapi.model.ELatLng;

import java.util.*;

/** The app's own map, for a map SDK that can't be had: it keeps its status, span and markers, and draws nothing. */
public class EMap {
	public final List<Marker> markers = new ArrayList<>();
	public EMapStatus status = new EMapStatus();
	/** South-west and north-east corners. */
	public ELatLng[] span;

	public void setMapStatus(EMapStatus status) {
		this.status = status;
	}

	public void setCenter(double lat, double lng) {
		// Carries the direction over; latitude and longitude are the only other status fields.
		status = new EMapStatus.Builder().direction(status.direction).latitude(lat).longitude(lng).build();
	}

	public static class Marker {
		/**
		 * Mutable, so a marker can move without being removed and added again.
		 */
		public ELatLng position;
		public final int icon;

		public Marker(ELatLng position, int icon) {
			this.position = position;
			this.icon = icon;
		}
	}
}
