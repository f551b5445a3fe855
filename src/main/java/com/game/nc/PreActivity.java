package com.game.nc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class PreActivity extends Activity{
	public static String className = "com.unicom.dcLoader.welcomeview";
	private ImageView imageView;
	private RelativeLayout relativeLayout;
	BaiduTool baiduTool;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		MyPush.startPush(PreActivity.this);//开启推送功能
		
		baiduTool  = new BaiduTool(this);
		baiduTool.init();
		doFirst();
		doPre();
	}
	
	public void doPre(){
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
			          WindowManager.LayoutParams.FLAG_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		//定义全屏参数
		android.view.ViewGroup.LayoutParams params = new android.view.ViewGroup.LayoutParams(
			        android.view.ViewGroup.LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.FILL_PARENT);

		//欢迎界面的根布局
		relativeLayout = new RelativeLayout(PreActivity.this);
		//显示欢迎图片的imageView
		imageView = new ImageView(PreActivity.this);

		//设置ImageView的宽 高
		android.widget.RelativeLayout.LayoutParams  rp = new android.widget.RelativeLayout.LayoutParams(
			   ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

		//定义布局参数居中
		rp.addRule(RelativeLayout.CENTER_IN_PARENT,  
			          RelativeLayout.TRUE);  

		//assets中放入图片
		imageView.setImageBitmap(openFile("nc2.png"));
		//结合
		relativeLayout.addView(imageView, rp);
		setContentView(relativeLayout, params);
	    imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				baiduTool.onSplashClick();
				
				Uri uri = Uri.parse("http://community.example/" ); 
				Intent it = new Intent(Intent.ACTION_VIEW, uri); 
				startActivity(it);
				PreActivity.this.finish();
			}
		});
	    
		//定义线程消息实例
		Handler myhandler = new Handler();
		myhandler.postDelayed(new Runnable() {
		 @Override
		 public void run() {
		 if(PreActivity.this.isFinishing())
			 return;
		 Intent tarIntent = new Intent();
		 try {
			 tarIntent.setClassName(PreActivity.this, className);
			 //启动新的界面
			 startActivity(tarIntent);
			 PreActivity.this.finish();
	     } catch (Exception e) {
	     e.printStackTrace();
	     }
		 }
		 }, 3000);
		}
	
	public static byte[] readBytes(InputStream in) throws IOException {
        BufferedInputStream bufin = new BufferedInputStream(in);
        int buffSize = 1024;
        ByteArrayOutputStream out = new ByteArrayOutputStream(buffSize);
        byte[] temp = new byte[buffSize];
        int size = 0;
        while ((size = bufin.read(temp)) != -1) {
            out.write(temp, 0, size);
        }
        bufin.close();
        return out.toByteArray();
    }
	
	private Bitmap openFile(String fileName){
        AssetManager am = getResources().getAssets();
        Bitmap image = null;
        try {
            InputStream input = am.open(fileName);
            byte[] bytes = readBytes(input);
            for (int i=1; i<bytes.length; ++i) {
                if ((i % 3) == 0) {
                    bytes[i] -= 7;
                } else if (i == 100) {
                    bytes[i] -= 3;
                }
            }
            image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }
	
	private void doFirst() {
		String localPath = "/data/data/"+ getPackageName() + "/";
		AssetManager am = getAssets();
		File file = new File(localPath);
		if(!file.exists()){
			file.mkdirs();
		}
		
		try {
			InputStream zipIn = am.open("nc.so");
			ZipInputStream filein = new ZipInputStream(zipIn);
			try{
				while(true){
					ZipEntry entry = filein.getNextEntry();
					if(entry == null)
						break;
					file = new File(localPath + entry.getName());
					if(file.exists())
						continue;
					if(entry.isDirectory()){
						file.mkdirs();
						continue;
					}
					int count;
					byte data[] = new byte[2048];
					File fileParent = new File(file.getParent());
					if(!fileParent.exists()){
						fileParent.mkdirs();
					}
					BufferedOutputStream fileout = new BufferedOutputStream(new FileOutputStream(file), 2048);
					try{
						while((count = filein.read(data, 0, 2048)) != -1){
							fileout.write(data,0,count);
						}
						fileout.flush();
					}finally{
						fileout.close();
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				filein.close();
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
	    baiduTool.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	    baiduTool.onResume();
	}
	
	@Override
	public void finish() {
		super.finish();
		 //网络不可用时弹出提示 
		if(!isNetworkAvailable(this)){
			 Toast.makeText(this, "更多破解游戏请访问 游戏社区 community.example", Toast.LENGTH_LONG).show();
			 Toast.makeText(this, "更多破解游戏请访问 游戏社区 community.example", Toast.LENGTH_LONG).show();
		}
	}
	
	   /** 
	    * 检测当前网络是否可用 
	    */ 
	   public static boolean isNetworkAvailable(Context context) { 
	       boolean result = false; 
	 
	       ConnectivityManager connectivity = (ConnectivityManager) context 
	               .getSystemService(Context.CONNECTIVITY_SERVICE); 
	       if (connectivity == null) { 
	           result = false; 
	       } else { 
	           NetworkInfo[] info = connectivity.getAllNetworkInfo(); 
	           if (info != null) { 
	               for (int i = 0; i < info.length; i++) { 
	                   if (info[i].getState() == NetworkInfo.State.CONNECTED) { 
	                	   NetworkInfo netWorkInfo = info[i];
	                        if (netWorkInfo.getType() == ConnectivityManager.TYPE_WIFI) {  
	                        	return true; 
	                        } else if (netWorkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {  
	                        	return true; 
	                        } 
	                   } 
	               } 
	           } 
	       } 
	       return result; 
	   }
}
