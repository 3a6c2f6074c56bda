package com.mitetro.zhhw.chat.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.badgeview.BGABadgeRadioButton;

import com.mitetro.library.base.BaseActivity;
import com.mitetro.zhhw.R;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

public class ChatMainActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.main_viewpager)
    ViewPager mainViewpager;
    @Bind(R.id.rbtn_custom)
    BGABadgeRadioButton rbtnCustom;
    @Bind(R.id.rbtn_message)
    BGABadgeRadioButton rbtnMessage;
    @Bind(R.id.rg_main_tab)
    RadioGroup rgMainTab;

    private static Boolean sLoaded = false;

    private List<Fragment> fragments = new ArrayList<>();
    private FragmentPagerAdapter pagerAdapter;

    private ContactFragment contactFragment;
    private MessageFragment messageFragment;
    private int currentPage;

    private void initViewPager() {
        messageFragment = new MessageFragment();
        contactFragment = new ContactFragment();

        fragments.add(messageFragment);
        fragments.add(contactFragment);

        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        mainViewpager.setAdapter(pagerAdapter);
        mainViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        rbtnMessage.setChecked(true);
                        break;
                    case 1:
                        rbtnCustom.setChecked(true);
                        break;
                }
                currentPage = position;
            }
        });
        mainViewpager.setOffscreenPageLimit(2);
        Integer pageIndex = (Integer) getIntent().getExtras().get("pos");
        switch (pageIndex) {
            case 0:
                mainViewpager.setCurrentItem(0, false);
                break;
            case 1:
                mainViewpager.setCurrentItem(1, false);
                break;
        }

        rgMainTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbtn_message:
                        mainViewpager.setCurrentItem(0, false);
                        break;
                    case R.id.rbtn_custom:
                        mainViewpager.setCurrentItem(1, false);
                        break;
                }
            }
        });
    }

    private void refreshUnreadBadge() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateUnreadBadge();
                if (currentPage == 0 && messageFragment != null) {
                    messageFragment.refresh();
                }
            }
        });
    }

    public void setupToolbar(Toolbar toolbar, int titleId) {
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowHomeEnabled(true);
            ab.setHomeButtonEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChatMainActivity.this.onBackPressed();
                }
            });
        }
        if (titleId != 0) {
            ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(getText(titleId));
        }
        setTitle("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_main;
    }

    @Override
    protected void initView() {
        setupToolbar(toolbar, R.string.title_chatmain);
        initViewPager();
    }

    public void updateUnreadBadge() {
        int unreadMsgCount = getUnreadCount();
        Log.e("eeeee", "weidixiaxi" + unreadMsgCount);
        if (unreadMsgCount > 0) {
            rbtnMessage.showTextBadge(String.valueOf(unreadMsgCount));
        } else {
            rbtnMessage.showTextBadge("");
            rbtnMessage.hiddenBadge();
        }
    }

    /**
     * get unread message count, excluding chat rooms
     */
    public int getUnreadCount() {
        int count = 0;
        int chatroomUnreadMsgCount = 0;
        count = EMClient.getInstance().chatManager().getUnreadMsgsCount();
        for(EMConversation conversation:EMClient.getInstance().chatManager().getAllConversations().values()){
            if(conversation.getType() == EMConversation.EMConversationType.ChatRoom)
                chatroomUnreadMsgCount=chatroomUnreadMsgCount+conversation.getUnreadMsgCount();
        }
        return count - chatroomUnreadMsgCount;
    }

    EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            refreshUnreadBadge();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {

        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> message) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        updateUnreadBadge();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    protected void onStop() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onStop();
    }
}
