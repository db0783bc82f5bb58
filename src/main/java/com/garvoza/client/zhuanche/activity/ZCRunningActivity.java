/*
 * Shows an order that is under way: a map with start, end and car markers, the order's time,
 * addresses and car type, and a driver card once the status moves past 1. initData injects the
 * routed extras, registers as map listener and asks the presenter to query the order, which then
 * calls back showOrder, showRoute, updateLocation, showLoading and refreshRoute. Map drawing waits
 * for onMapReady, which creates mapController and routeOverlay; route and location calls made
 * before that are ignored. The top menu and the driver phone button read the presenter's order,
 * while sharing uses the order last passed to showOrder.
 */
package com.garvoza.client.zhuanche.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.tencent.tauth.UiError;
import com.garvoza.client.base.Config;
import com.garvoza.client.base.base.MVPActivity;
import com.garvoza.client.base.util.MapMarkerManager;
import com.garvoza.client.base.view.MorePopup;
import com.garvoza.client.lib.app.App;
import com.garvoza.client.lib.share.ShareHelper;
import com.garvoza.client.lib.share.ShareListener;
import com.garvoza.client.lib.util.LogUtil;
import com.garvoza.client.lib.util.PhoneUtil;
import com.garvoza.client.lib.util.TimeUtil;
import com.garvoza.client.lib.mapapi.map.EMap;
import com.garvoza.client.lib.mapapi.map.EMapStatus;
import com.garvoza.client.lib.mapapi.map.EMapView;
import com.garvoza.client.lib.mapapi.model.ELatLng;
import com.garvoza.client.lib.widget.CircleImageView;
import com.garvoza.client.lib.widget.ToastUtil;
import com.garvoza.client.zhuanche.R;
import com.garvoza.client.zhuanche.R2;
import com.garvoza.client.zhuanche.contract.RunningContract;
import com.garvoza.client.zhuanche.dialog.ShareDialog;
import com.garvoza.client.zhuanche.entry.ZCOrder;
import com.garvoza.client.zhuanche.model.RunningModel;
import com.garvoza.client.zhuanche.presenter.RunningPresenter;
import com.garvoza.client.zhuanche.util.OrderUtil;

@Route(path = "/zhuanche/ZCRunningActivity")
public class ZCRunningActivity extends MVPActivity<RunningPresenter, RunningModel> implements EMapView.MapListener, RunningContract.RunningView {

