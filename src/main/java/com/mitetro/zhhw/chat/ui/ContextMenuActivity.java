package com.mitetro.zhhw.chat.ui;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.mitetro.library.easeui.ui.EaseBaseActivity;
import com.mitetro.zhhw.R;
import com.hyphenate.chat.EMMessage;

public class ContextMenuActivity extends EaseBaseActivity {

    public void copy(View view) {
        setResult(1);
        finish();
    }

    public void delete(View view) {
        setResult(2);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EMMessage message = getIntent().getParcelableExtra("message");
        switch (message.getType()) {
            case LOCATION:
                setContentView(R.layout.em_context_menu_for_location);
                break;
            case IMAGE:
                setContentView(R.layout.em_context_menu_for_image);
                break;
            case FILE:
                setContentView(R.layout.em_context_menu_for_location);
                break;
            case TXT:
                if (message.getBooleanAttribute("is_video_call", false)
                        || message.getBooleanAttribute("is_voice_call", false)) {
                    setContentView(R.layout.em_context_menu_for_location);
                } else if (message.getBooleanAttribute(
                        "em_is_big_expression", false)) {
                    setContentView(R.layout.em_context_menu_for_image);
                } else {
                    setContentView(R.layout.em_context_menu_for_text);
                }
                break;
            case VOICE:
                setContentView(R.layout.em_context_menu_for_voice);
                break;
            case VIDEO:
                setContentView(R.layout.em_context_menu_for_video);
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

}
