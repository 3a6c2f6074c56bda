/*
 * Lists maintenance tasks fetched with ApiClient.getMaintainList, with pull-to-refresh, and opens
 * RepairDesActivity for a tapped task. The list reply arrives in onMaintainListResponse through an
 * Otto @Subscribe. The first reply creates the adapter. A later reply replaces the rows only after
 * a pull has set refreshRequested. adapter and refreshRequested are the state shared between the
 * handlers.
 */
package com.mitetro.zhhw.features.repair;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.squareup.otto.Subscribe;
import com.mitetro.library.base.BaseActivity;
import com.mitetro.library.listener.OnItemClickListener;
import com.mitetro.library.util.DialogHelper;
import com.mitetro.library.util.ToastHelper;
import com.mitetro.library.widget.DividerDecoration;
import com.mitetro.zhhw.R;
import com.mitetro.zhhw.api.ApiClient;
import com.mitetro.zhhw.bean.Maintain;
import com.mitetro.zhhw.response.MaintainListResponse;
import com.maimengmami.waveswiperefreshlayout.WaveSwipeRefreshLayout;

public class RepairActivity extends BaseActivity implements  OnItemClickListener{

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.iwave_layout)
    WaveSwipeRefreshLayout waveLayout;

    MaintainAdapter adapter;
    /**
     * Starts false and is set true by the first pull. Nothing sets it back, so every reply after
     * that replaces the list.
     */
    private boolean refreshRequested;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair;
    }

    @Override
    protected void initView() {
        setupToolbar(toolbar,R.string.title_weixiu);

        // ApiClient.getMaintainList dismisses the loading dialog on any reply or failure.
        DialogHelper.showLoading(this);
        ApiClient.getInstance(this).getMaintainList();
        waveLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        DividerDecoration divider = new DividerDecoration(LinearLayoutManager.VERTICAL);
        recyclerview.addItemDecoration(divider);

        waveLayout.setOnRefreshListener(new WaveSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The outer instance is named because this code runs inside the anonymous
                // listener.
                RepairActivity.this.refreshRequested = true;
                ApiClient.getInstance(context).getMaintainList();
            }

            @Override
            public void onLoad() {

            }

            @Override
            public boolean canLoadMore() {
                // canLoadMore and canRefresh are callbacks of the refresh layout and only return
                // constants here.
                return false;
            }

            @Override
            public boolean canRefresh() {
                return true;
            }
        });
    }

    @Override
    public void onItemClick(View view, int i) {
        Maintain maintain=adapter.getMaintain(i);
        Intent intent = new Intent(RepairActivity.this, RepairDesActivity.class);
        // The uuid goes under "uuid". RepairDesActivity reads it both to load the task and to
        // submit the result.
        intent.putExtra("uuid",maintain.uuid);
        startActivity(intent);
    }

    @Subscribe
    public void onMaintainListResponse(MaintainListResponse response) {
        // Stops the wave indicator on every reply, including the first load and replies with null
        // data.
        waveLayout.setRefreshing(false);
        if(null != response.getData()) {
            // A null adapter means this is the first list received, so the list is built here and
            // the loading dialog is closed.
            if (null==adapter) {
                DialogHelper.dismiss();
                adapter = new MaintainAdapter(this, response.getData());

                recyclerview.setAdapter(adapter);
                adapter.setOnRecyclerViewItemClickListener(this);

            } else if (refreshRequested){
                // A reply that comes after the adapter exists but before any pull is ignored.
                adapter.replaceAll(response.getData());
            }

        }else
        {
            // Null data only shows a toast. Rows already shown stay in place.
            ToastHelper.show(context,"数据为空");
        }
    }

}
