package com.mitetro.zhhw.chat.helper;

import android.content.Context;
import android.content.Intent;

/**
 * Tells other screens that the contacts were synced: a broadcast ACTION_CONTACT_SYNC with the boolean
 * extra "success", limited to this app.
 */
public class ContactSyncNotifier {
    /**
     * Receivers register for this action and read the "success" extra.
     */
    public static final String ACTION_CONTACT_SYNC = "com.mitetro.zhhw.action.CONTACT_SYNC";

    private final Context context;

    /** The context may be null (the screen is gone); then nothing is sent. */
    public ContactSyncNotifier(Context context) {
        // Application context, so a kept notifier does not hold on to the screen.
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void notifyResult(boolean success) {
        if (context != null) {
            context.sendBroadcast(new Intent(ACTION_CONTACT_SYNC)
                    .setPackage(context.getPackageName())
                    .putExtra("success", success));
        }
    }
}
