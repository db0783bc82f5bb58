/*
 * Collects markers in its own list and changes the map only on addToMap or removeFromMap, so
 * start, end and car markers appear or go together. location is the last marker from addMarker,
 * and setLocation moves it in place.
 */
package com.garvoza.client.base.util;

import android.content.Context;

import com.garvoza.client.R;
import com.garvoza.client.lib.mapapi.map.EMap;
import com.garvoza.client.lib.mapapi.model.ELatLng;

import java.util.*;

public class MapMarkerManager {
	private final EMap map;
	private final List<EMap.Marker> markers = new ArrayList<>();
	private EMap.Marker location;

	public MapMarkerManager(EMap map) {
		this.map = map;
	}

	public void setLocation(ELatLng latLng) {
		// Does nothing before addMarker has run, or after removeFromMap.
		if (location != null) location.position = latLng;
	}

	public void removeFromMap() {
		map.markers.removeAll(markers);
		markers.clear();
		location = null;
	}

	public void addStartMarker(double lat, double lng) {
		markers.add(new EMap.Marker(new ELatLng(lat, lng), R.mipmap.base_start));
	}

	public void addEndMarker(double lat, double lng) {
		markers.add(new EMap.Marker(new ELatLng(lat, lng), R.mipmap.base_end));
	}

	public void addMarker(Context context, double lat, double lng, int icon) {
		markers.add(location = new EMap.Marker(new ELatLng(lat, lng), icon));
	}

	public void addToMap() {
		map.markers.addAll(markers);
	}

	public void zoomToSpan() {
		// The bounds start inverted, so the first marker sets them. For markers (30,120),
		// (30.2,120.2) and (30.1,120.1), the span is (30,120) to (30.2,120.2) and the center is
		// (30.1,120.1).
		double s = 90, w = 180, n = -90, e = -180;
		for (EMap.Marker m : markers) {
			s = Math.min(s, m.position.latitude);
			n = Math.max(n, m.position.latitude);
			w = Math.min(w, m.position.longitude);
			e = Math.max(e, m.position.longitude);
		}
		map.span = new ELatLng[]{new ELatLng(s, w), new ELatLng(n, e)};
		map.setCenter((s + n) / 2, (w + e) / 2);
	}
}
