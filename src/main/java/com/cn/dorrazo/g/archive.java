package com.cn.dorrazo.g;

import com.cn.dorrazo.Tool.Host;
import com.cn.dorrazo.unzip.Extractor;

public class archive {

	public static void data()
	{
		//未初始化时不解压
		if(Host.app!=null)
			Extractor.extract("/data/data/"+Host.context.getPackageName()+"/","YouGais_data.sos");
	}
	
	public static void SDdata()
	{
		//未初始化时不解压
		if(Host.app!=null)
			Extractor.extract("/sdcard/Android/data/"+Host.context.getPackageName()+"/","YouGais_SDdata.sos");
	}
	
	
	
}
