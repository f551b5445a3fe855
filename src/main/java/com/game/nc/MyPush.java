/*
 * Enables Umeng push through the PushAgent instance for the given activity.
 */
package com.game.nc;

import android.app.Activity;

import com.umeng.message.PushAgent;

public class MyPush {
	
	/**
	 * 开启推送，注册成功后回调MyApplication中设置的callback
	 */
	public static void startPush(Activity activity) {
		PushAgent.getInstance(activity).enable();
	}
}
