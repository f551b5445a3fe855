/*
 * start shows a progress dialog on Host.activity and runs a DataUnzipThread. handler runs on the
 * main looper and acts on msg.what: 1 sets the dialog text to obj, 2 toasts obj, 3 dismisses the
 * dialog and 4 recreates the host activity. Any other code is ignored.
 */
package com.cn.dorrazo.unzip;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cn.dorrazo.Tool.Host;
import com.cn.dorrazo.g.toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Unzipper {

	public static ProgressDialog progressDialog;
	
	public static Handler handler=new Handler(Looper.getMainLooper())
	{
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what)
			{
			case 1:
				progressDialog.setMessage(""+msg.obj);
				break;
			case 2:
				toast.go(msg.obj);
				break;
			case 3:
				progressDialog.dismiss();
				break;
			case 4:
				//重新加载游戏以读取数据包
				Host.activity.recreate();
				break;
			}
		}
	};
	
	public static void start()
	{
		// Needs Host.init first, because the dialog is built on Host.activity.
		progressDialog=new ProgressDialog(Host.activity);
		progressDialog.setMessage("正在解压数据包..");
		progressDialog.show();
		new DataUnzipThread().start();
	}
	
	/**
	 * Copies the stream's current entry to path in 2048-byte reads until read returns -1, which
	 * marks the end of that entry; a directory entry only gets mkdirs.
	 */
	public static void unzipEntry(ZipInputStream inzip, ZipEntry entry, String path) throws IOException
	{
		File file=new File(path);
		if(entry.isDirectory())
		{
			file.mkdirs();
			return;
		}
		// Creates the parent folders first, because FileOutputStream fails when they are missing.
		file.getParentFile().mkdirs();
		FileOutputStream out=new FileOutputStream(file);
		try
		{
			byte[] buf=new byte[2048];
			int count;
			while((count=inzip.read(buf))!=-1)
				out.write(buf, 0, count);
		}finally
		{
			out.close();
		}
	}
}
