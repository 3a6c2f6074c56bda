/*
 * Shows a road-sweeping task while it runs: a checklist of the task's roads and, on a second tab,
 * a map of the track recorded since the task began. initView reads the task from the intent,
 * starts MonitorService and location reporting for the task's uuid, and builds the list and the
 * track listener. Choosing rbDongTai queries track history, and the callback parses the JSON and
 * draws it through drawRoute and drawMapOverlays. Back and the save button both lead to a confirm
 * dialog. submitCompletion posts the ticked road uuids, and onStopEvent stops tracking and closes
 * the screen once a response arrives on the event bus.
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
import com.mitetro.zhhw.bean.WorkRoadTask;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 道路清扫
 */

public class WorkRoadDecActivity extends BaseActivity implements OnItemClickListener{

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.rbTongZhi)
    RadioButton rbTongZhi;
    @Bind(R.id.rbDongTai)
    RadioButton rbDongTai;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.bmapView)
    MapView bmapView;


    private Intent serviceIntent;

    /**
     * Read from the "task" extra; its uuid names both the tracked entity and the submitted task.
     */
    WorkRoadTask workTask;
    private HashMap<Integer, WorkRoadTask.RoadsEntity> selectedRoads;
    RoadAdapter roadAdapter;
    String selectedUuids;


    /**
     * The map state below is static, so it is shared by every instance of this screen and outlives
     * any one of them; clearRoute and drawRoute overwrite it rather than reset it per activity. The
     * listener and the map belong to this screen only, so they go with it.
     */
    private static Overlay overlay = null;
    // 轨迹服务
    public static LBSTraceClient traceClient = null;
    protected OnTrackListener trackListener = null;
    // 地图覆盖物
    protected static MapStatusUpdate statusUpdate = null;
    private static MarkerOptions startMarker = null;
    private static MarkerOptions endMarker = null;
    public static PolylineOptions polyline = null;
    protected BaiduMap baiduMap = null;
    private static BitmapDescriptor startIcon;
    private static BitmapDescriptor endIcon;
    private static MarkerOptions carMarker = null;
    private MapStatusUpdate boundsUpdate = null;
    // 轨迹查询的时间范围(Unix timestamp)：开始时间首次查询时确定，结束时间每次查询时更新
    private int startTime = 0;
    private int endTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_dec;
    }

    @Override
    protected void initView() {
        // Must come first, because startMonitorService, the adapter and location reporting all
        // read workTask.
        workTask = (WorkRoadTask) getIntent().getSerializableExtra("task");
        startMonitorService();

        setupToolbar(toolbar, 0);

        // 获取地图控制器
        baiduMap = bmapView.getMap();
        // 不显示地图放大缩小按钮
        bmapView.showZoomControls(false);

        // 创建LinearLayoutManager对象
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        // 设置RecyclerView 布局
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);

        // 设置RecyclerView 分割线
        DividerDecoration divider = new DividerDecoration(LinearLayoutManager.VERTICAL);
        divider.setSize(1);
        divider.setColor(0xffdddddd);
        recyclerview.addItemDecoration(divider);

        roadAdapter = new RoadAdapter(this, workTask.roads);
        recyclerview.setAdapter(roadAdapter);
        roadAdapter.setOnRecyclerViewItemClickListener(this);

        // rbDongTai reads this again before each query, so a query uses whatever client the
        // service holds at that moment.
        traceClient = MonitorService.traceClient;

        ZhhwApp.getInstance(context).startLocationReporting(1, workTask.uuid);

        // Set before the radio listener below, so any query started from the map tab already has a
        // listener for its result.
        initTrackListener();


        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // Each tab shows one of the list or the map and hides the other.
                    case R.id.rbTongZhi:
                        recyclerview.setVisibility(View.VISIBLE);
                        bmapView.setVisibility(View.GONE);
                        break;
                    // Every pick of the map tab runs a fresh query with the denoise, vacuate and
                    // mapmatch options, ending at the current time.
                    case R.id.rbDongTai:
                        traceClient = MonitorService.traceClient;
                        recyclerview.setVisibility(View.GONE);
                        bmapView.setVisibility(View.VISIBLE);
                        queryTrackHistory(1, "need_denoise=1,need_vacuate=1,need_mapmatch=1");
                        break;
                    default:
                        break;
                }
            }
        });

    }

    // 开启服务
    public void startMonitorService() {
        // The "imei" extra carries the task uuid, so the service tracks under the same entity name
        // that queryTrackHistory asks about.
        serviceIntent = new Intent(context, MonitorService.class);
        // entity标识
        serviceIntent.putExtra("imei", workTask.uuid);

        context.startService(serviceIntent);
    }

    private void queryTrackHistory(int processed, String processOption) {
        // entity标识
        String entityName = workTask.uuid;
        // 是否返回精简的结果
        int simpleReturn = 0;
        // 开始时间(Unix timestamp)
        if (startTime == 0) {
            // Set on the first query only, from start_at in milliseconds divided by 1000; for
            // example, 1,500,000,000,000 ms becomes 1,500,000,000 s. Later queries keep it and
            // move only endTime forward, so each query covers the whole task so far.
            startTime = (int) (TimeHelper.toMillis(workTask.start_at) / 1000);
        }
        // 结束时间(Unix timestamp)
        endTime = (int) (System.currentTimeMillis() / 1000);
        // 分页大小
        int pageSize = 1000;
        // 分页索引
        int pageIndex = 1;

        // Only page 1, of at most 1000 points, is requested. The result comes back later through
        // trackListener's onQueryHistoryTrackCallback.
        traceClient.queryHistoryTrack(130214, entityName, simpleReturn,
                1, processOption, startTime, endTime, pageSize, pageIndex,
                trackListener);
    }

    private void handleHistoryTrack(String trackData) {

        // 将json 解析为对象
        HistoryTrackData historyTrackData = JsonHelper.fromJson(trackData, HistoryTrackData.class);

        List<LatLng> points = new ArrayList<LatLng>();

        // Only status 0 draws anything; a null parse result or any other status leaves the map as
        // it was. A missing point list becomes an empty one, which drawRoute treats as no route.
        if (historyTrackData != null && historyTrackData.getStatus() == 0) {
            if (historyTrackData.getListPoints() != null) {
                points.addAll(historyTrackData.getListPoints());
            }

            drawRoute(points, historyTrackData.distance);
        }
    }

    /**
     * 绘制路线
     *
     * @param points
     * @param distance
     */
    private void drawRoute(final List<LatLng> points, double distance) {
        // Removes every overlay first, so each result is drawn from scratch.
        baiduMap.clear();

        // A single point is doubled so that the size test below takes the drawing branch; for
        // example, [p] becomes [p, p], and both the bounds and the line sit at p.
        if (points.size() == 1) {
            points.add(points.get(0));
        }

        if (points == null || points.size() == 0) {
            // With no points, the marker and line options are dropped, and the cleared map gets
            // nothing new.
            clearRoute();
            return;
        } else if (points.size() > 1) {

            // 构造MapStatusUpdate，包含所有点
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            for (LatLng point : points) {
                boundsBuilder.include(point);
            }
            // The bounds take in every point, so animating to them fits the whole track on screen.
            final LatLngBounds bounds = boundsBuilder.build();
            boundsUpdate = MapStatusUpdateFactory.newLatLngBounds(bounds);

            // 构造起始点图标
            startIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_start);

            // 构造终止点图标
            endIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_end);

            // 设置起始点覆盖物
            startMarker = new MarkerOptions().position(points.get(points.size() - 1)).icon(startIcon).zIndex(9).draggable(true);

            // 设置终止点覆盖物
            endMarker = new MarkerOptions().position(points.get(0)).icon(endIcon).zIndex(9).draggable(true);

            // 路线覆盖物
            polyline = new PolylineOptions().width(10).color(Color.RED).points(points);

            // 移动小车
            carMarker = new MarkerOptions();
            // carMarker sits at the last point, laid flat on the map and centred on that point by
            // the 0.5 anchor.
            carMarker.flat(true);
            carMarker.anchor(0.5f, 0.5f);
            carMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding));
            carMarker.position(points.get(points.size() - 1));

            // 添加起始点图标
            drawMapOverlays();
        }

    }

    protected void drawMapOverlays() {
        // Animates for 2000 ms to the bounds from the last drawRoute. Each overlay is added only
        // if its options are set, and clearRoute leaves none set.
        if (boundsUpdate != null) {
            // 缩放地图，使所有点都显示在可视区域范围内
            baiduMap.animateMapStatus(boundsUpdate,2000);
        }

        if (startMarker != null) {
            baiduMap.addOverlay(startMarker);
        }
        if (endMarker != null) {
            baiduMap.addOverlay(endMarker);
        }
        if (polyline != null) {
            baiduMap.addOverlay(polyline);
        }
    }

    /**
     * Nulling these static options is what makes drawMapOverlays add no markers or line after an
     * empty result.
     */
    private void clearRoute() {
        startMarker = null;
        endMarker = null;
        polyline = null;
    }

    /**
     * 创建轨迹服务回调接口
     */
    private void initTrackListener() {

        // This screen's listener for its own history queries.
        trackListener = new OnTrackListener() {

            // 查询里程回调
            @Override
            public void onQueryDistanceCallback(String result) {
            }

            @Override
            public void onQueryHistoryTrackCallback(String result) {
                super.onQueryHistoryTrackCallback(result);
                // The raw JSON string goes to handleHistoryTrack for parsing and drawing.
                handleHistoryTrack(result);
            }

            @Override
            public void onRequestFailedCallback(String message) {
                // A failed query shows only as a toast, and the map keeps what it already showed.
                ToastHelper.show(context, message);
            }

            @Override
            public Map<String, String> onTrackAttrCallback() {
                System.out.println("onTrackAttrCallback");
                return null;
            }

        };
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly: it asks for confirmation and submits, and the
        // screen closes only in onStopEvent.
        confirmFinish();
    }

    @OnClick(R.id.save)
    public void onClick() {
        confirmFinish();
    }

    private void confirmFinish() {
        // Confirming submits completion; cancelling runs an empty callback and leaves the task
        // running.
        DialogHelper.showConfirmDialog(this, true, "温馨提示", "确定结束任务?", "确定", "取消", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        submitCompletion();
                    }
                },
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                });
    }

    private void submitCompletion() {
        // This is the adapter's own map, so it holds exactly what is ticked at submit time.
        selectedRoads = roadAdapter.getSelectedRoads();
        // Each submission sends only the roads ticked now.
        selectedUuids = null;

        if (selectedRoads.size() > 0) {
            Iterator iter = selectedRoads.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                WorkRoadTask.RoadsEntity road = (WorkRoadTask.RoadsEntity) entry.getValue();
                // Joins uuids with commas in HashMap order; for example, roads "a" and "b" give
                // "a,b". With nothing ticked, selectedUuids stays null and is sent as null.
                if (TextUtils.isEmpty(selectedUuids)) {
                    selectedUuids = road.uuid;
                } else {
                    selectedUuids += "," + road.uuid;
                }
            }

        }
        // The progress dialog stays up until onStopEvent dismisses it.
        DialogHelper.showProgress(this, true, "提交中...");

        // No result is returned here; the response reaches onStopEvent through the event bus.
        ApiClient.getInstance(this).submitTask(workTask.uuid, "completed", selectedUuids);
    }

    @Subscribe
    public void onStopEvent(BaseResponse response){
        // Runs for any BaseResponse delivered to this subscriber without reading it, then stops
        // the trace and location reporting and finishes the screen.
        DialogHelper.dismiss();
        MonitorService.stopTrace();
        ZhhwApp.getInstance(context).stopLocationReporting();
        ToastHelper.show(context, "完成");
        finish();
    }
}
