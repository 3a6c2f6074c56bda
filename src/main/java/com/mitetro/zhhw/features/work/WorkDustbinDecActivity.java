/*
 * Runs one dustbin-clearing task from start to completion. initView reads the serialized task from
 * the "task" extra, starts MonitorService and location reporting under the task uuid, fills the
 * dustbin list and wires the radio group that switches between the list and the map. Choosing the
 * first radio button queries the task's recorded track. The track listener parses the reply and
 * drawRoute stores static marker and polyline fields, which showOverlays adds to the map. Back and
 * save both ask for confirmation; submitTask then posts the ticked dustbins, and onStopEvent stops
 * the service and reporting and closes the screen.
 */
package com.mitetro.zhhw.features.work;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.mitetro.library.listener.OnItemClickListener;
import com.mitetro.library.base.BaseActivity;
import com.mitetro.library.base.BaseResponse;
import com.mitetro.library.bean.HistoryTrackData;
import com.mitetro.library.util.DialogHelper;
import com.mitetro.library.util.JsonHelper;
import com.mitetro.library.util.TimeHelper;
import com.mitetro.library.util.ToastHelper;
import com.mitetro.library.service.MonitorService;
import com.mitetro.library.widget.DividerDecoration;
import com.mitetro.zhhw.R;
import com.mitetro.zhhw.ZhhwApp;
import com.mitetro.zhhw.api.ApiClient;
import com.mitetro.zhhw.bean.WorkDustbinTask;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.OnTrackListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 垃圾清扫具体页面
 */
public class WorkDustbinDecActivity extends BaseActivity implements OnItemClickListener {

