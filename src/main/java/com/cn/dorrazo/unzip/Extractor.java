/*
 * Opens a zip from the app's assets through Host.context and streams each entry to
 * Unzipper.unzipEntry; the first IOException is printed and ends the extraction.
 */
package com.cn.dorrazo.unzip;

import com.cn.dorrazo.Tool.Host;

import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Extractor {

	//解压assets中的数据包到指定目录
	public static void extract(String dir, String asset)
	{
		try(ZipInputStream inzip=new ZipInputStream(Host.context.getAssets().open(asset)))
		{
			ZipEntry entry;
			// dir is joined as plain text, so it needs a trailing separator: dir "/a/" with entry
			// "b.dat" gives "/a/b.dat".
			while((entry=inzip.getNextEntry())!=null)
				Unzipper.unzipEntry(inzip, entry, dir+entry.getName());
		}catch(IOException e)
		{
			e.printStackTrace();
		}
	}
}
