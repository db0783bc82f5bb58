/*
 * Robolectric tests of the running-order screen, cancellation and the passenger API, all run
 * against a PassengerServer filled from the JSON below. The constructor points Config.HOST at it
 * before any client is built, so the activities' own clients reach it too. Tests open screens
 * through ARouter and pump the main looper with until while the server answers.
 */
package com.garvoza.client;

import android.app.*;
import android.content.Intent;
import android.os.*;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garvoza.client.base.*;
import com.garvoza.client.lib.http.HttpClient;
import com.garvoza.client.lib.mapapi.map.*;
import com.garvoza.client.stub.PassengerServer;
import com.garvoza.client.zhuanche.activity.ZCRunningActivity;
import com.garvoza.client.zhuanche.api.PassengerApi;
import com.garvoza.client.zhuanxian.entry.CityLine;
import com.google.gson.Gson;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private final Gson gson = new Gson();
	/**
	 * Only the first coupon belongs to passenger 5 and is unexpired, because the second has
	 * endTime 0. Area 1 charges 10 for the first 3 km, then 2 per km and 0.5 per minute. Passenger
	 * 5 has 50 against two debts of 30.
	 */
	private final PassengerServer server = gson.fromJson("{orders:{7:{id:7,startLat:30,startLng:120,endLat:30.2,endLng:120.2,carTypeName:C,carNumber:N,"
			+ "employName:W,employNo:7,employPhone:138,employLat:30.1,employLng:120.1}},coupons:[{passengerId:5,endTime:9e12},{passengerId:5},{endTime:9e12}],"
			+ "drivers:[{id:1,serviceType:z,lat:30.01},{id:2,serviceType:d,lat:30.001},{id:3,serviceType:z,lat:30.1}],usualDrivers:{5:[1,2]},"
			+ "balances:{5:50},orderGroupsOwing:{9:30,10:30},areas:{1:[10,3,2,0.5]},yuyueTime:30}", PassengerServer.class);
	private final PassengerApi api;

	public AppTest() throws Exception {
		Config.HOST = server.start();
		api = HttpClient.create(PassengerApi.class);
	}

	@After
	public void stop() {
		server.stop();
		// ARouter's destroy acts only in debug mode, so debug is switched on first.
		ARouter.openDebug();
		ARouter.getInstance().destroy();
	}

	/** Runs the main looper until done, for the server answers on another thread. */
	private static void until(BooleanSupplier done) throws Exception {
		// Gives up without failing after about 5 s (500 × 10 ms). The sleep lets the server
		// answer, and idle runs the Retrofit callback posted to the main looper.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static Intent started() {
		// Pops the most recently started intent, so several starts come back newest first.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Opens order 7 through its route, as the app does. */
	private Activity open(int status, int bookStatus) throws Exception {
		if (server.orders.containsKey("7")) server.orders.get("7").status = status;
		ARouter.getInstance().build("/zhuanche/ZCRunningActivity").withLong("orderId", 7).withInt("bookStatus", bookStatus).navigation();
		// Building from the started intent delivers the route's extras; the wait ends once the
		// loading dialog closes.
		Activity a = Robolectric.buildActivity(ZCRunningActivity.class, started()).setup().get();
		until(() -> !ShadowDialog.getLatestDialog().isShowing());
		return a;
	}

	private static EMap map(Activity a) {
		return ((EMapView) a.findViewById(R.id.mapView)).map;
	}

	/** Clicks, then lets ButterKnife take the next click. */
	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void more(Activity a, int item) {
		click(a, R.id.more);
		((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(item).performClick();
	}

	@Test
	public void showsOrder() throws Exception {
		Activity a = open(2, 1);
		assertEquals("接单司机:W(7)", ((TextView) a.findViewById(R.id.zc_tv_driver_info)).getText());
		assertFalse(a.findViewById(R.id.zc_yu_yue_layout).isShown());
		assertTrue(open(0, 1).findViewById(R.id.zc_yu_yue_layout).isShown());
		assertTrue(open(5, 0).isFinishing());
	}

	@Test
	public void showsRouteThenStartsOnSavedCar() throws Exception {
		EMap map = map(open(2, 0));
		// Marker 2 is the car. The center is (30 + 30.2) / 2, compared as a float to match 30.1.
		assertEquals(R.mipmap.zc + " 30.2 30.1", map.markers.get(2).icon + " " + map.span[1].latitude + " " + (float) map.status.latitude);
		server.orders.clear();
		// With no order, the presenter saves nothing, so the expected 120.1 is the float saved by
		// the previous load.
		assertEquals(120.1f, map(open(0, 0)).status.longitude, 0);
	}

	@Test
	public void refreshes() throws Exception {
		Activity a = open(2, 0);
		server.orders.get("7").employLat = 31;
		more(a, 0);
		until(() -> map(a).markers.get(2).position.latitude == 31);
	}

	@Test
	public void cancels() throws Exception {
		Activity a = open(1, 0);
		// At status 1, child 1 is cancel. OK on the cancel screen makes the server set order 7 to
		// status 6, and the refresh that follows finishes the running screen.
		more(a, 1);
		Activity cancel = Robolectric.buildActivity(CancelOrderActivity.class, started()).setup().get();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		until(cancel::isFinishing);
		more(a, 0);
		until(a::isFinishing);
		assertTrue(a.isFinishing());
	}

	@Test
	public void callsHotlineEmergencyAndDriverButNoCancelOnceUnderWay() throws Exception {
		Activity a = open(4, 0);
		more(a, 1);
		more(a, 2);
		click(a, R.id.zc_iv_driver_phone);
		// Started intents come back newest first: driver, then emergency, then hotline, the
		// reverse of the clicks.
		assertEquals("tel:138 tel:110 tel:4000000000", started().getDataString() + " " + started().getDataString() + " " + started().getDataString());
	}

	@Test
	public void sharesBySmsAndToQQ() throws Exception {
		Activity a = open(2, 0);
		more(a, 4);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		String link = Config.HOST + "passenger/api/rest/v4/point/alwayspoint/7";
		assertEquals("我的行程" + link, started().getStringExtra("sms_body"));
		more(a, 4);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent qq = started();
		assertEquals(link, qq.getStringExtra("targetUrl"));
		// A RESULT_OK reply without data goes to onComplete through Tencent.onActivityResultData,
		// and the screen should toast.
		shadowOf(a).receiveResult(qq, Activity.RESULT_OK, null);
		assertNotNull(ShadowToast.getLatestToast());
	}

	@Test
	public void answersCouponsAndDrivers() throws Exception {
		assertEquals(1, api.listCoupons(5, "k").execute().body().data.size());
		// Seen from (30, 0), driver 2 is about 111 m away and driver 1 about 1112 m; driver 3,
		// about 11 km away, is past the 5000 m limit.
		assertEquals(2, api.queryNearDrivers(30, 0, "0", "k", "t").execute().body().data.get(0).id);
		retrofit2.Call<?> usual = api.getUsualDrivers(5, "z", 0, 0, 0, "k", 0, "t");
		// Driver 2 is of type d, so only driver 1 is listed; clone is needed because a Call
		// executes only once.
		assertTrue(gson.toJson(usual.execute().body()).contains("[{\"id\":1,"));
		api.deleteUsualDriver(5, 1, "z", 0, "k", "t").execute();
		assertTrue(gson.toJson(usual.clone().execute().body()).contains("[]"));
	}

	@Test
	public void answersTimeoutAndPrice() throws Exception {
		assertEquals(30, (long) api.getYuyueTime().execute().body().data);
		// 10 + (8 − 3) × 2 + 20 × 0.5 = 30, with mileage 8 and 20 minutes.
		assertEquals(30, api.getPrice(1, 20, 8, "p", "z", "s", "a").execute().body().data.money, 0);
	}

	@Test
	public void prepaysUnpaidAndPaysFromBalanceOnlyWhenEnough() throws Exception {
		assertFalse(api.prepayAlipay(9, 12.5, "z").execute().body().data.paid);
		assertEquals(12.5, api.prepayWx(9, 12.5, "z").execute().body().data.get("amount").getAsDouble(), 0);
		assertTrue((api.prepayBestpay(9, 12.5, "z", 5).execute().body().data + api.prepayUnionpay(9, 12.5, "z").execute().body().data).matches(".*12.5.*12.5.*"));
		api.balancePay(9, 5, "b", "z").execute();
		// The first payment takes 30 from 50, leaving 20, which is too little for the second debt
		// of 30.
		assertEquals("余额不足", api.balancePay(10, 5, "b", "z").execute().body().message);
		assertEquals(20, server.balances.get("5"), 0);
	}

	@Test
	public void cityLinePassesThroughParcel() throws Exception {
		CityLine line = gson.fromJson("{startAddress:a,startCity:b,baocheAreaId:1,pincheAreaId:2,jihuoAreaId:3,endCity:c,companyId:4,endAddress:d,"
				+ "companyName:e,lineId:5,appKey:f,baocheMoney:6.5,pincheMoney:7.5,jihuoMoney:8.5,peopleNumber:9}", CityLine.class);
		Parcel parcel = Parcel.obtain();
		line.writeToParcel(parcel, 0);
		// The parcel must be rewound before it is read back; comparing the Gson JSON checks every
		// field without equals.
		parcel.setDataPosition(0);
		assertEquals(gson.toJson(line), gson.toJson(CityLine.CREATOR.createFromParcel(parcel)));
	}
}
