/*
 * Lists roads, showing them at once from the local database and refreshing them from the server on
 * a pull-down. initView sets up the list and loads every stored Road through Bootstrap into the
 * adapter. A pull calls ApiClient.getRoadList, whose reply reaches onRoadListResponse through the
 * Otto bus. A non-empty reply replaces both the adapter's rows and the stored roads, and tapping a
 * row opens RoadItemActivity with that road's uuid and title.
 */
package com.mitetro.zhhw.features.road;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.squareup.otto.Subscribe;
import com.mitetro.library.base.BaseActivity;
import com.mitetro.library.listener.OnItemClickListener;
import com.mitetro.library.widget.DividerDecoration;
import com.mitetro.zhhw.R;
import com.mitetro.zhhw.api.ApiClient;
import com.mitetro.zhhw.bean.Road;
import com.mitetro.zhhw.db.Bootstrap;
import com.mitetro.zhhw.response.RoadListResponse;
import com.maimengmami.waveswiperefreshlayout.WaveSwipeRefreshLayout;

import java.util.List;

public class RoadActivity extends BaseActivity implements OnItemClickListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.iwave_layout)
    WaveSwipeRefreshLayout waveLayout;
    private RoadAdapter adapter;
    private boolean refreshPending;
    @Override
    public void onItemClick(View v, int position) {
        // The position comes from getAdapterPosition at tap time, so it indexes the adapter's
        // current list.
        Road data = adapter.getRoad(position);
        Intent intent = new Intent(this, RoadItemActivity.class);
        intent.putExtra("uuid", data.uuid);
        intent.putExtra("title", data.title);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_place;
    }

    @Override
    protected void initView() {
        setupToolbar(toolbar, R.string.title_road);
        waveLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // 线性布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        DividerDecoration divider = new DividerDecoration(LinearLayoutManager.VERTICAL);
        recyclerview.addItemDecoration(divider);
        // Only onRefresh() does anything here: it starts the road list request, and the reply
        // arrives in onRoadListResponse.
        waveLayout.setOnRefreshListener(new WaveSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshPending = true;
                ApiClient.getInstance(context).getRoadList();
            }

            @Override
            public void onLoad() {
            }

            @Override
            public boolean canRefresh() {
                return true;
            }

            @Override
            public boolean canLoadMore() {
                return false;
            }
        });
        // The stored list is shown before any network reply, and this same list object is later
        // cleared and refilled by replaceRoads.
        List<Road> data = Bootstrap.findAll(Road.class);
        adapter = new RoadAdapter(this, data);
        recyclerview.setAdapter(adapter);
        adapter.setOnRecyclerViewItemClickListener(this);
    }

    @Subscribe
    public void onRoadListResponse(RoadListResponse response) {
        // The refresh indicator stops for every reply, including an empty one.
        waveLayout.setRefreshing(false);
        // An empty reply keeps the current rows and the stored roads rather than wiping them.
        if (!response.getData().isEmpty()) {
            adapter.replaceRoads(response.getData());
            // Deleting before saving leaves the database holding exactly the latest reply, with no
            // roads left over from older lists.
            Bootstrap.deleteAll(Road.class);
            Bootstrap.saveAll(response.getData());
        }
    }
}
