/*
 * Collects a worker name and a number for a chosen plan and asks the server for a task. On save it
 * shows a loading dialog and, depending on the "type" extra, sends either the road or the dustbin
 * task request with the "uuid" extra and the two field texts. The answer arrives on the event bus
 * in one of two handlers. Each handler dismisses the dialog, passes the task data on to the
 * matching detail screen and closes this one.
 */
package com.mitetro.zhhw.features.work;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.mitetro.library.base.BaseActivity;
import com.mitetro.library.util.DialogHelper;
import com.mitetro.zhhw.R;
import com.mitetro.zhhw.api.ApiClient;
import com.mitetro.zhhw.response.WorkDustbinTaskResponse;
import com.mitetro.zhhw.response.WorkRoadTaskResponse;
import com.mitetro.zhhw.store.UserSession;

public class StartWorkActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.testworker)
    EditText testworker;
    @Bind(R.id.testnum)
    EditText testnum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start_work;
    }

    @Override
    protected void initView() {
        setupToolbar(toolbar, R.string.title_startwork);
        // The worker field starts with the signed-in user's real name but stays editable, and its
        // text at save time is what gets sent.
        testworker.setText(UserSession.getRealname(context));
    }

    @OnClick(R.id.save)
    public void onClick() {
        DialogHelper.showLoading(this);

        // Four type strings select the road task, and every other type value falls to the dustbin
        // task. The "type" extra forwarded by WorkPlanActivity must be present, since equals is
        // called on it.
        if (getIntent().getStringExtra("type").equals("work-road-clean") || getIntent().getStringExtra("type").equals("work-road-wash")
                || getIntent().getStringExtra("type").equals("work-bu-clean") || getIntent().getStringExtra("type").equals("work-snow")) {
            // The loading dialog stays up until one of the @Subscribe handlers below dismisses it,
            // so a request that never answers leaves it showing.
            ApiClient.getInstance(this).getRoadTask(getIntent().getStringExtra("uuid"), testnum.getText().toString(), testworker.getText().toString());
        } else {
            ApiClient.getInstance(this).getWorkDustbinTask(getIntent().getStringExtra("uuid"), testnum.getText().toString(), testworker.getText().toString());
        }
    }

    @Subscribe
    public void onStartDustbinEvent(WorkDustbinTaskResponse rsp) {
        DialogHelper.dismiss();
        Intent intent = new Intent(StartWorkActivity.this, WorkDustbinDecActivity.class);
        // The detail screen reads this "task" extra back with getSerializableExtra and casts it to
        // WorkDustbinTask.
        intent.putExtra("task", rsp.getData());
        startActivity(intent);
        // Finishing removes this form from the back stack, so leaving the detail screen does not
        // return here.
        finish();
    }

    @Subscribe
    public void onStartRoadEvent(WorkRoadTaskResponse rsp) {
        DialogHelper.dismiss();
        Intent intent = new Intent(StartWorkActivity.this, WorkRoadDecActivity.class);
        intent.putExtra("task", rsp.getData());
        startActivity(intent);
        finish();
    }

}
