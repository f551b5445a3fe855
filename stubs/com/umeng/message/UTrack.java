// Stand-in for the Umeng push SDK's click tracking: its server can't be had, so a click is logged.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UTrack {
	private final Context context;

	private UTrack(Context context) {
		this.context = context;
	}

	public static UTrack getInstance(Context context) {
		return new UTrack(context);
	}

	public void trackMsgClick(UMessage msg, boolean fromNotification) {
		Log.d("UTrack", context.getPackageName() + " clicked " + msg.custom + (fromNotification ? " (notification)" : ""));
	}
}
