/*
 * Lets the user pick a component from a list and type an amount, collecting each pair as a
 * RepairInfo.Detail, then hands the collected list back to the calling screen on back. The
 * component list comes from CacheStore under "componentitem" when PreferenceUtils holds that key.
 * Otherwise it is requested through ApiClient and arrives in onMaintainComponentListResponse,
 * which builds the adapter and caches the list. Tapping a row sets selectedComponent and shows its
 * title in testworker. The save button checks both inputs and then appends a detail.
 */
package com.mitetro.zhhw.features.repair;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.mitetro.library.base.BaseActivity;
import com.mitetro.library.listener.OnItemClickListener;
import com.mitetro.library.util.CacheStore;
import com.mitetro.library.util.PreferenceUtils;
import com.mitetro.library.util.ToastHelper;
import com.mitetro.library.widget.DividerDecoration;
import com.mitetro.zhhw.R;
import com.mitetro.zhhw.api.ApiClient;
import com.mitetro.zhhw.bean.MaintainComponent;
import com.mitetro.zhhw.bean.RepairInfo;
import com.mitetro.zhhw.response.MaintainComponentListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MaintainComponentActivity  extends BaseActivity implements OnItemClickListener {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.testnum)
    EditText testnum;
    @Bind(R.id.testworker)
    TextView testworker;
    MaintainComponentAdapter adapter;

    /**
     * Holds every detail saved while this screen is open. It is never cleared here, and
     * onBackPressed sends all of it back.
     */
    List<RepairInfo.Detail> details=new ArrayList<>();


    /**
     * Stays null until a row is tapped. Save uses its uuid, and only gets that far when testworker
     * has text.
     */
    MaintainComponent selectedComponent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintain_component;
    }

    @Override
    protected void initView() {
        setupToolbar(toolbar,R.string.title_peijian);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        DividerDecoration divider = new DividerDecoration(LinearLayoutManager.VERTICAL);
        recyclerview.addItemDecoration(divider);

        // When the key exists, the cached list is used and no network request is made. Otherwise
        // adapter stays null until the response arrives.
        if (PreferenceUtils.contains("componentitem"))
        {
            // The cast expects the ArrayList that onMaintainComponentListResponse stores under the
            // same key.
            ArrayList<MaintainComponent> list = (ArrayList<MaintainComponent>)CacheStore.get(context).getObject("componentitem");
            adapter = new MaintainComponentAdapter(this, list);
            recyclerview.setAdapter(adapter);
            adapter.setOnRecyclerViewItemClickListener(this);
        }else
        {
            ApiClient.getInstance(context).getMaintainComponentList();
        }

    }

    @Override
    public void onItemClick(View view, int i) {
        selectedComponent = adapter.getComponent(i);
        testworker.setText(selectedComponent.title);
        // Clears the amount so a count typed for the previous component is not carried over to the
        // new one.
        testnum.setText("");
    }

    @Subscribe
    public void onMaintainComponentListResponse(MaintainComponentListResponse response) {
        // A null list leaves the screen empty and writes nothing to the cache, so the next visit
        // requests again.
        if(null != response.getData()) {
            adapter = new MaintainComponentAdapter(this, response.getData());

            recyclerview.setAdapter(adapter);
            adapter.setOnRecyclerViewItemClickListener(this);

            ArrayList<MaintainComponent> list=(ArrayList<MaintainComponent>)response.getData();
            CacheStore.get(context).put("componentitem",list);

        }
    }

    @Override
    public void onBackPressed() {
        // Back always returns a result, even an empty list, under result code 1000 with the
        // "details" extra. RepairDesActivity accepts only that code for its request 100.
        Intent intent = new Intent();
        intent.putExtra("details", (Serializable) details);
        setResult(1000, intent);
        finish();
    }

    @OnClick(R.id.save)
    public void onClick() {

        // Checks run in this order: a selected component first, then the amount. Only one toast
        // shows per press.
        if (TextUtils.isEmpty(testworker.getText()))
        {
            ToastHelper.show(context,"请先择配件！");

        }else if (TextUtils.isEmpty(testnum.getText()))
        {
            ToastHelper.show(context,"请填写数量！");

        }else {
            RepairInfo.Detail detail =new RepairInfo.Detail();
            detail.amount=testnum.getText().toString();
            detail.title=testworker.getText().toString();
            // The title is taken from testworker's text and the uuid from selectedComponent. Both
            // were set together in onItemClick.
            detail.component_uuid=selectedComponent.uuid;
            details.add(detail);
            ToastHelper.show(context,"添加成功！");
            // Clearing testworker forces a new row tap before the next save, even though
            // selectedComponent keeps its value.
            testworker.setText("");
            testnum.setText("");
        }


    }
}