    /**
     * 轨迹服务ID
     */
    private static final long SERVICE_ID = 0L;

    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.rbTongZhi)
    RadioButton rbTongZhi;
    @Bind(R.id.rbDongTai)
    RadioButton rbDongTai;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;

    /**
     * Holds the task's dustbins and records which ones the user ticks; submitTask reads the ticks
     * from here.
     */
    DustbinAdapter adapter;
    /**
     * Deserialized from the "task" extra. Its uuid names the service extra, the reporting session
     * and the track entity, and its start_at sets where the track query begins.
     */
    WorkDustbinTask task;
    /**
     * Comma-joined uuids of the ticked dustbins, rebuilt on each submit; it is null when none are
     * ticked.
     */
    String selectedUuids;
    @Bind(R.id.bmapView)
    MapView bmapView;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Kept so onStopEvent can stop the same service that startMonitorService started.
     */
    private Intent monitorIntent;

    /**
     * These static fields outlive the activity, so a new instance can still see the previous
     * instance's markers until they are reassigned.
     */
    private static Overlay overlay = null;
    private static BitmapDescriptor startIcon;
    private static BitmapDescriptor endIcon;

    /**
     * 轨迹服务客户端
     */
    public static LBSTraceClient traceClient = null;

    /**
     * 轨迹查询监听器
     */
    protected OnTrackListener trackListener = null;

    protected static MapStatusUpdate mapStatusUpdate = null;

    /**
     * Camera move that fits the last drawn route; showOverlays animates to it.
     */
    private MapStatusUpdate routeBounds = null;

    /**
     * drawRoute fills these and showOverlays reads them, while clearRoute nulls them so an empty
     * result adds no markers or line.
     */
    private static MarkerOptions startMarker = null;
    private static MarkerOptions endMarker = null;
    public static PolylineOptions routeLine = null;
    private static MarkerOptions arrowMarker = null;

    protected BaiduMap baiduMap = null;

    /**
     * Zero means not yet set; queryTrack fills the start time on first use and then keeps reusing
     * it, and takes the end time anew on every query.
     */
    private int startTime = 0;

    private int endTime = 0;

    /**
     * Integer-keyed map of ticked dustbins as returned by the adapter when the task is submitted.
     */
    private HashMap<Integer, WorkDustbinTask.DustbinsEntity> selectedDustbins;

    /**
     * List taps are ignored here; the ticked dustbins are read from the adapter only when the task
     * is submitted.
     */
    @Override
    public void onItemClick(View v, int position) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_dec;
    }

    @Override
    protected void initView() {
        // The task must be read first, because startMonitorService and the list below use its uuid
        // and dustbins.
        task = (WorkDustbinTask) getIntent().getSerializableExtra("task");
        startMonitorService();
        setupToolbar(toolbar, 0);
        baiduMap = bmapView.getMap();
        bmapView.showZoomControls(false);
        // queryTrack calls through this client, so MonitorService's traceClient has to be set
        // before a track is queried; the rbDongTai branch copies it again.
        traceClient = MonitorService.traceClient;
        LinearLayoutManager layoutMgr = new LinearLayoutManager(this);
        layoutMgr.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutMgr);
        DividerDecoration divider = new DividerDecoration(LinearLayoutManager.VERTICAL);
        divider.setSize(1);
        divider.setColor(0xFFDDDDDD);
        recyclerview.addItemDecoration(divider);
        adapter = new DustbinAdapter(this, task.dustbins);
        recyclerview.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(this);
        //开始服务
        ZhhwApp.getInstance(context).startLocationReporting(1, task.uuid);
        // The listener has to exist before the first queryTrack, since the query passes the
        // current listener.
        initTrackListener();//监听轨迹
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // The query's result is drawn on the map even though this branch hides the map
                    // and shows the list.
                    case R.id.rbTongZhi:
                        recyclerview.setVisibility(View.VISIBLE);
                        bmapView.setVisibility(View.GONE);
                        //查询百度云轨迹：去噪、抽稀、绑路
                        queryTrack(1, "need_denoise=1,need_vacuate=1,need_mapmatch=1");
                        break;
                    case R.id.rbDongTai:
                        // Switching to the map re-reads the service's trace client but starts no
                        // query, so the map shows whatever route was last drawn.
                        traceClient = MonitorService.traceClient;
                        recyclerview.setVisibility(View.GONE);
                        bmapView.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    public void startMonitorService() {
        monitorIntent = new Intent(context,
                MonitorService.class);
        // The service receives the task uuid under the "imei" key.
        monitorIntent.putExtra("imei", task.uuid);
        context.startService(monitorIntent);
    }


    @Override
    public void onBackPressed() {
        // Back does not close the screen directly; it goes through the same confirmation as the
        // save button.
        confirmFinish();
    }

    @OnClick(R.id.save)
    public void onClick() {
        confirmFinish();
    }


    private void confirmFinish() {
        // The confirm button submits the task, and the cancel button does nothing, so the task
        // keeps running.
        DialogHelper.showConfirmDialog(this, true, "温馨提示", "确定结束任务?",
                "确定", "取消",
                new MaterialDialog.SingleButtonCallback() {//确定
                    @Override
                    public void onClick(
                            MaterialDialog dialog, DialogAction which) {
                        submitTask();
                    }
                }, new MaterialDialog.SingleButtonCallback() {//取消
                    @Override
                    public void onClick(
                            MaterialDialog dialog, DialogAction which) {

                    }
                });
    }

    private void submitTask() {
        selectedDustbins = adapter.getSelectedItems();
        // Each submission sends only the dustbins ticked now.
        selectedUuids = null;
        // For example, ticked dustbins with uuids a and b give "a,b", in HashMap iteration order.
        // When none are ticked the value stays null, and updateStatus receives null.
        if (selectedDustbins.size() > 0) {
            for (Map.Entry<Integer, WorkDustbinTask.DustbinsEntity> entry : selectedDustbins.entrySet()) {
                WorkDustbinTask.DustbinsEntity dustbin = entry.getValue();
                if (TextUtils.isEmpty(selectedUuids)) {
                    selectedUuids = dustbin.uuid;
                } else {
                    selectedUuids += "," + dustbin.uuid;
                }
            }
        }
        // The progress dialog is closed in onStopEvent when the server's reply arrives on the bus.
        DialogHelper.showProgress(this, true, "提交中...");
        ApiClient.getInstance(this).updateStatus(task.uuid, "completed", selectedUuids);
    }


    @Subscribe
    public void onStopEvent(BaseResponse rsp) {
        DialogHelper.dismiss();
        // monitorIntent is null only if startMonitorService never ran.
        if (monitorIntent != null) {
            context.stopService(monitorIntent);
        }
        // Stops the reporting that initView started with the task uuid.
        ZhhwApp.getInstance(context).stopLocationReporting();
        ToastHelper.show(context, "完成");
        finish();
    }

    private void queryTrack(int processed, String processOption) {
        // entity标识
        String entityName = task.uuid;
        if (startTime == 0) {
            // start_at is converted to whole seconds to match endTime; for example,
            // 1,500,000,000,000 ms becomes 1,500,000,000.
            startTime = (int) (TimeHelper.toMillis(task.start_at) / 1000);
        }
        // Each query runs up to now, so points recorded since an earlier query are included.
        endTime = (int) (System.currentTimeMillis() / 1000);
        int simpleReturn = 1;
        int isProcessed = 1;
        // 查询历史轨迹，每页1000条，第1页
        traceClient.queryHistoryTrack(SERVICE_ID, entityName, simpleReturn, isProcessed, processOption,
                startTime, endTime, 1000, 1, trackListener);
    }

    /**
     * 监听轨迹返回
     */
    private void initTrackListener() {
        trackListener = new OnTrackListener() {

            @Override
            public void onQueryDistanceCallback(String result) {
            }

            @Override
            public void onQueryHistoryTrackCallback(String trackData) {
                // The parent callback runs first, then the reply is parsed and drawn.
                super.onQueryHistoryTrackCallback(trackData);
                handleTrackResult(trackData);
            }

            @Override
            public void onRequestFailedCallback(String message) {
                // A failed query only shows the service's message, and the map keeps its previous
                // route.
                ToastHelper.show(context, message);
            }

            @Override
            public Map<String, String> onTrackAttrCallback() {
                System.out.println("onTrackAttrCallback");
                // No custom track attributes are supplied.
                return null;
            }
        };
    }

    /**
     * 轨迹结果处理，解析json后绘制轨迹
     */
    private void handleTrackResult(String trackData) {
        HistoryTrackData historyTrackData = JsonHelper.fromJson(trackData,
                HistoryTrackData.class);

        List<LatLng> points = new ArrayList<>();

        // Only a parsed reply with status 0 is drawn; any other reply leaves the map as it was.
        if (historyTrackData != null && historyTrackData.getStatus() == 0) {

            // A successful reply without points still reaches drawRoute with an empty list, which
            // clears the route fields.
            if (historyTrackData.getListPoints() != null) {

                points.addAll(historyTrackData.getListPoints());
            }
            //展示轨迹
            drawRoute(points, historyTrackData.distance);
        }
    }

    private void drawRoute(List<LatLng> points, double distance) {

        // Every overlay is cleared first, so each query replaces the previous route rather than
        // adding to it.
        baiduMap.clear();

        // A single point is doubled so the route has two ends: [p] becomes [p, p], which takes the
        // drawing branch below.
        if (points.size() == 1) {
            points.add(points.get(0));
        }

        if (null == points || points.size() == 0) {
            clearRoute();
        } else if (points.size() > 1) {

            // The bounds cover every point, so the whole route is on screen.
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            for (LatLng point : points) {
                boundsBuilder.include(point);
            }
            LatLngBounds bounds = boundsBuilder.build();
            routeBounds = MapStatusUpdateFactory
                    .newLatLngBounds(bounds);

            // The icons are decoded again on every draw and kept in static fields.
            startIcon = BitmapDescriptorFactory
                    .fromResource(R.drawable.icon_start);
            endIcon = BitmapDescriptorFactory
                    .fromResource(R.drawable.icon_end);

            startMarker = new MarkerOptions().position(
                            points.get(points.size() - 1)).icon(startIcon)
                    .zIndex(9).draggable(true);

            endMarker = new MarkerOptions().position(
                            points.get(0)).icon(endIcon)
                    .zIndex(9).draggable(true);

            // A 10-pixel red line joins the points in list order.
            routeLine = new PolylineOptions().width(10)
                    .color(Color.RED).points(points);
            arrowMarker = new MarkerOptions();
            arrowMarker.flat(true);
            arrowMarker.anchor(0.5f, 0.5f);
            arrowMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding));
            arrowMarker.position(points.get(points.size() - 1));

            // 添加起终点图标
            showOverlays();
        }
    }

    /**
     * 将轨迹图层添加到地图上
     */
    protected void showOverlays() {

        if (null != routeBounds) {

            // Moves the camera to fit the route over 2000 ms.
            baiduMap.animateMapStatus(routeBounds, 2000);
        }

        // Each overlay is added only when its field is set.
        if (null != startMarker) {
            baiduMap.addOverlay(startMarker);
        }

        if (null != endMarker) {
            baiduMap.addOverlay(endMarker);
        }

        if (null != routeLine) {
            baiduMap.addOverlay(routeLine);
        }
    }

    private void clearRoute() {
        // Nulls the three overlay fields so that showOverlays adds nothing for them.
        startMarker = null;
        endMarker = null;
        routeLine = null;
    }
}
