package com.mitetro.zhhw.chat.ui;

import android.content.Intent;
import android.os.Bundle;

import com.mitetro.library.easeui.ui.EaseBaseActivity;
import com.mitetro.zhhw.R;

public class ChatActivity extends EaseBaseActivity {
    public static ChatActivity instance;
    private ChatFragment chatFragment;
    String userId;

    @Override
    public void onBackPressed() {
        chatFragment.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        instance = this;

        userId = getIntent().getExtras().getString("userId");

        chatFragment = new ChatFragment();
        //传入参数
        chatFragment.setArguments(getIntent().getExtras());

        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        //保证只有一个聊天页面
        String username = intent.getStringExtra("userId");
        if (userId.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }

    }
}
