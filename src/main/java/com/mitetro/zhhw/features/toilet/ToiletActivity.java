/*
 * Lists toilet places and opens one for inspection. initView sets up the list and a
 * pull-to-refresh layout, then shows the list cached under "toiletlist"; with no cached list it
 * shows a loading dialog and asks ApiClient for it. The answer comes back as a ToiletListResponse
 * to onToiletListResponse, which builds a fresh PlaceAdapter, shows it and writes the list back to
 * the cache, so later visits start from that copy. A pull to refresh asks for the list again along
 * the same path. Tapping a row starts ToiletItemActivity with that place's uuid and title.
 */
package com.mitetro.zhhw.features.toilet;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.squareup.otto.Subscribe;
import com.mitetro.library.listener.OnItemClickListener;
import com.mitetro.library.base.BaseActivity;
import com.mitetro.library.util.CacheStore;
import com.mitetro.library.util.DialogHelper;
import com.mitetro.library.util.PreferenceUtils;
import com.mitetro.library.util.ToastHelper;
import com.mitetro.library.widget.DividerDecoration;
import com.mitetro.zhhw.R;
import com.mitetro.zhhw.api.ApiClient;
import com.mitetro.zhhw.bean.Toilet;
import com.mitetro.zhhw.response.ToiletListResponse;
import com.maimengmami.waveswiperefreshlayout.WaveSwipeRefreshLayout;

import java.util.ArrayList;

public class ToiletActivity extends BaseActivity implements OnItemClickListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.iwave_layout)
    WaveSwipeRefreshLayout waveLayout;
    private PlaceAdapter adapter;
    private boolean refreshRequested;

    @Override
    public void onItemClick(View view, int position) {
        // Called through the adapter's click listener with the position read at tap time; the uuid
        // and title extras are what ToiletItemActivity reads for its header and its submission.
        Toilet toilet = adapter.getItem(position);
        Intent intent = new Intent(this, ToiletItemActivity.class);
        intent.putExtra("uuid", toilet.uuid);
        intent.putExtra("title", toilet.title);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_toilet;
    }

    @Override
    protected void initView() {
        setupToolbar(toolbar, R.string.title_toilet);

        waveLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        final DividerDecoration divider = new DividerDecoration(LinearLayoutManager.VERTICAL);
        recyclerview.addItemDecoration(divider);
        waveLayout.setOnRefreshListener(new WaveSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onLoad() {

            }

            @Override
            public boolean canLoadMore() {
                return false;
            }

            @Override
            public void onRefresh() {
                refreshRequested = true;
                // The result is not returned here; it arrives later through onToiletListResponse,
                // which also stops the refresh animation.
                ApiClient.getInstance(context).getToiletList();
            }

            @Override
            public boolean canRefresh() {
                return true;
            }
        });

        // Use the cached list when present, otherwise load it from the server
        if (PreferenceUtils.contains("toiletlist")) {
            // The cast assumes the cached object is the ArrayList that onToiletListResponse stored
            // under the same key.
            ArrayList<Toilet> list = (ArrayList<Toilet>) CacheStore.get(context).getObject("toiletlist");
            adapter = new PlaceAdapter(this);
            adapter.setData(list);
            recyclerview.setAdapter(adapter);
            adapter.setOnRecyclerViewItemClickListener(this);
        } else {
            DialogHelper.showLoading(context);
            ApiClient.getInstance(context).getToiletList();
        }
    }

    @Subscribe
    public void onToiletListResponse(ToiletListResponse response) {
        // Cleared first so the spinner stops whether or not data came back.
        waveLayout.setRefreshing(false);
        if (response.getData() != null) {
            // A new adapter is made for each response, so the click listener has to be set again
            // each time.
            adapter = new PlaceAdapter(this);
            adapter.setData(response.getData());
            recyclerview.setAdapter(adapter);
            adapter.setOnRecyclerViewItemClickListener(this);
            ArrayList<Toilet> data = (ArrayList<Toilet>) response.getData();
            CacheStore.get(context).put("toiletlist", data);
        } else {
            ToastHelper.show(context, "数据为空");
        }
    }
}
