// Stand-in for the Umeng push SDK's message handler (see PushAgent): by default a custom message is dropped
// and a notification shows the message's title and text.
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
	public void dealWithCustomMessage(Context context, UMessage msg) {
	}

	public Notification getNotification(Context context, UMessage msg) {
		return new Notification.Builder(context)
				.setContentTitle(msg.title)
				.setContentText(msg.text)
				.setSmallIcon(context.getApplicationInfo().icon)
				.setAutoCancel(true)
				.build();
	}
}
