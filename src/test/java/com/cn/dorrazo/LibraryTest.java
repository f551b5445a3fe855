/*
 * Robolectric tests of the library hooks. Each test points Host at a fresh activity through init,
 * then checks the toasts, the unpacked files, the brand overlay or the sddata unpack. reset puts
 * the static state back before each test, and removeData deletes what was written to the data,
 * sdcard and sddata folders. The library posts from worker threads, so waitFor sleeps and idles
 * the main looper between checks of its condition.
 */
package com.cn.dorrazo;

import static com.game.nc.AppTest.delete;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import com.cn.dorrazo.Tool.Host;
import com.cn.dorrazo.brand.BrandSplash;
import com.cn.dorrazo.g.archive;
import com.cn.dorrazo.g.logo;
import com.cn.dorrazo.g.sddata;
import com.cn.dorrazo.g.toast;
import com.cn.dorrazo.unzip.Unzipper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
	private static final File DATA = new File("/data/data/com.game.nc");
	private static final File SD = new File("/sdcard/Android/data/com.game.nc");
	private ActivityController<Activity> game;

	@Before
	public void reset() throws Exception {
		Host.app = null;
		Host.context = null;
		Host.activity = null;
		logo.filesize = 136;
		// The field is private, so it is reset through reflection; this lets each test show the
		// splash again.
		Field canShow = BrandSplash.class.getDeclaredField("canShow");
		canShow.setAccessible(true);
		canShow.setBoolean(null, true);
	}

	@After
	public void removeData() {
		delete(DATA);
		delete(SD);
		delete(new File(sddata.DIR, "yougais"));
	}

	/** Runs the main looper until the condition holds: the library's threads post to it. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// The loop runs at most 100 rounds of 50 ms sleep plus an idle, about 5 s, before the
		// final assert fails.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	private Activity init() {
		// setup() drives the activity through create, start and resume before Host is pointed at
		// it.
		game = Robolectric.buildActivity(Activity.class).setup();
		Host.init(game.get());
		return game.get();
	}

	private static ViewGroup content(Activity activity) {
		return activity.findViewById(android.R.id.content);
	}

	@Test
	public void nothingHappensBeforeInit() {
		toast.go("hello");
		archive.data();
		assertEquals(0, ShadowToast.shownToastCount());
		assertFalse(new File(DATA, "yougais/save.dat").exists());
		assertFalse(BrandSplash.tryShow());
	}

	@Test
	public void toastShowsModToolThreeTimes() {
		init();
		toast.go();
		assertEquals(3, ShadowToast.shownToastCount());
		assertEquals("ModTool", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void archiveUnpacksBothPacks() {
		init();
		archive.data();
		archive.SDdata();
		assertTrue(new File(DATA, "yougais/save.dat").isFile());
		assertTrue(new File(SD, "yougais/res.dat").isFile());
	}

	@Test
	public void brandSplashShowsOnceAndIsRemovedAfterTheDelay() throws Exception {
		Activity activity = init();
		assertTrue(BrandSplash.tryShow());
		ViewGroup overlay = (ViewGroup) content(activity).getChildAt(0);
		// The ARGB value 0xFFFFFFFF is logo.color #FFFFFF at full alpha.
		assertEquals(0xFFFFFFFF, ((ColorDrawable) overlay.getBackground()).getColor());
		assertEquals(1, overlay.getChildCount());
		assertFalse(BrandSplash.tryShow());
		assertEquals(1, content(activity).getChildCount());
		assertFalse(activity.isFinishing());

		// At 300 ms the overlay is still there, so the delay is longer than 300 ms; waitFor then
		// allows up to 5 s more for it to be removed.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, content(activity).getChildCount());
		waitFor(() -> content(activity).getChildCount() == 0);
	}

	@Test
	public void logoOfAnotherSizeFinishesTheActivity() {
		Activity activity = init();
		// One less than the expected 136, so the size check fails and the activity is finished.
		logo.filesize = 135;
		BrandSplash.tryShow();
		assertTrue(activity.isFinishing());
	}

	/**
	 * With sddata.size as shipped, the pack fails the size check: the thread dismisses the dialog,
	 * toasts a text containing 损坏 and writes no file.
	 */
	@Test
	public void sddataAsBuiltUnpacksNothingAndToastsTheDamagedPack() throws Exception {
		init();
		sddata.go();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof ProgressDialog);
		waitFor(() -> ShadowToast.shownToastCount() == 1);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("损坏"));
		assertFalse(dialog.isShowing());
		assertFalse(new File(sddata.DIR, "yougais/pack.dat").exists());
		assertFalse(new File(DATA, "ygs.dat").exists());
	}

	@Test
	public void sddataOfTheRightSizeUnpacksBothKindsAndReloads() throws Exception {
		Activity activity = init();
		// With size set to the real file length the pack passes the check. The thread then unpacks
		// into sddata.DIR and the data folder, toasts 成功 and recreates the activity, which gives
		// the controller a new instance for waitFor to see.
		sddata.size = new File("src/main/extra-assets/yougais_data.sos").length();
		Unzipper.start();
		waitFor(() -> game.get() != activity);
		assertTrue(new File(sddata.DIR, "yougais/pack.dat").isFile());
		assertTrue(new File(DATA, "ygs.dat").isFile());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("成功"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void sddataWriteErrorPartwayIsReportedAsDamaged() throws Exception {
		init();
		sddata.size = new File("src/main/extra-assets/yougais_data.sos").length();
		// A directory sits where pack.dat must be written, so FileOutputStream fails partway
		// through the unpack, and that failure is also reported as damaged.
		new File(sddata.DIR, "yougais/pack.dat").mkdirs();
		Unzipper.start();
		waitFor(() -> ShadowToast.shownToastCount() == 1);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("损坏"));
	}
}
