/*
 * Ride order from the server: status, route ends, car, driver details, and the driver's position
 * and heading in the employ fields.
 */
package com.garvoza.client.zhuanche.entry;

public class ZCOrder {
	public long id, serverTime;
	public int status;
	public boolean treatment;
	public String startAddress, endAddress, carTypeName, carNumber, employName, employNo, employPhone, employPhoto;
	public double startLat, startLng, endLat, endLng;
	public double employLat, employLng;
	public float employDirection;
}
