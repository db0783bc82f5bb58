/*
 * Public-field data holder for a driver: id, service type, position, distance.
 */
package com.garvoza.client.base.entry;

public class Driver {
	public long id;
	public String serviceType;
	public double lat, lng, distance;
}
