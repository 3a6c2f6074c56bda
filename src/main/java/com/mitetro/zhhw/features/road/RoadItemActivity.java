/*
 * Collects one road inspection and submits it. initView shows the road title passed in, the
 * current time and the last known address. It fills the check list from CacheStore under
 * "checkitem" or, if that is absent, requests the list and fills it in onCheckListEvent. Tapping
 * an item stores it under "check" and opens CheckDecActivity; when that returns 101, the Detail it
 * left under "detail" joins details, one per item uuid. The start button copies the note, address,
 * coordinates, road uuid and details into checkInfo and submits it, and onResultEvent then opens
 * the success screen.
 */
package com.mitetro.zhhw.features.road;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.mitetro.library.base.BaseActivity;
import com.mitetro.library.base.BaseResponse;
import com.mitetro.library.listener.OnItemClickListener;
import com.mitetro.library.util.CacheStore;
import com.mitetro.library.util.DialogHelper;
import com.mitetro.library.util.PreferenceUtils;
import com.mitetro.library.util.TimeHelper;
import com.mitetro.library.util.ToastHelper;
import com.mitetro.library.service.LocationService;
import com.mitetro.library.widget.DividerDecoration;
import com.mitetro.zhhw.R;
import com.mitetro.zhhw.activity.SuccessActivity;
import com.mitetro.zhhw.api.ApiClient;
import com.mitetro.zhhw.bean.Check;
import com.mitetro.zhhw.bean.CheckInfo;
import com.mitetro.zhhw.response.CheckListResponse;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MyLocationData;

import java.util.ArrayList;
import java.util.List;

public class RoadItemActivity extends BaseActivity implements OnItemClickListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.mes_recyclerView)
    RecyclerView mesRecyclerView;
    @Bind(R.id.edit_bz)
    EditText editBz;
    @Bind(R.id.tv_new_date)
    TextView tvNewDate;
    @Bind(R.id.location_name)
    TextView locationName;
    @Bind(R.id.road_name)
    TextView roadName;

    /**
     * Filled in by start_button just before each submit.
     */
    private CheckInfo checkInfo;
    /**
     * Snapshot of LocationService.lastLocation taken in initView; when it is null, the coordinates
     * stay 0.0 and the address stays unset.
     */
    private BDLocation location;
    /**
     * Holds at most one Detail per check uuid, built up from CheckDecActivity results and sent
     * with the submit.
     */
    private List<CheckInfo.Detail> details;
    private CheckAdapter checkAdapter;

    /**
     * Defaults to 0.0 until a location is read; submitted as text, so 0.0 becomes "0.0".
     */
    double latitude;
    double longitude;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initView() {
        setupToolbar(toolbar, R.string.title_start);
        // The title comes from the "title" extra that RoadActivity sets when opening this screen.
        roadName.setText("道路名称：" + getIntent().getStringExtra("title"));
        /**
         * 初始化成员变量
         */
        checkInfo = new CheckInfo();
        details = new ArrayList<>();
        // 列表初始化
        mesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration divider = new DividerDecoration(LinearLayoutManager.VERTICAL);
        mesRecyclerView.addItemDecoration(divider);
        mesRecyclerView.setHasFixedSize(true);

        // 显示时间
        tvNewDate.setText(TimeHelper.getCurrentTime());
        // 取出位置信息
        location = LocationService.lastLocation;
        updateLocation();
        // 从本地存储中读取检查项目
        if (PreferenceUtils.contains("checkitem")) {
            List<Check> checkList = (ArrayList<Check>) CacheStore.get(context).getObject("checkitem");
            checkAdapter = new CheckAdapter(this, checkList);
            mesRecyclerView.setAdapter(checkAdapter);
            checkAdapter.setOnRecyclerViewItemClickListener(this);
        } else {
            ApiClient.getInstance(context).getCheckList();
        }

    }

    /**
     * Lets updateLocation copy the coordinates and address only once.
     */
    boolean locationPending = true;

    private void updateLocation() {
        if (location != null) {
            new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();

            // Only the first call that has a location copies its values, and later calls leave
            // them as they are.
            if (locationPending) {
                locationPending = false;
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                // This address text is also what start_button submits as the location.
                locationName.setText(location.getAddrStr());
            }
        }
    }

    /**
     * 该方法实现的为检查项目的点击事件
     */
    @Override
    public void onItemClick(View v, final int position) {
        Check check = checkAdapter.getCheck(position);
        // CheckDecActivity reads this Check back from the same key.
        CacheStore.get(context).put("check", check);
        Intent intent = new Intent(this, CheckDecActivity.class);
        // Request code 0 and CheckDecActivity's result code 101 are what onActivityResult matches.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (resultCode == 101) {
                CheckInfo.Detail detail = (CheckInfo.Detail) CacheStore.get(context).getObject("detail");
                if (detail != null) {
                    // An item saved again replaces its earlier detail.
                    for (int i = details.size() - 1; i >= 0; i--) {
                        if (details.get(i).getUuid().equals(detail.getUuid())) {
                            details.remove(i);
                        }
                    }
                    // Example: with details holding uuids A then B, a new A removes the old A and
                    // is appended, giving B, A.
                    details.add(detail);
                }
                // The key is removed so a later return without a new detail cannot pick up this
                // one again.
                CacheStore.get(context).remove("detail");
            }
        }

    }

    @Subscribe
    public void onCheckListEvent(CheckListResponse response) {
        if (response.getData() != null) {
            // A fresh adapter replaces any earlier one, and the item list is cached under
            // "checkitem" for later visits.
            checkAdapter = new CheckAdapter(this, response.getData());
            mesRecyclerView.setAdapter(checkAdapter);
            checkAdapter.setOnRecyclerViewItemClickListener(this);
            // 将检查项目存到缓存中
            List<Check> checkList = (ArrayList<Check>) response.getData();
            CacheStore.get(context).put("checkitem", checkList);
        } else {
            ToastHelper.show(context, "数据为空");
        }
    }

    @OnClick({R.id.start_button, R.id.rl_weizhi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start_button:
                // The location sent is the shown address text, which was set on the first location
                // read.
                checkInfo.setDescription(editBz.getText().toString());
                checkInfo.setLocation(locationName.getText().toString());
                checkInfo.setLatitude(Double.toString(latitude));
                checkInfo.setLongitude(Double.toString(longitude));
                checkInfo.setRoad_uuid(getIntent().getStringExtra("uuid"));
                checkInfo.setDetails(details);
                // The dialog stays up until the reply reaches onResultEvent.
                DialogHelper.showProgress(this, true, "提交中...");
                ApiClient.getInstance(this).submitCheck(checkInfo);
                break;
            case R.id.rl_weizhi:
                // Opens the road list with request code 1.
                startActivityForResult(new Intent(this, RoadActivity.class), 1);
                break;
        }
    }

    @Subscribe
    public void onResultEvent(BaseResponse response) {
        if (response != null) {
            Intent intent = new Intent(this, SuccessActivity.class);
            intent.putExtra("title", "检查结果提交成功");
            startActivity(intent);
            finish();
        } else {
            ToastHelper.show(context, "数据为空");
        }
    }
}
