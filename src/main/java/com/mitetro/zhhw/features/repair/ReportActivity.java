/*
 * Lets the user pick one maintenance category for a sweeper and submit it with a note. initView
 * shows the current time and fills the category list from the cache entry "repairitem". When that
 * preference key is absent, it asks ApiClient for the list instead; the result arrives at
 * onMaintaincategoryListResponse through the Otto bus and is then cached. Tapping a category
 * records its uuid and marks its row. The start button sends the sweeper uuid from the launching
 * intent, the chosen uuid and the note through ApiClient.updateMaintain, and a BaseResponse event
 * then closes the screen.
 */
package com.mitetro.zhhw.features.repair;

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
import com.mitetro.library.listener.OnItemClickListener;
import com.mitetro.library.base.BaseActivity;
import com.mitetro.library.base.BaseResponse;
import com.mitetro.library.util.CacheStore;
import com.mitetro.library.util.DialogHelper;
import com.mitetro.library.util.PreferenceUtils;
import com.mitetro.library.util.TimeHelper;
import com.mitetro.library.util.ToastHelper;
import com.mitetro.library.widget.DividerDecoration;
import com.mitetro.zhhw.R;
import com.mitetro.zhhw.api.ApiClient;
import com.mitetro.zhhw.bean.MaintainCategory;
import com.mitetro.zhhw.response.MaintainCategoryListResponse;

import java.util.ArrayList;

public class ReportActivity extends BaseActivity implements OnItemClickListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.tv_new_date)
    TextView tvNewDate;
    @Bind(R.id.edit_bz)
    EditText editBz;
    @Bind(R.id.mes_recyclerView)
    RecyclerView mesRecyclerView;

    /**
     * Created either from the cache in initView or from the response event. It stays null until
     * one of these has run.
     */
    private MaintainCategoryAdapter categoryAdapter;

    /**
     * Uuid of the chosen category. It is null until a row is tapped, which keeps onClick from
     * submitting.
     */
    private String selectedUuid;

    @Override
    public void onItemClick(View view, int position) {
        // The position comes from the adapter's click callback and indexes straight into its list.
        selectedUuid = categoryAdapter.getCategory(position).uuid;
        categoryAdapter.setSelectedPosition(position);
        // A full refresh is needed because both the previously selected row and the new one must
        // rebind their icon.
        categoryAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jiean;
    }

    @Override
    protected void initView() {
        setupToolbar(toolbar, R.string.title_report);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mesRecyclerView.setLayoutManager(layoutManager);
        DividerDecoration dividerDecoration = new DividerDecoration(LinearLayoutManager.VERTICAL);
        mesRecyclerView.addItemDecoration(dividerDecoration);
        mesRecyclerView.setHasFixedSize(true);
        // The shown time is the moment the screen is built. It is not updated afterwards.
        tvNewDate.setText(TimeHelper.getCurrentTime());
        // Use the cached categories if present, otherwise request them
        if (PreferenceUtils.contains("repairitem")) {
            // Presence is checked through PreferenceUtils but the data is read from CacheStore.
            // The cast assumes the object under this key is the ArrayList stored by
            // onMaintaincategoryListResponse.
            ArrayList<MaintainCategory> maintainCategories = (ArrayList<MaintainCategory>) CacheStore.get(context).getObject("repairitem");
            categoryAdapter = new MaintainCategoryAdapter(this, maintainCategories);
            mesRecyclerView.setAdapter(categoryAdapter);
            categoryAdapter.setOnRecyclerViewItemClickListener(this);
        } else {
            // No adapter is set on this path. The list appears only when the response event builds
            // one.
            ApiClient.getInstance(context).getMaintainCategoryList();
        }
    }

    @OnClick(R.id.start_button)
    public void onClick() {
        // Submission requires a chosen category. The note may be empty.
        if (!TextUtils.isEmpty(selectedUuid)) {
            DialogHelper.showProgress(this, true, "提交中...");
            // The sweeper uuid is the "sweeper_uuid" extra that SweeperActivity puts on its
            // intent.
            ApiClient.getInstance(context).updateMaintain(
                    getIntent().getStringExtra("sweeper_uuid"),
                    selectedUuid,
                    editBz.getText().toString());
        } else {
            ToastHelper.show(context, "请选择检查项目");
        }

    }

    @Subscribe
    public void onMaintaincategoryListResponse(MaintainCategoryListResponse response) {
        // Null data leaves any list already shown in place and only shows a toast.
        if (response.getData() != null) {
            categoryAdapter = new MaintainCategoryAdapter(this, response.getData());
            mesRecyclerView.setAdapter(categoryAdapter);
            categoryAdapter.setOnRecyclerViewItemClickListener(this);

            // The cast requires the response to carry an ArrayList. That list is stored and later
            // cast back the same way in initView.
            ArrayList<MaintainCategory> data = (ArrayList<MaintainCategory>) response.getData();
            CacheStore.get(context).put("repairitem", data);
        } else {
            ToastHelper.show(context, "数据为空");
        }
    }

    @Subscribe
    public void onResultEvent(BaseResponse baseResponse) {
        ToastHelper.show(context, "提交成功");
        finish();
    }
}
