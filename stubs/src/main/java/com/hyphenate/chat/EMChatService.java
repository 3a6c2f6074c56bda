/** Stand-in for the Hyphenate (Easemob) IM SDK's EMChatService; the in-memory stand-in needs no background work. */
package com.hyphenate.chat;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class EMChatService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
