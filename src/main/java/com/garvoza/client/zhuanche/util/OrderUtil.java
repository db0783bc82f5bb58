/*
 * Maps statuses 0 to 4 to their titles; any other status, such as 5 or -1, gives an empty string.
 */
package com.garvoza.client.zhuanche.util;

import com.garvoza.client.zhuanche.entry.ZCOrder;

public class OrderUtil {
	private static final String[] TITLES = {"等待司机接单", "已派单", "司机正在赶来", "司机已到达", "行程中"};

	public static String getTitle(ZCOrder order) {
		return order.status >= 0 && order.status < TITLES.length ? TITLES[order.status] : "";
	}
}
