/*
 * Price estimate reply; money is the amount.
 */
package com.garvoza.client.zhuanche.entry;

public class ZCBudget {
	public double money;
}
