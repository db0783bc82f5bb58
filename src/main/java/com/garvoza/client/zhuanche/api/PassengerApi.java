/*
 * Declares the Retrofit HTTP endpoints this module calls for coupons, usual and nearby drivers,
 * the booking timeout, price estimates, payments and orders. Each method only builds a Call; the
 * caller must execute or enqueue it, and its relative path is resolved against the base URL of the
 * Retrofit instance that creates the interface. GET methods send their arguments as query
 * parameters, while each POST is form-encoded, so its @Field arguments travel in the request body.
 * Replies come wrapped in EmResult, or in EmResult2 for the coupon and driver lookups.
 */
package com.garvoza.client.zhuanche.api;

import com.google.gson.JsonObject;
import com.garvoza.client.base.entry.Coupon2;
import com.garvoza.client.base.entry.Driver;
import com.garvoza.client.base.entry.PayInfo;
import com.garvoza.client.lib.http.EmResult;
import com.garvoza.client.lib.http.EmResult2;
import com.garvoza.client.zhuanche.entry.ZCBudget;
import com.garvoza.client.zhuanche.entry.ZCOrder;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Parameters differ from call to call. The driver calls carry appKey, timestamp and token, with
 * queryNearDrivers taking the timestamp as a String and the others as a long. getPrice sends sign
 * and appId instead, and getYuyueTime takes no parameters at all. Among the prepay calls, the
 * WeChat one returns a JsonObject, Alipay a PayInfo, and Bestpay and UnionPay a String. Bestpay
 * also needs a memberId, and UnionPay sends its amount as "txnAmt". findOrder and cancelOrder need
 * only the order id.
 */
public interface PassengerApi {


    //查询可用优惠券
    @GET("api/zhuanche/listValidCouponsByPassenger")
    public Call<EmResult2<Coupon2>> listCoupons(@Query("passengerId") long passengerId,
                                                 @Query("appKey") String appKey);



    //查询乘客常用司机
    @GET("passenger/api/rest/v4up/getUsuallyEmploys")
    public Call<EmResult2<Driver>> getUsualDrivers(@Query("passengerId") long passengerId,
                                                    @Query("serviceType") String serviceType,
                                                    @Query("status") int status,
                                                    @Query("latitude") double lat,
                                                    @Query("longitude") double lng,
                                                    @Query("appKey") String appKey,
                                                    @Query("timestamp") long timestamp,
                                                    @Query("token") String token);

    //删除乘客常用司机
    @FormUrlEncoded
    @POST("passenger/api/rest/v4up/deleteUsuallyEmploy")
    public Call<EmResult<Object>> deleteUsualDriver(@Field("passengerId") long passengerId,
                                                     @Field("employId") long employId,
                                                     @Field("serviceType") String serviceType,
                                                     @Field("timestamp") long timestamp,
                                                     @Field("appKey") String appKey,
                                                     @Field("token") String token);


    //查询周边车辆信息
    @GET("passenger/api/rest/v4up/queryNearEmploys")
    public Call<EmResult2<Driver>> queryNearDrivers(@Query("latitude") double lat,
                                                     @Query("longitude") double lng,
                                                     @Query("timestamp") String timestamp,
                                                     @Query("appKey") String appKey,
                                                     @Query("token") String token);

    //查询预约时间超时时长
    @GET("passenger/api/rest/v4up/getZhuanYuyueTime")
    public Call<EmResult<Long>> getYuyueTime();


    //计算预估价格
    @GET("common/api/rest/v4up/getZhuanPrice")
    public Call<EmResult<ZCBudget>> getPrice(@Query("areaId") long areaId,
                                              @Query("time") int time,
                                              @Query("mileage") double mileage,
                                              @Query("passengerPhone") String passengerPhone,
                                              @Query("serviceType") String serviceType,
                                              @Query("sign") String sign,
                                              @Query("appId") String appId);


    //预支付接口
    //微信
    @FormUrlEncoded
    @POST("api/zhuanche/v4up/wx/prepay")
    public Call<EmResult<JsonObject>> prepayWx(@Field("orderGroupId") long orderGroupId,
                                       @Field("amount") double amount,
                                       @Field("groupType") String type);

    //支付宝
    @FormUrlEncoded
    @POST("api/zhuanche/v4up/alipay/prepay")
    public Call<EmResult<PayInfo>> prepayAlipay(@Field("orderGroupId") long orderGroupId,
                                                 @Field("amount") double amount,
                                                 @Field("groupType") String type);

    //翼支付
    @FormUrlEncoded
    @POST("api/zhuanche/v4up/bestpay/prepay")
    public Call<EmResult<String>> prepayBestpay(@Field("orderGroupId") long orderGroupId,
                                                 @Field("amount") double amount,
                                                 @Field("groupType") String type,
                                                 @Field("memberId") long memberId);

    //银联
    @FormUrlEncoded
    @POST("api/zhuanche/v4up/unionpay/prepay")
    public Call<EmResult<String>> prepayUnionpay(@Field("orderGroupId") long orderGroupId,
                                                  @Field("txnAmt") double txnAmt,
                                                  @Field("groupType") String type);

    //余额支付
    @FormUrlEncoded
    @POST("api/zhuanche/v4up/balancesignPay")
    public Call<EmResult<Object>> balancePay(@Field("orderGroupId") long orderGroupId,
                                              @Field("passengerId") long passengerId,
                                              @Field("payType") String payType,
                                              @Field("groupType") String orderType);

    //查询订单（带车辆位置）
    @GET("api/zhuanche/v4up/findOrder")
    public Call<EmResult<ZCOrder>> findOrder(@Query("orderId") long orderId);

    //取消订单
    @FormUrlEncoded
    @POST("api/zhuanche/v4up/cancelOrder")
    public Call<EmResult<Object>> cancelOrder(@Field("orderId") long orderId);
}
