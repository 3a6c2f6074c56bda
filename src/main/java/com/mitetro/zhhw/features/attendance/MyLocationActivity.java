/*
 * Place picker that centres a map on coordinates passed in as extras x and y, asks a reverse
 * geocoding service for nearby points of interest and lists them. initView sets up the marker
 * icon, the done menu action and the list, then calls searchPois. searchPois shows the starting
 * point and sends an asynchronous request, and the JSON it gets back is parsed on the UI thread
 * into a PoisAdapter. Tapping a row records its address in selectedAddress and moves the marker
 * there. Done returns that address under addrs with RESULT_OK, or asks the user to choose a place
 * first.
 */
package com.mitetro.zhhw.features.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;

import com.mitetro.library.listener.OnItemClickListener;
import com.mitetro.library.base.BaseActivity;
import com.mitetro.library.net.HttpClientProvider;
import com.mitetro.library.util.ToastHelper;
import com.mitetro.library.widget.DividerDecoration;
import com.mitetro.zhhw.R;
import com.mitetro.zhhw.bean.Pois;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyLocationActivity extends BaseActivity implements OnItemClickListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.bmapView)
    MapView bmapView;
    @Bind(R.id.mes_recyclerView)
    RecyclerView mesRecyclerView;

    /**
     * Created before searchPois runs, since showLocation uses it for every marker.
     */
    BitmapDescriptor markerIcon;

    /**
     * Assigned in searchPois; onItemClick and showLocation rely on that having happened.
     */
    BaiduMap baiduMap;

    /**
     * Null until the first response is parsed; rows, and therefore onItemClick, exist only after
     * that.
     */
    private PoisAdapter poiAdapter;

    /**
     * Stay 0.0 if either extra is missing, so the map then opens at 0,0.
     */
    double latitude, longitude;
    /**
     * Null until a row is tapped; the done action refuses to finish while it is empty.
     */
    private String selectedAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_location;
    }

    @Override
    protected void initView() {
        setupToolbar(toolbar, R.string.title_location);

        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_done:
                        if (!TextUtils.isEmpty(selectedAddress)) {
                            Intent intent = new Intent();
                            intent.putExtra("addrs", selectedAddress);
                            // The caller reads the chosen address from the addrs extra.
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            ToastHelper.show(context, "请选择位置");
                        }

                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mesRecyclerView.setLayoutManager(layoutManager);
        DividerDecoration dividerDecoration = new DividerDecoration(LinearLayoutManager.VERTICAL);
        // Draws a one-pixel light grey line between rows.
        dividerDecoration.setSize(1);
        dividerDecoration.setColor(0xffdddddd);
        mesRecyclerView.addItemDecoration(dividerDecoration);
        mesRecyclerView.setHasFixedSize(true);
        searchPois();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.activity_title, menu);
        // Retitles whatever item comes first in the inflated menu.
        menu.getItem(0).setTitle("确定");
        return true;
    }

    private void showLocation(LatLng latLng) {

        MapStatus.Builder builder = new MapStatus.Builder();
        // Animates to the point at a fixed zoom of 18.
        builder.target(latLng).zoom(18.0f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        MarkerOptions option = new MarkerOptions().position(latLng).icon(markerIcon);
        // addOverlay adds a marker rather than replacing one, so callers clear the map first to
        // keep a single marker.
        baiduMap.addOverlay(option);
    }

    private void searchPois() {
        bmapView.showZoomControls(false);
        baiduMap = bmapView.getMap();
        // Both extras are needed; when only one is present, neither is read.
        if (getIntent().hasExtra("x") && getIntent().hasExtra("y")) {
            Bundle bundle = getIntent().getExtras();
            latitude = bundle.getDouble("x");
            longitude = bundle.getDouble("y");
            Log.e("bbbbb", "纬度:" + latitude + "经度:" + longitude);
        }
        baiduMap.clear();
        showLocation(new LatLng(latitude, longitude));

        // Builds the query from the coordinates: latitude 30.5 and longitude 114.3 give
        // location=30.5,114.3, and the request asks for JSON output that includes points of
        // interest.
        String url = getString(R.string.geocoder_url) + "?ak=YOUR_BAIDU_AK" +
                "&location=" + latitude + "," + longitude + "&output=json&pois=1";
        Log.e("aaaaa", url);
        Request request = new Request.Builder().url(url).build();
        // enqueue returns at once, and both callbacks run on an OkHttp background thread.
        HttpClientProvider.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastHelper.show(context, "网络繁忙，请重试！");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the UI thread, and only the parse, which touches
                // views, is posted to the UI thread.
                final String json = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            parsePois(json);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastHelper.show(context, "系统繁忙，请重试！");
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Records the position in the adapter and redraws every row so each one can reflect the
        // new selection.
        Pois poi = poiAdapter.getPoi(position);
        poiAdapter.setSelectedPosition(position);
        poiAdapter.notifyDataSetChanged();
        selectedAddress = poi.getAddr();
        Log.e("aa", selectedAddress);
        baiduMap.clear();
        // getY is passed as latitude and getX as longitude, so x 114.3 and y 30.5 become
        // LatLng(30.5, 114.3).
        showLocation(new LatLng(poi.getPoint().getY(), poi.getPoint().getX()));
    }

    public void parsePois(String json) throws JSONException {

        JSONObject jsonobj = new JSONObject(json);
        // Throws JSONException if "result" or "pois" is absent; the caller logs it, says so and
        // leaves the list unchanged.
        JSONArray poiArray = jsonobj.getJSONObject("result").getJSONArray("pois");
        Gson gson = new Gson();
        java.lang.reflect.Type type = new TypeToken<List<Pois>>() {
        }.getType();
        // Gson maps each element of the pois array to a Pois, using the generic list type captured
        // by TypeToken.
        List<Pois> data = gson.fromJson(poiArray.toString(), type);
        // Each parse builds a new adapter and attaches the click listener again, replacing any
        // earlier list.
        poiAdapter = new PoisAdapter(this, data);
        mesRecyclerView.setAdapter(poiAdapter);
        poiAdapter.setOnRecyclerViewItemClickListener(this);
    }


    @Override
    protected void onDestroy() {
        // Forwards the activity's destroy, resume and pause to the map view, then drops the
        // reference after destroy.
        bmapView.onDestroy();
        bmapView = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        bmapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        bmapView.onPause();
        super.onPause();
    }

}
