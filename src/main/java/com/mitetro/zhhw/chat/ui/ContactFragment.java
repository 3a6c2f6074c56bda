package com.mitetro.zhhw.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;
import com.mitetro.library.base.BaseFragment;
import com.mitetro.library.bean.Contact;
import com.mitetro.library.util.PinyinHelper;
import com.mitetro.library.util.PinyinComparator;
import com.mitetro.library.util.ToastHelper;
import com.mitetro.library.easeui.domain.EaseUser;
import com.mitetro.library.easeui.ui.EaseChatFragment;
import com.mitetro.library.response.ContactListResponse;
import com.mitetro.library.widget.SideBar;
import com.mitetro.zhhw.R;
import com.mitetro.zhhw.api.ApiClient;
import com.mitetro.zhhw.chat.client.ChatClient;
import com.mitetro.zhhw.chat.helper.ContactStore;
import com.mitetro.zhhw.chat.helper.ContactSyncNotifier;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactFragment extends BaseFragment {
    @Bind(R.id.country_lvcountry)
    ListView sortListView;
    @Bind(R.id.dialog)
    TextView dialog;
    @Bind(R.id.sidrbar)
    SideBar sidrbar;

    private PinyinHelper pinyinHelper;
    private PinyinComparator pinyinComparator;
    private ContactAdapter contactAdapter;
    private List<Contact> contacts;

    private List<Contact> addSortLetters(List<Contact> list) {
        for (int i = 0; i < list.size(); i++) {
            String header = pinyinHelper.toPinyin(list.get(i).realname).substring(0, 1).toUpperCase();
            if (header.matches("[A-Z]")) {
                list.get(i).sortLetters = header.toUpperCase();
            } else {
                list.get(i).sortLetters = "#";
            }
        }
        return list;
    }

    private void initViews() {
        ApiClient.getInstance(activity).getContactList();
        pinyinHelper = PinyinHelper.getInstance();
        pinyinComparator = new PinyinComparator();
        //设置右侧触摸监听
        sidrbar.setTextView(dialog);
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // No list yet: nothing to jump in.
                if (contactAdapter == null) {
                    return;
                }
                //该字母首次出现的位置
                int position = contactAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });

        //ListView item的点击事件
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Contact contact = contacts.get(position);
                if (contact.username.equals(EMClient.getInstance().getCurrentUser())) {
                    Toast.makeText(activity, R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                } else {
                    // 进入聊天页面
                    Intent intent = new Intent();
                    intent.setClass(activity, ChatActivity.class);
                    intent.putExtra("userId", contact.username);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.group_item)
    public void onClick() {
        // No group joined (or none loaded yet): there is no group chat to open.
        if (EMClient.getInstance().groupManager().getAllGroups().isEmpty()) {
            return;
        }
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("chatType", EaseChatFragment.CHATTYPE_GROUP);
        //获取交流群组ID
        intent.putExtra("userId", EMClient.getInstance().groupManager().getAllGroups().get(0).getGroupId());
        startActivityForResult(intent, 0);
    }

    @Subscribe
    public void onContactListResponseEvent(ContactListResponse contactListResponse) {

        if (contactListResponse.getData() != null) {
            contacts = contactListResponse.getData();
            contacts = addSortLetters(contacts);
            //根据a-z进行排序源数据
            Collections.sort(contacts, pinyinComparator);
            contactAdapter = new ContactAdapter(activity, contacts);
            sortListView.setAdapter(contactAdapter);
            final List<Contact> contactArray = contactListResponse.getData();
            new Thread() {
                @Override
                public void run() {
                    try {
                        Map<String, EaseUser> userlist = new HashMap<String, EaseUser>();
                        for (Contact contact : contactArray) {
                            EaseUser user = new EaseUser(contact.username);
                            user.setNick(contact.realname);
                            user.setAvatar(contact.avatar_url);
                            com.mitetro.library.easeui.utils.EaseUserHelper.setInitialLetter(user);
                            userlist.put(contact.username, user);
                        }
                        ChatClient.getInstance().getContactCache().clear();
                        ChatClient.getInstance().getContactCache().putAll(userlist);
                        ContactStore contactStore = new ContactStore(getActivity());
                        contactStore.save(new ArrayList<EaseUser>(userlist.values()));
                        //通知其他页面
                        new ContactSyncNotifier(getActivity()).notifyResult(true);
                    } catch (Exception ex) {
                        //通知其他页面
                        new ContactSyncNotifier(getActivity()).notifyResult(false);
                        ex.printStackTrace();
                    }
                }
            }.start();
        } else {
            ToastHelper.show(activity, "数据为空");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initViews();
    }
}
