/*
 * Runs one inspection of a toilet place and submits it. initView shows the place title and the
 * current time, takes the last known location from LocationService, and fills the list of check
 * items from the "toiletitem" cache; with nothing cached it asks ApiClient, and the answer arrives
 * in onCheckListEvent. Tapping an item stores it under "titem" and opens ToiletDecActivity for a
 * result, and onActivityResult then moves the returned Detail from "tdetail" into details, one per
 * item uuid. The start button packs the note, location, coordinates, place uuid and details into a
 * ToiletInfo and submits it, and onResultEvent opens the success screen.
 */
package com.mitetro.zhhw.features.toilet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.mitetro.library.listener.OnItemClickListener;
import com.mitetro.library.base.BaseActivity;
import com.mitetro.library.base.BaseResponse;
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
import com.mitetro.zhhw.bean.ToiletInfo;
import com.mitetro.zhhw.bean.ToiletItem;
import com.mitetro.zhhw.response.ToiletItemListResponse;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MyLocationData;

import java.util.ArrayList;
import java.util.List;

public class ToiletItemActivity extends BaseActivity implements OnItemClickListener{
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    private BDLocation location;
    @Bind(R.id.tv_new_date)
    TextView tvNewDate;
    @Bind(R.id.location_name)
    TextView locationName;
    @Bind(R.id.mes_recyclerView)
    RecyclerView mesRecyclerView;
    @Bind(R.id.edit_bz)
    EditText editBz;
    @Bind(R.id.road_name)
    TextView roadName;
    private ToiletInfo info;
    /**
     * Grows as items are saved in ToiletDecActivity; it holds one entry per item uuid, in the
     * order they were last saved.
     */
    private List<ToiletInfo.Detail> details;
    private CheckAdapter adapter;
    double longitude;
    double latitude;
    /**
     * True until a location has been taken over, so a later call leaves the coordinates and the
     * address alone.
     */
    boolean locationPending = true;

    private void updateLocation() {
        // With no known location, latitude and longitude stay 0.0 and are sent that way on submit.
        if (location != null) {
            new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();

            // Only the first known location is taken over
            if (locationPending) {
                locationPending = false;
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                locationName.setText(location.getAddrStr());
            }

        }
    }

    @Override
    public void onItemClick(View view, int position) {
        ToiletItem item = adapter.getItem(position);
        // ToiletDecActivity reads the item back from this cache key rather than from the intent.
        CacheStore.get(context).put("titem", item);
        Intent intent = new Intent(this, ToiletDecActivity.class);
        // Request code 0 pairs with the check in onActivityResult.
        startActivityForResult(intent, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_toilet_item;
    }

    @Override
    protected void initView() {

        setupToolbar(toolbar, R.string.title_start);
        // The title and uuid come from the extras that ToiletActivity put on the intent.
        roadName.setText("公厕名称：" + getIntent().getStringExtra("title"));
        info = new ToiletInfo();
        details = new ArrayList<ToiletInfo.Detail>();
        mesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerDecoration divider = new DividerDecoration(LinearLayoutManager.VERTICAL);
        mesRecyclerView.addItemDecoration(divider);
        mesRecyclerView.setHasFixedSize(true);
        tvNewDate.setText(TimeHelper.getCurrentTime());
        location = LocationService.lastLocation;
        // lastLocation is read only here, at startup, so the address shown is the one known when
        // the screen opened.
        updateLocation();

        // Use the cached check items when present, otherwise load them from the server
        if (PreferenceUtils.contains("toiletitem")) {
            ArrayList<ToiletItem> list = (ArrayList<ToiletItem>) CacheStore.get(context).getObject("toiletitem");
            adapter = new CheckAdapter(this);
            adapter.setData(list);
            mesRecyclerView.setAdapter(adapter);
            adapter.setOnRecyclerViewItemClickListener(this);
        } else {
            ApiClient.getInstance(context).getToiletItemList();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            // 101 is the code ToiletDecActivity sets once it has stored a Detail; a back press
            // gives RESULT_CANCELED and is ignored.
            if (resultCode == 101) {
                ToiletInfo.Detail detail = (ToiletInfo.Detail) CacheStore.get(context).getObject("tdetail");
                if (detail != null) {
                    // An item saved again replaces its earlier detail.
                    for (int i = details.size() - 1; i >= 0; i--) {
                        if (details.get(i).getUuid().equals(detail.getUuid())) {
                            details.remove(i);
                        }
                    }
                    details.add(detail);
                }
                // Cleared once taken over, so the cache holds no Detail between item visits.
                CacheStore.get(context).remove("tdetail");
            }
        }
    }


    @Subscribe
    public void onCheckListEvent(ToiletItemListResponse response) {
        if (response.getData() != null) {
            // Same steps as the cached path in initView; afterwards the list is cached, so the
            // next visit skips the request.
            adapter = new CheckAdapter(this);
            adapter.setData(response.getData());
            mesRecyclerView.setAdapter(adapter);
            adapter.setOnRecyclerViewItemClickListener(this);
            ArrayList<ToiletItem> data = (ArrayList<ToiletItem>) response.getData();
            CacheStore.get(context).put("toiletitem", data);
        } else {
            ToastHelper.show(context, "数据为空");
        }
    }

    @OnClick(R.id.start_button)
    public void onClick() {
        info.setDescription(editBz.getText().toString());
        info.setLocation(locationName.getText().toString());
        // The coordinates are sent as decimal text; for example, 39.9 becomes "39.9".
        info.setLatitude(Double.toString(latitude));
        info.setLongitude(Double.toString(longitude));
        info.setPlace_uuid(getIntent().getStringExtra("uuid"));
        // Holds only the items sent back from ToiletDecActivity, one detail each; items not opened
        // are not in the list.
        info.setDetails(details);
        DialogHelper.showProgress(this, true, "提交中...");
        ApiClient.getInstance(this).submitToilet(info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Subscribe
    public void onResultEvent(BaseResponse response) {
        // Finishing removes this screen, so going back from the success screen does not return to
        // the submitted form.
        if (response != null) {
            Intent intent = new Intent(this, SuccessActivity.class);
            intent.putExtra("title", "检查结果提交成功");
            startActivity(intent);
            finish();
        }else {
            ToastHelper.show(context, "数据为空");
        }

    }

}
