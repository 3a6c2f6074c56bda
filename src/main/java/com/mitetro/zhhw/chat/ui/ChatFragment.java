package com.mitetro.zhhw.chat.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mitetro.library.easeui.ui.EaseChatFragment;
import com.mitetro.library.easeui.widget.chatrow.CustomChatRowProvider;
import com.mitetro.library.easeui.widget.chatrow.EaseChatRow;
import com.mitetro.zhhw.R;
import com.mitetro.zhhw.activity.MainActivity;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.util.EasyUtils;
import com.hyphenate.util.PathUtil;

import java.io.File;
import java.io.FileOutputStream;

public class ChatFragment extends EaseChatFragment implements EaseChatFragment.ChatFragmentHelper {

    @Override
    protected void setUpView() {
        setChatFragmentHelper(this);
        super.setUpView();
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (EasyUtils.isSingleActivity(getActivity())) {
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                }
                getActivity().finish();
            }
        });
    }

    @Override
    protected void registerMenuItems() {
        super.registerMenuItems();
        // 添加“文件”扩展菜单项，点击时回调id 12
        inputMenu.addExtendMenuItem(R.string.attach_file, R.drawable.em_chat_file_selector, 12, extendMenuItemClickListener);
    }

    @Override
    public void onUserClick(String username) {

    }

    /**
     * context menu
     *
     */
    @Override
    public void onBubbleLongClick(EMMessage message) {
        Intent contextMenuIntent = new Intent(getActivity(), ContextMenuActivity.class).putExtra("message", message);
        startActivityForResult(contextMenuIntent, 14);
    }

    /**
     *   扩展菜单点击回调
     *   返回值始终为false
     */
    @Override
    public boolean onMenuItemClick(int itemId, View view) {
        switch (itemId) {
            case 12:
                openFilePicker();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onPrepareMessage(EMMessage message) {

    }

    @Override
    public boolean onBubbleClick(EMMessage message) {
        return false;
    }

    @Override
    public CustomChatRowProvider createChatRowProvider() {
        return new ChatRowProvider();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 14) {
            switch (resultCode) {
                case 1: // 复制消息
                    messageEditText.setText(((EMTextMessageBody) contextMenuMessage.getBody()).getMessage());
                    break;
                case 2: // 删除消息
                    conversation.removeMessage(contextMenuMessage.getMsgId());
                    messageList.refresh();
                    break;

                default:
                    break;
            }
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 11:
                    if (data != null) {
                        int duration = data.getIntExtra("dur", 0);
                        String videoPath = data.getStringExtra("path");
                        File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
                        try (FileOutputStream fos = new FileOutputStream(file)) {
                            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MICRO_KIND);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            sendVideoMessage(videoPath, file.getAbsolutePath(),
                                    duration);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    break;
                case 12:
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            sendFileByUri(uri);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    protected void openFilePicker() {
        Intent intent = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, 12);
    }

    /*
     * chat row provider
     */
    private final class ChatRowProvider implements CustomChatRowProvider {
        @Override
        public int getChatRowTypeCount() {
            return 4;
        }

        @Override
        public int getChatRowType(EMMessage message) {
            if (message.getType() == EMMessage.Type.TXT) {
                return message.getBooleanAttribute("is_voice_call", false) ?
                        (message.direct() == EMMessage.Direct.RECEIVE ? 2 : 1)
                        : message.getBooleanAttribute("is_video_call", false) ?
                        (message.direct() == EMMessage.Direct.RECEIVE ? 4 : 3) : 0;
            }
            return 0;
        }

        @Override
        public EaseChatRow getChatRow(EMMessage message, int position, BaseAdapter baseAdapter) {

            if (message.getType() == EMMessage.Type.TXT) {
            }
            return null;
        }

    }
}
