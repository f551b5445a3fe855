// Stand-in for the Umeng push SDK's message (see com.umeng.message.PushAgent).
package com.umeng.message.entity;

/**
 * A plain message record; display_type starts as notification, so PushAgent.deliver shows it
 * unless set to custom.
 */
public class UMessage {
	public static final String DISPLAY_TYPE_CUSTOM = "custom";
	public static final String DISPLAY_TYPE_NOTIFICATION = "notification";
	public static final String AFTER_OPEN_CUSTOM = "go_custom";

	public String display_type = DISPLAY_TYPE_NOTIFICATION;
	public String after_open;
	public String title;
	public String text;
	public String custom;
	public int builder_id;
}