    @BindView(R2.id.mapView)
    EMapView mMapView;
    /**
     * Stays null until onMapReady receives a non-null map, so updateLocation skips the camera move
     * before then.
     */
    private EMap mapController;
    /**
     * Created in onMapReady together with mapController; while null, showRoute and updateLocation
     * leave markers untouched.
     */
    private MapMarkerManager routeOverlay;

    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.more)
    View more;
    @BindView(R2.id.zc_root)
    View rootView;
    @BindView(R2.id.zc_tv_order_time)
    TextView tvTime;
    @BindView(R2.id.zc_tv_start)
    TextView tvStart;
    @BindView(R2.id.zc_tv_end)
    TextView tvTo;
    @BindView(R2.id.zc_tv_car_type)
    TextView tvType;
    @BindView(R2.id.zc_yu_yue_layout)
    RelativeLayout yuyueLayout;
    @BindView(R2.id.zc_driver_container)
    View driverContainer;
    @BindView(R2.id.zc_driver_head)
    CircleImageView driverHead;
    @BindView(R2.id.zc_tv_driver_info)
    TextView tvDriverInfo;
    @BindView(R2.id.zc_tv_car_info)
    TextView carInfo;
    /**
     * Rebuilt on every showShareMenu call and read by the dialog's click listener when a target is
     * picked.
     */
    private String alwaysPointUrl;

    @OnClick(R2.id.more)
    void topMore() {
        // The menu needs a loaded order for its status; until the presenter has one, tapping
        // "more" does nothing.
        ZCOrder order = mPresenter.getOrder();
        if (order == null) return;

        MorePopup menu = new MorePopup(this, 2, order.status);
        menu.setOnItemClickListener(new MorePopup.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Phone numbers are looked up in preferences at click time; a missing key yields
                // null, which callPhone skips without dialing.
                SharedPreferences sp = App.getPreferences();
                switch (position) {
                    case 1:
                        // 刷新
                        mPresenter.refreshOrder(orderId);
                        break;
                    case 2:
                        // 取消订单
                        ARouter.getInstance().build("/base/CancelOrderActivity")
                                .withLong("order_id", orderId)
                                .withInt("order_type", 2)
                                .navigation();
                        break;
                    case 3:
                        // 呼叫热线
                        callPhone(sp.getString("hot line phone", null));
                        break;
                    case 4:
                        // 一键报警
                        callPhone(sp.getString("emergency phone", null));
                        break;
                    case 5:
                        // 分享行程
                        showShareMenu();
                        break;
                }
            }
        });
        menu.showAsDropDown(more);
    }

    /**
     * Both the dialog and the helper are created on the first share and reused on later shares.
     */
    private ShareDialog shareMenu;
    private ShareHelper shareHelper;

    private void showShareMenu() {
        // The share link needs the order id set by showOrder; an id of 0 returns before any dialog
        // is shown.
        if(order.id==0)return;
        // For an order id of 42 the link is Config.HOST followed by
        // "passenger/api/rest/v4/point/alwayspoint/42".
        alwaysPointUrl= Config.HOST + "passenger/api/rest/v4/point/alwayspoint/" + order.id;
        if (shareHelper == null) {
            shareHelper = new ShareHelper(this);
            // shareListener gets results here directly and also through onActivityResult for flows
            // that come back as an activity result.
            shareHelper.setShareListener(shareListener);
        }

        if (shareMenu == null) {
            shareMenu = new ShareDialog(this);
            // The listener is set only once, but it reads alwaysPointUrl at click time, so the
            // reused dialog always shares the latest link.
            shareMenu.setOnShareClickListener(new ShareDialog.OnShareClickListener() {
                @Override
                public void onShareClick(int position) {
                    // The summary is the title text with the link appended, so the link is still
                    // visible where only the summary is shown.
                    ShareHelper.Builder builder = new ShareHelper.Builder()
                            .title(getString(R.string.zc_my_line))
                            .summary(getString(R.string.zc_my_line) + alwaysPointUrl)
                            .url(alwaysPointUrl);
                    // Position 1 shares to QQ, 2 to WeChat and 3 by SMS; any other position builds
                    // the content and shares nothing.
                    switch (position) {
                        case 1:
                            shareHelper.shareToQQ(ZCRunningActivity.this, builder);
                            break;
                        case 2:
                            shareHelper.shareToWeChat(builder);
                            break;
                        case 3:
                            shareHelper.shareBySms(ZCRunningActivity.this, builder);
                            break;
                    }
                }
            });
        }
        shareMenu.show();
    }

    @OnClick({R2.id.zc_iv_driver_phone})
    void callDriverPhone() {
        ZCOrder order = mPresenter.getOrder();
        // Dialing the driver needs both a loaded order and a non-empty employPhone; otherwise the
        // tap is ignored.
        if (order != null && !TextUtils.isEmpty(order.employPhone)) {
            callPhone(order.employPhone);
        }
    }

    private void callPhone(String number) {
        // Single guard for every call action: a null or empty number returns quietly instead of
        // opening the dialer.
        if (TextUtils.isEmpty(number)) return;
        PhoneUtil.call(this, number);
    }

    /**
     * Filled by ARouter's inject in initData; it keeps the long default of 0 when the extra is
     * absent.
     */
    @Autowired(name = "orderId")
    long orderId;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Injection must come before queryOrder, or the query would run with orderId still at its
        // default.
        ARouter.getInstance().inject(this);
        // Without this listener onMapReady never runs, and the map would stay without markers or
        // camera moves.
        mMapView.setMapListener(this);
        mPresenter.queryOrder(this, orderId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.zc_activity_running;
    }

    /**
     * Only consulted while the order status is 0 or 1: a value of 1 shows the yu yue layout,
     * anything else hides it.
     */
    @Autowired(name = "bookStatus")
    int bookStatus;
    /**
     * Set by showOrder, possibly to null, and read by showShareMenu.
     */
    private ZCOrder order;

    /**
     * The map view receives each lifecycle event along with the activity, going in before super on
     * the way down (pause, destroy) and after super on the way up.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mMapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mMapView.onStop();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    @Override
    public void updateLocation(double lat, double lng, float bearing) {
        if (routeOverlay != null) {
            routeOverlay.setLocation(new ELatLng(lat, lng));
        }

        if (mapController != null) {
            EMapStatus status = new EMapStatus.Builder().direction(bearing).latitude(lat).longitude(lng).build();
            mapController.setMapStatus(status);
        }
    }

    @Override
    public void showOrder(ZCOrder order) {
        this.order = order;
        // Without an order there is nothing to show, so the screen closes.
        if (order == null) {
            finish();
            return;
        }
        // Any status outside 0..4, or a set treatment flag, shows the run-over toast and finishes
        // the activity.
        if (order.status < 0 || order.status > 4 || order.treatment) {
            ToastUtil.showRes(this, R.string.base_run_over);
            this.finish();
        }
        initToolbar(toolbar, OrderUtil.getTitle(order));
        tvTime.setText(TimeUtil.format(order.serverTime, "yyyy-MM-dd HH:mm"));
        tvStart.setText(order.startAddress);
        tvTo.setText(order.endAddress);
        tvType.setText(order.carTypeName);
        // Statuses 0 and 1 keep the driver card hidden; every later status shows the driver and
        // the car.
        if (order.status == 0 || order.status == 1) {
            driverContainer.setVisibility(View.GONE);
            if (bookStatus == 1) {
                yuyueLayout.setVisibility(View.VISIBLE);
            } else {
                yuyueLayout.setVisibility(View.GONE);
            }
        } else {
            driverContainer.setVisibility(View.VISIBLE);
            yuyueLayout.setVisibility(View.GONE);
            Glide.with(this).load(order.employPhoto).placeholder(R.mipmap.default_head).dontAnimate().into(driverHead);
            // With employNo "007" the driver line becomes the accept-driver label, a colon, the
            // name and "(007)"; without a number the brackets are left out.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(getString(R.string.zc_accept_driver)).append(":").append(order.employName);
            if (!TextUtils.isEmpty(order.employNo)) {
                stringBuilder.append("(").append(order.employNo).append(")");
            }
            tvDriverInfo.setText(stringBuilder.toString());

            // The builder is emptied and reused for the car line, which is the car number followed
            // by the car type in brackets when it has one.
            stringBuilder.delete(0, stringBuilder.length());
            stringBuilder.append(order.carNumber);
            if (!TextUtils.isEmpty(order.carTypeName)) {
                stringBuilder.append("(").append(order.carTypeName).append(")");
            }
            carInfo.setText(stringBuilder.toString());
        }
    }

    @Override
    public void showRoute(ELatLng location) {
        // Redraws every marker from the presenter's order; it does nothing until both the order
        // and the map overlay exist.
        ZCOrder order = mPresenter.getOrder();
        if (order == null || routeOverlay == null) {
            return;
        }

        // Clearing the earlier markers first keeps repeated calls from stacking duplicates on the
        // map.
        routeOverlay.removeFromMap();
        routeOverlay.addStartMarker(order.startLat, order.startLng);

        // The start marker is always added, but the end marker only when both end coordinates are
        // non-zero.
        if (order.endLat != 0 && order.endLng != 0) {
            routeOverlay.addEndMarker(order.endLat, order.endLng);
        }

        // The car marker needs a non-null location with non-zero latitude and longitude.
        if (location != null && location.latitude != 0 && location.longitude != 0) {
            routeOverlay.addMarker(ZCRunningActivity.this, location.latitude, location.longitude, R.mipmap.zc);
        }

        routeOverlay.addToMap();
        // After the markers are added, the view zooms out far enough to show all of them.
        routeOverlay.zoomToSpan();
    }

    @Override
    public void showLoading() {
        showLoadingDialog(true);
    }

    @Override
    public void refreshRoute() {
        dismissLoadingDialog();
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }

    @Override
    public void onMapReady(EMap map) {
        // The map view's controls and gestures are set even when no map object arrives.
        mMapView.setMyLocationEnabled(true)
                .showZoomControls(false)
                .setRotateGesturesEnabled(false)
                .setZoomGesturesEnabled(true)
                .setOverlookingGesturesEnabled(false)
                .setScrollGesturesEnabled(true)
                .setCompassEnabled(false);

        // With a null map the controllers stay null, so route and location updates remain no-ops.
        if (map == null) {
            LogUtil.log("RunningActivity", "EMap is null !");
            return;
        }
        mapController = map;
        routeOverlay = new MapMarkerManager(map);
        SharedPreferences sp = App.getPreferences();
        // The last car position and direction stored in preferences are used as the starting
        // camera, defaulting to 0 when absent; the stored floats are widened to double.
        double carLat = sp.getFloat("lat", 0);
        double carLng = sp.getFloat("lng", 0);
        float bearing = sp.getFloat("direction", 0);
        EMapStatus status = new EMapStatus.Builder()
                .direction(bearing)
                .latitude(carLat)
                .longitude(carLng)
                .build();
        mapController.setMapStatus(status);
        map.setCenter(carLat, carLng);
    }

    /**
     * Both callbacks show a toast; onError first logs the error code, message and detail.
     */
    private ShareListener shareListener = new ShareListener() {
        @Override
        public void onComplete(Object o) {
            ToastUtil.show(ZCRunningActivity.this, "");
        }

        @Override
        public void onError(UiError uiError) {
            LogUtil.log("RunningActivity", "code:" + uiError.errorCode + " , msg :" + uiError.errorMessage + ", detail:" + uiError.errorDetail);
            ToastUtil.show(ZCRunningActivity.this, "");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Share flows that return through an activity result are passed to ShareHelper so their
        // outcome reaches shareListener.
        ShareHelper.onActivityResult(requestCode, resultCode, intent, shareListener);
    }
}
