/*
 * Waits BrandSplash.delay ms, then posts message 0 to BrandSplash.handler, even when the sleep is
 * interrupted.
 */
package com.cn.dorrazo.brand;

final class LogoTimer extends Thread {
	@Override
	public void run() {
		try {
			Thread.sleep(BrandSplash.delay);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		BrandSplash.handler.sendEmptyMessage(0);
	}
}
