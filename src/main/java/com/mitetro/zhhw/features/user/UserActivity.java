/*
 * Profile screen: initView sets the toolbar title and fills the name and avatar from session data
 * and preferences, while the two clickable rows open the detail screen and the settings screen.
 */
package com.mitetro.zhhw.features.user;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.mitetro.library.base.BaseActivity;
import com.mitetro.library.util.PreferenceUtils;
import com.mitetro.zhhw.R;
import com.mitetro.zhhw.activity.SettingActivity;
import com.mitetro.zhhw.store.UserSession;
import com.facebook.drawee.view.SimpleDraweeView;

public class UserActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_header)
    SimpleDraweeView ivHeader;
    @Bind(R.id.tv_new_name)
    TextView tvNewName;
    @Bind(R.id.tv_new_title)
    TextView tvNewTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user;
    }

    @Override
    protected void initView() {
        setupToolbar(toolbar, R.string.title_user);
        // An empty or missing real name leaves the layout's default text in place.
        String realname = UserSession.getRealname(this);
        if (!TextUtils.isEmpty(realname)) {
            tvNewName.setText(realname);
        }
        // UserDecActivity writes this same "imgUrl" key after an avatar upload; the null default
        // makes onHeadChange skip the image.
        String headUrl = PreferenceUtils.getString(this, "imgUrl", null);
        onHeadChange(headUrl);
    }

    /**
     * 跳转用户详情页面
     */
    @OnClick(R.id.rl_user)
    public void onClick() {
        // The binder wires the rl_user row to this no-argument overload.
        startActivity(new Intent(this, UserDecActivity.class));
    }

    /**
     * 头像监听
     */
    @Subscribe
    public void onHeadChange(String headUrl) {
        // Called directly from initView and, as an Otto subscriber, for String events; an empty
        // URL keeps the current image.
        if (!TextUtils.isEmpty(headUrl)) {
            ivHeader.setImageURI(Uri.parse(headUrl));
        }
    }

    @OnClick({R.id.rl_set})
    public void onClick(View view) {
        // Only rl_set is bound to this overload, so any other id does nothing.
        switch (view.getId()) {
            case R.id.rl_set:
                startActivity(new Intent(this, SettingActivity.class));
                break;

        }
    }
}
