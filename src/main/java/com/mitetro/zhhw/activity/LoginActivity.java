/*
 * Login screen that goes straight to MainActivity when the chat client already has a session, and
 * otherwise prefills the saved user name. A tap on the sign button checks both fields, shows a
 * progress dialog and asks ApiClient to log in. The reply reaches onLoginEvent as a UserResponse.
 * It saves the session and then logs into the chat server, and MainActivity opens only after that
 * second login succeeds.
 */
package com.mitetro.zhhw.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.mitetro.library.base.BaseActivity;
import com.mitetro.library.util.DialogHelper;
import com.mitetro.library.util.PreferenceUtils;
import com.mitetro.library.util.ToastHelper;
import com.mitetro.library.widget.ClearEditText;
import com.mitetro.zhhw.R;
import com.mitetro.zhhw.api.ApiClient;
import com.mitetro.zhhw.chat.client.ChatClient;
import com.mitetro.zhhw.response.UserResponse;
import com.mitetro.zhhw.store.UserSession;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

public class LoginActivity extends BaseActivity {

  private String loginName;
  private String password;
  private boolean alreadyLoggedIn = false;

  @Bind(R.id.edit_login)
  ClearEditText editLogin;

  @Bind(R.id.edit_password)
  ClearEditText editPassword;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_login;
  }

  @Override
  protected void initView() {
    if (ChatClient.getInstance().isLoggedIn()) {
      alreadyLoggedIn = true;
      Intent intent = new Intent(this, MainActivity.class);
      startActivity(intent);
    } else {
      loginName = PreferenceUtils.getString(this, "uname", null);
      if (!TextUtils.isEmpty(loginName)) {
        editLogin.setText(loginName);
      }
    }
  }

  @OnClick(R.id.sign_button)
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.sign_button:
        loginName = editLogin.getText().toString();
        password = editPassword.getText().toString();
        // Both checks run before the combined test, so the user sees every empty-field error at
        // once rather than one per tap.
        if (TextUtils.isEmpty(loginName)) {
          editLogin.setError("账号不能为空");
        }
        if (TextUtils.isEmpty(password)) {
          editPassword.setError("密码不能为空");
        }
        if (!TextUtils.isEmpty(loginName) && !TextUtils.isEmpty(password)) {
          DialogHelper.showProgress(this, true, "登录中...");
          ApiClient.getInstance(this).login(loginName, password);
        }
        break;
    }
  }

  @Subscribe
  public void onLoginEvent(UserResponse response) {
    DialogHelper.dismiss();
    // Null data is taken as wrong credentials. The session is saved before the chat login starts,
    // so it is already stored if the chat login then fails.
    if (response.getData() != null) {
      UserSession.saveLogin(this, response.getData());

      // The chat account is the name captured at click time, and its password is the user uuid
      // returned by the API.
      EMClient.getInstance().login(loginName, response.getData().getUuid(), new EMCallBack() {//回调
        @Override
        public void onSuccess() {
          EMClient.getInstance().groupManager().loadAllGroups();
          EMClient.getInstance().chatManager().loadAllConversations();
          Log.d("main", "登录聊天服务器成功！");
          Intent intent = new Intent(context, MainActivity.class);
          startActivity(intent);
          finish();
        }

        @Override
        public void onProgress(int progress, String status) {

        }

        @Override
        public void onError(int code, String message) {
          // Chat callbacks may arrive off the main thread, so the toast is posted to the UI
          // thread.
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              ToastHelper.show(context, "登录失败");
            }
          });
        }
      });
    } else {
      ToastHelper.show(context, "用户名或密码错误");
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (alreadyLoggedIn) {
    }
  }
}
