/*
 * Lists the work plans for the "type" extra and opens StartWorkActivity for the tapped plan.
 * initView shows a loading dialog and requests the list. The reply comes back on the event bus to
 * onWorkPlanListResponse, which builds the adapter on the first reply and, after a
 * pull-to-refresh, replaces the adapter's plans. Swiping down sets pendingRefresh and repeats the
 * same request; loading more is switched off.
 */
package com.mitetro.zhhw.features.work;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.squareup.otto.Subscribe;
import com.mitetro.library.listener.OnItemClickListener;
import com.mitetro.library.base.BaseActivity;
import com.mitetro.library.util.DialogHelper;
import com.mitetro.library.util.ToastHelper;
import com.mitetro.library.widget.DividerDecoration;
import com.mitetro.zhhw.R;
import com.mitetro.zhhw.api.ApiClient;
import com.mitetro.zhhw.bean.WorkPlan;
import com.mitetro.zhhw.response.WorkPlanListResponse;
import com.maimengmami.waveswiperefreshlayout.WaveSwipeRefreshLayout;

public class WorkPlanActivity extends BaseActivity implements OnItemClickListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    WorkPlanRecyleViewAdapter planAdapter;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.iwave_layout)
    WaveSwipeRefreshLayout waveLayout;
    /**
     * Set on swipe and not reset here; before the first swipe, replies after the first leave the
     * list unchanged.
     */
    private boolean pendingRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_road_list;
    }

    @Override
    public void onItemClick(View v, int position) {
        // The position comes from the adapter at tap time, so it indexes the adapter's current
        // list.
        WorkPlan plan = planAdapter.getPlan(position);
        Intent intent = new Intent(WorkPlanActivity.this, StartWorkActivity.class);
        intent.putExtra("uuid", plan.uuid);
        // The type is forwarded unchanged, and StartWorkActivity uses it to choose between the
        // road and dustbin requests.
        intent.putExtra("type", getIntent().getStringExtra("type"));
        startActivity(intent);
    }

    @Override
    protected void initView() {
        setupToolbar(toolbar, R.string.title_workplan);
        // ApiClient.getWorkPlanList dismisses the loading dialog on any reply or failure.
        DialogHelper.showLoading(this);
        ApiClient.getInstance(this).getWorkPlanList(getIntent().getStringExtra("type"), null);
        waveLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        LinearLayoutManager layoutMgr = new LinearLayoutManager(this);
        layoutMgr.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutMgr);
        DividerDecoration divider = new DividerDecoration(LinearLayoutManager.VERTICAL);
        recyclerview.addItemDecoration(divider);
        waveLayout.setOnRefreshListener(new WaveSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pendingRefresh = true;
                ApiClient.getInstance(context).getWorkPlanList(getIntent().getStringExtra("type"), null);
            }

            @Override
            public void onLoad() {

            }

            @Override
            public boolean canLoadMore() {
                // Returning false turns off loading more, which is why onLoad is empty.
                return false;
            }

            @Override
            public boolean canRefresh() {
                return true;
            }
        });
    }


    @Subscribe
    public void onWorkPlanListResponse(WorkPlanListResponse rsp) {

        // The refresh indicator is stopped for every reply, with or without data.
        waveLayout.setRefreshing(false);
        if (rsp.getData() != null) {
            // The first reply with data creates the adapter and closes the loading dialog; later
            // replies reuse that adapter.
            if (planAdapter == null) {
                DialogHelper.dismiss();
                planAdapter = new WorkPlanRecyleViewAdapter(this, rsp.getData());
                recyclerview.setAdapter(planAdapter);
                planAdapter.setOnRecyclerViewItemClickListener(this);
            } else if (pendingRefresh) {
                // For example, a reply of three plans after a swipe replaces the list, so the
                // adapter shows those three plans.
                planAdapter.updatePlans(rsp.getData());
            }
        } else {ToastHelper.show(context, "数据为空");}
    }
}
