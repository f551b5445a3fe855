/*
 * Launches PreActivity once and prints what a user would meet: the application class, the splash
 * bitmap size, every file unpacked under ncdata and the broadcasts sent. After 3 s of main-looper
 * time it prints the next started activity and whether the splash has finished.
 */
package com.game.nc;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: `mvn -B test -Dtest=Launch` launches the app as Android does and prints what a person would see. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void launch() {
		PreActivity activity = Robolectric.buildActivity(PreActivity.class).setup().get();
		System.out.println("application: " + activity.getApplication().getClass().getName());
		Bitmap image = ((BitmapDrawable) AppTest.splash(activity).getDrawable()).getBitmap();
		System.out.println("splash nc2.png: " + image.getWidth() + "x" + image.getHeight());
		print(new File("/data/data/" + activity.getPackageName() + "/ncdata"));
		for (Intent broadcast : shadowOf(activity.getApplication()).getBroadcastIntents()) {
			System.out.println("broadcast: " + broadcast.getAction());
		}
		// 3 s is the point at which AppTest finds the next activity started, between 2900 and 3000
		// ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		System.out.println("after 3 s: " + shadowOf(activity).getNextStartedActivity()
				+ (activity.isFinishing() ? ", splash finished" : ""));
	}

	/**
	 * Prints the file before its children, depth-first, with a trailing slash on directories;
	 * listFiles gives null for a plain file, which ends the recursion.
	 */
	private static void print(File file) {
		System.out.println("unpacked from nc.so: " + file + (file.isDirectory() ? "/" : ""));
		File[] children = file.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			print(children[i]);
		}
	}
}
