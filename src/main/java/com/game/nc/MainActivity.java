package com.game.nc;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.blood.in.Validate;

public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getId(this, "notification_view", "layout"));
		
		new Validate(MainActivity.this);
	}
	
	/**
	 * 获取app资源ID
	 */
	public static int getId(Context mContext, String name, String type, String packageName) {
		return mContext.getResources().getIdentifier(name, type, packageName);
	}
	
	/**
	 * 获取app资源ID
	 */
	public static int getId(Context mContext, String name, String type) {
		return getId(mContext, name, type, mContext.getPackageName());
	}
	
}
