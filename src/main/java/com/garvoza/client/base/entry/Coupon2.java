/*
 * Public-field data holder for a coupon: ids, end time and used flag.
 */
package com.garvoza.client.base.entry;

public class Coupon2 {
	public long id, passengerId, endTime;
	public boolean used;
}
