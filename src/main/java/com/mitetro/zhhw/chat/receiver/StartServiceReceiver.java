package com.mitetro.zhhw.chat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.chat.EMChatService;
import com.hyphenate.util.EMLog;

public class StartServiceReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		EMLog.d("boot", "start easemob service on boot");
		Intent serviceIntent = new Intent(context, EMChatService.class);
		serviceIntent.putExtra("reason", "boot");
		context.startService(serviceIntent);
	}

}
