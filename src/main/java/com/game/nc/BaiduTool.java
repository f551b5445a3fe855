/*
 * Wraps Baidu statistics for one activity: start, a splash_click event labelled splash, and pause
 * and resume reports.
 */
package com.game.nc;

import android.app.Activity;

import com.baidu.mobstat.StatService;

public class BaiduTool {
	private Activity activity;
	
	public BaiduTool(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * 开启百度统计
	 */
	public void init() {
		StatService.start(activity);
	}
	
	public void onSplashClick() {
		StatService.onEvent(activity, "splash_click", "splash");
	}
	
	public void onPause() {
		StatService.onPause(activity);
	}
	
	public void onResume() {
		StatService.onResume(activity);
	}
}
