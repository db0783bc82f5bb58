/*
 * View that owns one EMap for its whole life; the settings return this only so that calls can
 * chain.
 */
package com.garvoza.client.lib.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The app's own map view, for a map SDK that can't be had: it draws nothing, so settings and lifecycle do nothing. */
public class EMapView extends View {
	public final EMap map = new EMap();

	public interface MapListener {
		void onMapReady(EMap map);
	}

	public EMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMapListener(MapListener listener) {
		// Calls the listener at once, before setMapListener returns, and keeps no reference to it,
		// so it fires once per call; a null listener throws.
		listener.onMapReady(map);
	}

	public EMapView setMyLocationEnabled(boolean enabled) { return this; }

	public EMapView showZoomControls(boolean show) { return this; }

	public EMapView setRotateGesturesEnabled(boolean enabled) { return this; }

	public EMapView setZoomGesturesEnabled(boolean enabled) { return this; }

	public EMapView setOverlookingGesturesEnabled(boolean enabled) { return this; }

	public EMapView setScrollGesturesEnabled(boolean enabled) { return this; }

	public EMapView setCompassEnabled(boolean enabled) { return this; }

	public void onStart() { }

	public void onResume() { }

	public void onPause() { }

	public void onStop() { }

	public void onDestroy() { }

	public void onLowMemory() { }
}
