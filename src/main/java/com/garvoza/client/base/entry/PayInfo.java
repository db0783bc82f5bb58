/*
 * Public-field data holder for a payment: order group, amount, type, paid flag.
 */
package com.garvoza.client.base.entry;

public class PayInfo {
	public long orderGroupId;
	public double amount;
	public String payType;
	public boolean paid;
}
