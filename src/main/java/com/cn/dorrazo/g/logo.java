/*
 * Static logo settings: style 0, colour white, file logo.png and expected size 136.
 */
package com.cn.dorrazo.g;

public class logo {

	public static int style;
	public static String color;
	public static String filename;
	public static long filesize;
	
	static
	{
		style=0;
		color="#FFFFFF";
		filename="logo.png";
		filesize=136;
	}
}
