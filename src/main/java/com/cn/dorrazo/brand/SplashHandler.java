/*
 * Handler that removes BrandSplash.layout from its parent view on any message; a layout that is
 * already detached is left alone.
 */
package com.cn.dorrazo.brand;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

final class SplashHandler extends Handler {
	SplashHandler() {
		// The handler is bound to the main looper, so the view removal runs on the UI thread even
		// when LogoTimer sends from its own thread.
		super(Looper.getMainLooper());
	}
	
	@Override
	public void handleMessage(Message msg) {
		//移除Splash
		ViewGroup parent=(ViewGroup)BrandSplash.layout.getParent();
		if(parent!=null)
			parent.removeView(BrandSplash.layout);
	}
}
