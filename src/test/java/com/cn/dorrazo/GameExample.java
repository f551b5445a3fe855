/*
 * Plays a sample game activity that calls the library hooks in the order a game would, and prints
 * what each leaves behind: the logo overlay and how long it stays, the toasts, the unpacked files,
 * and the last toast after sddata.go. The test then pumps the main looper until four toasts have
 * shown and the content view is empty.
 */
package com.cn.dorrazo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.cn.dorrazo.Tool.Host;
import com.cn.dorrazo.brand.BrandSplash;
import com.cn.dorrazo.g.archive;
import com.cn.dorrazo.g.sddata;
import com.cn.dorrazo.g.toast;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The example: `mvn -B test -Dtest=GameExample` plays the game that calls the library's hooks. */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
	public static class Game extends Activity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// This must come first, because before Host.init the hooks do nothing and tryShow
			// returns false.
			Host.init(this);
			BrandSplash.tryShow();
			ViewGroup content = findViewById(android.R.id.content);
			long shown = System.currentTimeMillis();
			System.out.println("logo overlay added: " + content.getChildAt(0));
			// The listener is set after the overlay is added, so only the overlay's removal is
			// reported, with the ms elapsed since it was shown.
			content.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
				public void onChildViewAdded(View parent, View child) {
				}

				public void onChildViewRemoved(View parent, View child) {
					System.out.println("logo overlay removed after " + (System.currentTimeMillis() - shown) + " ms");
				}
			});
			toast.go();
			System.out.println("toasts: " + ShadowToast.shownToastCount() + " x " + ShadowToast.getTextOfLatestToast());
			archive.data();
			archive.SDdata();
			for (String path : new String[] {"/data/data/com.game.nc/yougais/save.dat",
					"/sdcard/Android/data/com.game.nc/yougais/res.dat"}) {
				System.out.println("unpacked: " + path + " " + new File(path).isFile());
			}
			sddata.go();
		}
	}

	@Test
	public void play() throws Exception {
		Game game = Robolectric.buildActivity(Game.class).setup().get();
		// Four toasts: three from toast.go, plus one from sddata.go's unzip thread.
		LibraryTest.waitFor(() -> ShadowToast.shownToastCount() == 4);
		System.out.println("sddata.go() expecting " + sddata.size + " bytes: toast " + ShadowToast.getTextOfLatestToast());
		ViewGroup content = game.findViewById(android.R.id.content);
		// The overlay leaves once the splash delay has passed.
		LibraryTest.waitFor(() -> content.getChildCount() == 0);
	}
}
