/*
 * Static holder for the host activity and its application, filled by init before the other tools
 * read them.
 */
package com.cn.dorrazo.Tool;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

public class Host {

	public static Application app;
	public static Context context;
	public static Activity activity;
	
	//游戏启动时调用，连接宿主
	public static void init(Activity a)
	{
		activity=a;
		app=a.getApplication();
		context=app;
	}
}
