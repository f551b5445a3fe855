package com.cn.dorrazo.g;

import android.widget.Toast;

import com.cn.dorrazo.Tool.Host;
import com.cn.dorrazo.Tool.Starter;

public class toast {
	
	public static int len;
	public static String st;
	
	public static void go()
	{
		len=3;
		st="ModTool";
	
		Starter.start();
	}
	
	public static void go(Object s) 
	{ 
		if(Host.app==null)
		   return;
		
		try
		{
			Toast.makeText(Host.context, ""+s, Toast.LENGTH_LONG).show(); 
		}catch(Exception e)
		{
			
		}
	}
}
