/*
 * Passes toast.st to toast.go toast.len times; a len of zero or less shows nothing.
 */
package com.cn.dorrazo.Tool;

import com.cn.dorrazo.g.toast;

public class Starter {

	public static void start()
	{
		for(int i=0;i<toast.len;i++)
			toast.go(toast.st);
	}
}
