package com.cn.dorrazo.brand;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cn.dorrazo.Tool.Host;
import com.cn.dorrazo.g.logo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BrandSplash {
	
	static int delay=500;
	static RelativeLayout layout=null;
	static Handler handler=new SplashHandler();
	private static boolean canShow=true;
	
	//显示出可见的Splash
	public static boolean tryShow()
	{
		if(Host.app==null )
		   return false;
		
		if(!canShow)
			return false;
		
		canShow=false;
		
		//特殊的启动方式
		if(logo.style==1)
		{
		    Intent intent = new Intent();
		    intent.setClassName(Host.context.getPackageName(), "com.cn.dorrazo.brand.gduse");
		    if(Host.context.getPackageManager().resolveActivity(intent, 0) != null)
		    {
		        // intent target resolved to an existing class
		        try
		        {
				    ComponentName componentName = new ComponentName(Host.context.getPackageName(),"com.cn.dorrazo.brand.gduse");
				    Intent intent_new=new Intent();
				    intent_new.setComponent(componentName);
				    Host.context.startActivity(intent_new);
				    return true;
		        }catch(Exception e)
		        {
		        	e.printStackTrace();
		        }
		    }
		}
		
		if(Host.activity==null)
		{
			canShow=true;
	           return false;
		}
		
		showLogo();
		
		LogoTimer timer=new LogoTimer();
		timer.start();
		return true;
	}
	
	static void showLogo()
	{
		layout=new RelativeLayout(Host.activity);
		layout.setBackgroundColor(Color.parseColor(logo.color));
		
		ImageView imageView=new ImageView(Host.activity);
		
	    InputStream in ;
	    try {
	    	in = Host.activity.getAssets().open(logo.filename);
		 
	    	if(in.available()!=logo.filesize)
	    		Host.activity.finish();
	    	
	        ByteArrayOutputStream out=new ByteArrayOutputStream();
	        byte[] buffer = new byte[512];
	 
	        while (true){
	            int rc = in.read(buffer);
	            if (rc <= 0) 
	            {
	                break;
	            }
	            out.write(buffer, 0, rc);
	        }
	        in.close();
	        Bitmap bitmap=BitmapFactory.decodeByteArray(out.toByteArray(),0,out.toByteArray().length); 
	        
	        imageView.setImageBitmap(bitmap);
		}catch (IOException e) {
			Host.activity.finish();
	    }
	    
		RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		    lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		    imageView.setLayoutParams(lp);
			
		    layout.addView(imageView);
		    
	
	Host.activity.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
}

	
}
