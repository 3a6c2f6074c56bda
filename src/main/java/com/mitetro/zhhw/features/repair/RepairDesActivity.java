/*
 * Shows one maintenance task fetched by the uuid extra, lets the user attach component details and
 * submits them. initView requests the task and sets up an empty detail list.
 * onMaintainInfoResponse fills the text views. rl_weizhi opens MaintainComponentActivity with
 * request 100, and onActivityResult hands the returned details to detailAdapter. Tapping a detail
 * row removes it. tj_button builds a RepairInfo from the uuid, the note and the adapter's details
 * and submits it. onResultEvent opens SuccessActivity and closes this screen.
 */
package com.mitetro.zhhw.features.repair;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.mitetro.library.base.BaseActivity;
import com.mitetro.library.base.BaseResponse;
import com.mitetro.library.listener.OnItemClickListener;
import com.mitetro.library.util.DialogHelper;
import com.mitetro.library.util.ToastHelper;
import com.mitetro.library.widget.DividerDecoration;
import com.mitetro.zhhw.R;
import com.mitetro.zhhw.activity.SuccessActivity;
import com.mitetro.zhhw.api.ApiClient;
import com.mitetro.zhhw.bean.RepairInfo;
import com.mitetro.zhhw.response.MaintainInfoResponse;

import java.util.ArrayList;
import java.util.List;

public class RepairDesActivity extends BaseActivity implements  OnItemClickListener{

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.text_code)
    TextView textCode;
    @Bind(R.id.Layout_dec)
    LinearLayout LayoutDec;
    @Bind(R.id.tv_new)
    TextView tvNew;
    @Bind(R.id.edit_bz)
    EditText editBz;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_wenti)
    TextView tvwenti;
    @Bind(R.id.tv_checker)
    TextView tvChecker;


    RepairInfo repairInfo;
    /**
     * This starts as the list given to the adapter and is later replaced by each returned list.
     * Submission reads the adapter's details, not this field.
     */
    List<RepairInfo.Detail> details;
    RepairDetailAdapter detailAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_des;
    }

    @Override
    protected void initView() {
        setupToolbar(toolbar,R.string.title_weixiuxq);

        DialogHelper.showLoading(this);
        // The same "uuid" extra is read again when submitting, so the task shown and the task
        // submitted are the same.
        ApiClient.getInstance(this).getMaintainInfo(getIntent().getStringExtra("uuid"));


        repairInfo = new RepairInfo();
        details = new ArrayList<>();

        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        DividerDecoration divider = new DividerDecoration(LinearLayoutManager.VERTICAL);
        recyclerview.addItemDecoration(divider);
        detailAdapter = new RepairDetailAdapter(context, details);
        recyclerview.setAdapter(detailAdapter);
        detailAdapter.setOnRecyclerViewItemClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used for rl_weizhi, and 1000 is the code
        // MaintainComponentActivity sets on back. Any other pair is ignored.
        if (requestCode == 100 && resultCode == 1000) {
            details = (ArrayList<RepairInfo.Detail>) data.getSerializableExtra("details");
            detailAdapter.addDetails(details);
        }
    }


    @OnClick({R.id.rl_weizhi, R.id.tj_button,R.id.text_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_img:
                // Any state other than VISIBLE, such as GONE, becomes VISIBLE. VISIBLE becomes
                // GONE.
                if (LayoutDec.getVisibility()!=View.VISIBLE)
                {
                    LayoutDec.setVisibility(View.VISIBLE);
                }else {
                    LayoutDec.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_weizhi:
                startActivityForResult(new Intent(RepairDesActivity.this, MaintainComponentActivity.class), 100);
                break;

            case R.id.tj_button:
                repairInfo.maintain_uuid = getIntent().getStringExtra("uuid");
                repairInfo.maintain_description = editBz.getText().toString();
                // Reading from the adapter means rows removed with onItemClick are left out of the
                // submission.
                repairInfo.details = detailAdapter.getDetails();
                DialogHelper.showProgress(this, true, "提交中...");
                ApiClient.getInstance(this).submitRepair(repairInfo);
                break;
        }
    }

    @Subscribe
    public void onMaintainInfoResponse(MaintainInfoResponse response) {
        if (null!=response.getData()){
            // The code is shown after a fixed label prefix.
            textCode.setText("案件编号:"+response.getData().code);
            tvNew.setText(response.getData().description);
            tvChecker.setText(response.getData().checker);
            tvTime.setText(response.getData().created_at);
            tvwenti.setText(response.getData().title);

        }else
        {
            ToastHelper.show(context,"数据为空");
        }
    }

    @Subscribe
    public void onResultEvent(BaseResponse response) {
        // Any non-null response counts as success. It opens SuccessActivity with a fixed title and
        // finishes this screen so back does not return to the submitted form.
        if (response!=null){
            Intent intent=new Intent(RepairDesActivity.this,SuccessActivity.class);
            intent.putExtra("title","维修结果提交成功");
            startActivity(intent);
            finish();

        }else
        {
            ToastHelper.show(context,"数据为空");

        }
    }

    @Override
    public void onItemClick(View view, int i) {
        // A tap removes that detail row, so it will not be part of the next submission.
        detailAdapter.removeAt(i);
    }
}
