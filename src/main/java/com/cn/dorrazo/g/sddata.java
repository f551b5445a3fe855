package com.cn.dorrazo.g;

import android.os.Environment;

import com.cn.dorrazo.unzip.Unzipper;

public class sddata {

	public static long size;
	public static String DIR;
	
	static
	{
		DIR=Environment.getExternalStorageDirectory().toString();
		size=0;
	}
	
	public static void go()
	{
		
		size=629145821;
		Unzipper.start();
	}
}
