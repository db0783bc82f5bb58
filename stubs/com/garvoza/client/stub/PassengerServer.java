/*
 * Answers JSON envelopes of code, message and data on a free loopback port. It reads parameters
 * from both the query string and the request body, and picks the handler by the last path segment.
 * Answers come from the public fields, and some calls change them: cancelling sets status 6,
 * deleting drops a usual driver, and balance pay deducts what is owed. Unknown names get code 404.
 */
package com.garvoza.client.stub;

import com.garvoza.client.base.entry.*;
import com.garvoza.client.zhuanche.entry.*;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.*;
import java.util.*;

import okhttp3.HttpUrl;

import static java.util.stream.Collectors.toList;

/**
 * Stand-in for the passenger server, on this machine: answers PassengerApi from the data in its fields
 * (JSON can fill them). Prepay stands in for the payment services: it answers an unpaid record.
 */
public class PassengerServer {
	public Map<String, ZCOrder> orders = new HashMap<>();
	public List<Driver> drivers = new ArrayList<>();
	public List<Coupon2> coupons = new ArrayList<>();
	public Map<String, Double> balances = new HashMap<>(), orderGroupsOwing = new HashMap<>();
	public Map<String, Set<Long>> usualDrivers = new HashMap<>();
	/** Area: start price, km it covers, price per further km, per minute. */
	public Map<String, double[]> areas = new HashMap<>();
	public long yuyueTime;
	private transient HttpServer server;
	private transient HttpUrl asked;

	/** Answers the address to point Config.HOST at. */
	public String start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			URI uri = exchange.getRequestURI();
			asked = HttpUrl.get("http://h" + uri.getPath() + "?" + uri.getRawQuery() + "&" + new String(exchange.getRequestBody().readAllBytes()));
			byte[] body = answer(asked.pathSegments().get(asked.pathSize() - 2), asked.pathSegments().get(asked.pathSize() - 1)).getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return "http://localhost:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	private String q(String key) {
		return asked.queryParameter(key);
	}

	private double d(String key) {
		return Double.parseDouble(q(key));
	}

	private static String say(int code, String message, Object data) {
		return "{\"code\":" + code + ",\"message\":\"" + message + "\",\"data\":" + new Gson().toJson(data) + "}";
	}

	private String answer(String folder, String name) {
		String passenger = q("passengerId");
		Set<Long> usual = usualDrivers.getOrDefault(passenger, new HashSet<>());
		ZCOrder order = orders.get(q("orderId"));
		double[] rule = areas.get(q("areaId"));
		Double owing = orderGroupsOwing.get(q("orderGroupId")), balance = balances.getOrDefault(passenger, 0.0);
		switch (name) {
			case "findOrder":
				return say(0, "", order);
			case "cancelOrder":
				order.status = 6; // cancelled
				return say(0, "订单已取消", null);
			case "listValidCouponsByPassenger":
				return say(0, "", coupons.stream().filter(c -> c.passengerId == d("passengerId") && !c.used && c.endTime > System.currentTimeMillis()).collect(toList()));
			case "getUsuallyEmploys":
				return say(0, "", drivers.stream().filter(d -> usual.contains(d.id) && d.serviceType.equals(q("serviceType"))).collect(toList()));
			case "deleteUsuallyEmploy":
				usual.remove(Long.valueOf(q("employId")));
				return say(0, "", null);
			case "queryNearEmploys":
				double lat = d("latitude"), lng = d("longitude");
				drivers.forEach(d -> d.distance = Math.hypot(d.lat - lat, (d.lng - lng) * Math.cos(Math.toRadians(lat))) * 111195);
				return say(0, "", drivers.stream().filter(d -> d.distance <= 5000).sorted(Comparator.comparingDouble(d -> d.distance)).collect(toList()));
			case "getZhuanYuyueTime":
				return say(0, "", yuyueTime);
			case "getZhuanPrice":
				if (rule == null) return say(1, "该地区未开通", null);
				ZCBudget budget = new ZCBudget();
				budget.money = rule[0] + Math.max(0, d("mileage") - rule[1]) * rule[2] + d("time") * rule[3];
				return say(0, "", budget);
			case "prepay":
				PayInfo info = new PayInfo();
				info.orderGroupId = Long.parseLong(q("orderGroupId"));
				info.amount = d(folder.equals("unionpay") ? "txnAmt" : "amount");
				info.payType = folder;
				return say(0, "", folder.matches("wx|alipay") ? info : new Gson().toJson(info));
			case "balancesignPay":
				if (owing == null || balance < owing) return say(1, "余额不足", null);
				balances.put(passenger, balance - owing);
				orderGroupsOwing.remove(q("orderGroupId"));
				return say(0, "", null);
		}
		return say(404, name, null);
	}
}
