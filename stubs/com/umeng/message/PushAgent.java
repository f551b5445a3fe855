// Stand-in for the Umeng push SDK (not served in the version these calls belong to; its server can't be had).
// It plays the server's part on this device: enable() registers, deliver() and tap() hand a message on.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {
	private static PushAgent instance;
	private final Context context;
	private boolean debug;
	private UmengMessageHandler messageHandler = new UmengMessageHandler();
	private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();
	private IUmengRegisterCallback registerCallback;
	private IUmengUnregisterCallback unregisterCallback;

	private PushAgent(Context context) {
		this.context = context;
	}

	/** One agent per application. */
	public static synchronized PushAgent getInstance(Context context) {
		Context app = context.getApplicationContext();
		if (instance == null || instance.context != app) {
			instance = new PushAgent(app);
		}
		return instance;
	}

	public void setDebugMode(boolean debug) {
		this.debug = debug;
	}

	public void setMessageHandler(UmengMessageHandler handler) {
		messageHandler = handler;
	}

	public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
		clickHandler = handler;
	}

	public void setRegisterCallback(IUmengRegisterCallback callback) {
		registerCallback = callback;
	}

	public void setUnregisterCallback(IUmengUnregisterCallback callback) {
		unregisterCallback = callback;
	}

	/** Registers this device; the id is derived from the package. */
	public void enable() {
		String registrationId = UUID.nameUUIDFromBytes(context.getPackageName().getBytes()).toString();
		log("registered " + registrationId);
		if (registerCallback != null) {
			registerCallback.onRegistered(registrationId);
		}
	}

	/** A message pushed to this device: a custom one goes to the handler, any other is shown as a notification. */
	public void deliver(UMessage msg) {
		log("message " + msg.display_type);
		if (UMessage.DISPLAY_TYPE_CUSTOM.equals(msg.display_type)) {
			messageHandler.dealWithCustomMessage(context, msg);
			return;
		}
		Notification notification = messageHandler.getNotification(context, msg);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(msg.hashCode(), notification);
	}

	/** The user taps the notification of msg. */
	public void tap(UMessage msg) {
		log("tap " + msg.after_open);
		if (UMessage.AFTER_OPEN_CUSTOM.equals(msg.after_open)) {
			clickHandler.dealWithCustomAction(context, msg);
		}
	}

	private void log(String text) {
		if (debug) {
			Log.d("PushAgent", text);
		}
	}
}
