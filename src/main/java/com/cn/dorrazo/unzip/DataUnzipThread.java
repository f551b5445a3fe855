package com.cn.dorrazo.unzip;

import android.os.Message;

import com.cn.dorrazo.Tool.Host;
import com.cn.dorrazo.g.sddata;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

final class DataUnzipThread extends Thread{
	@Override
	public void run() {
    	//要解压的文件
    	InputStream in=null;
    	try
    	{
    		in=Host.context.getAssets().open("yougais_data.sos");
    	}catch(IOException e)
    	{
    		e.printStackTrace();
    	}

    	
    	if(in==null)
    	{
            Message nMsg = new Message();
        	nMsg.what=2;
        	nMsg.obj="数据包解压异常，请确定数据包是否存在！";
    		Unzipper.handler.sendMessage(nMsg);
    		Unzipper.handler.sendEmptyMessage(3);
    	}else
    	{
    		int nUnzipCount=0;
    		ZipInputStream inzip=null;
    		
    		try
    		{
    		   inzip=new ZipInputStream(in);
    		   
    		   //数据包大小校验
    		   if(sddata.size==in.available())
    		   {
	    		   while (true)
	    		   {
		    		   ZipEntry entry = inzip.getNextEntry();
		    		   
		    		   if(entry==null)
		    			   break;
		    		   
		    		   //统一名字格式 
		    		   String entryName=entry.getName().toLowerCase().replace('\\', '/');
		    		   
		    		   //通知当前解压的条目
		                Message nMsg = new Message();
		            	nMsg.what=1;
		            	nMsg.obj=entry.getName();
		        		Unzipper.handler.sendMessage(nMsg);
		    		   
		    		   //写入
		    		   if(entryName.startsWith("ygs/"))
		    			   Unzipper.unzipEntry(inzip, entry,entry.getName().substring(3));
		    		   else
		    			   Unzipper.unzipEntry(inzip, entry,sddata.DIR+"/"+entry.getName());
		    		   
		    		   nUnzipCount++;
	    		   }	   
    		   }
    		}catch(Exception e)
    		{	
    			//解压出错时按没有解压出文件处理
    			nUnzipCount=0;
    		}finally
    		{
    			if(inzip!=null)
    			{
    				try
    				{
    				   inzip.close();
    				}catch(IOException e)
    				{
    					e.printStackTrace();
    				}
    			}
    		}
    		
    		//没有解压出任何文件或解压出错
    		if(nUnzipCount==0)
    		{
    			 Message nMsg = new Message();
             	 nMsg.what=2;
             	 nMsg.obj="数据包解压异常，请确定数据包没有被损坏！";
        		 Unzipper.handler.sendMessage(nMsg);
	    		 Unzipper.progressDialog.dismiss();
	    		 
	    		 try
	    		 {
	    		   in.close();
	    		 }catch(IOException e)
	    		 {
	    			 e.printStackTrace();
	    		 }
	    		
	    		 Unzipper.handler.sendEmptyMessage(3);
    		}	
    		else
    		{
    		
    			try
    			{
    				in.close();
    			}catch(IOException e)
        		{
        			e.printStackTrace();
        		} 
    			
    		   Unzipper.handler.sendEmptyMessage(3);
    		   
    		   Message nMsg = new Message();
           	 nMsg.what=2;
           	nMsg.obj="数据包解压成功\n正在加载数据包..";
      		 Unzipper.handler.sendMessage(nMsg);
      		 
      		try {
      			Thread.sleep(500);
      		} catch (InterruptedException e) {
      			e.printStackTrace();
      		}
      		 
	    	   Unzipper.handler.sendEmptyMessage(4);
	    	  
    		}
    	}
	}
}
