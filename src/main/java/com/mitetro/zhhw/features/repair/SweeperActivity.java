/*
 * Lists sweepers from the local database and lets a pull-to-refresh replace them with a fresh list
 * from the server. initView sets up the refresh layout and the list, then binds the sweepers
 * returned by Bootstrap.findAll. A pull calls ApiClient.getSweeperList, and its result reaches
 * onSweeperListResponse through the Otto bus, updates the adapter and overwrites the stored copy.
 * Tapping a sweeper opens ReportActivity with that sweeper's uuid as the "sweeper_uuid" extra.
 */
package com.mitetro.zhhw.features.repair;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.squareup.otto.Subscribe;
import com.mitetro.library.listener.OnItemClickListener;
import com.mitetro.library.base.BaseActivity;
import com.mitetro.library.widget.DividerDecoration;
import com.mitetro.zhhw.R;
import com.mitetro.zhhw.api.ApiClient;
import com.mitetro.zhhw.bean.Sweeper;
import com.mitetro.zhhw.db.Bootstrap;
import com.mitetro.zhhw.response.SweeperListResponse;
import com.maimengmami.waveswiperefreshlayout.WaveSwipeRefreshLayout;

import java.util.List;

public class SweeperActivity extends BaseActivity implements OnItemClickListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.iwave_layout)
    WaveSwipeRefreshLayout waveLayout;

    SweeperAdapter sweeperAdapter;

    private boolean refreshRequested;

    @Override
    public void onItemClick(View view, int position) {
        Sweeper sweeper = sweeperAdapter.getSweeper(position);

        Intent intent = new Intent(this, ReportActivity.class);
        // ReportActivity reads this extra when it submits, so the key must match on both sides.
        intent.putExtra("sweeper_uuid", sweeper.uuid);
        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jiean_des;
    }

    @Override
    protected void initView() {
        setupToolbar(toolbar, R.string.title_cheliang);
        waveLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        DividerDecoration dividerDecoration = new DividerDecoration(LinearLayoutManager.VERTICAL);
        recyclerview.addItemDecoration(dividerDecoration);

        waveLayout.setOnRefreshListener(new WaveSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshRequested = true;
                // The request only starts the load. The spinner keeps running until
                // onSweeperListResponse stops it.
                ApiClient.getInstance(context).getSweeperList();
            }

            @Override
            public void onLoad() {

            }

            @Override
            public boolean canLoadMore() {
                // Loading more is turned off, so onLoad is never expected to do anything.
                return false;
            }

            @Override
            public boolean canRefresh() {
                return true;
            }
        });
        // Show the locally stored sweepers until a refresh delivers new ones
        List<Sweeper> list= Bootstrap.findAll(Sweeper.class);

        // The adapter keeps this list object, and replaceAll later clears and refills it in place,
        // so it must be mutable.
        sweeperAdapter = new SweeperAdapter(this, list);
        recyclerview.setAdapter(sweeperAdapter);
        sweeperAdapter.setOnRecyclerViewItemClickListener(this);


    }


    @Subscribe
    public void onSweeperListResponse(SweeperListResponse response) {
        // The spinner stops for every response, including an empty one.
        waveLayout.setRefreshing(false);
        // An empty result keeps both the shown list and the stored copy. The data must be
        // non-null.
        if (!response.getData().isEmpty()){
            sweeperAdapter.replaceAll(response.getData());
            // The table is cleared before saving, so the stored sweepers match the latest response
            // exactly, with none left over from earlier lists.
            Bootstrap.deleteAll(Sweeper.class);
            Bootstrap.saveAll(response.getData());
        }
    }
}
