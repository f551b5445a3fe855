/*
 * Robolectric tests of the app launched through PreActivity. The launch unpacks ncdata/nc.cfg
 * unless that file exists, shows the splash image, reports to statistics and registers for push.
 * After 3 s it starts PreActivity.className and finishes. Other tests cover the toast on finish
 * when offline, tapping the splash, pause and resume reports, custom push messages, notifications
 * from builder 1 against the default, and MainActivity being refused by Validate. StatService
 * calls appear as log lines under the tag StatService, and PushAgent.deliver and tap stand in for
 * messages from the push server.
 */
package com.game.nc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private static final File DATA = new File("/data/data/com.game.nc");

	@After
	public void removeData() {
		delete(DATA);
	}

	/**
	 * Deletes children first, since File.delete fails on a non-empty directory; for a plain or
	 * missing file listFiles gives null, which ends the recursion.
	 */
	public static void delete(File file) {
		File[] children = file.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			delete(children[i]);
		}
		file.delete();
	}

	/**
	 * Assumes the first child of content is a ViewGroup whose first child is the splash ImageView;
	 * any other layout throws ClassCastException.
	 */
	static ImageView splash(PreActivity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		return (ImageView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
	}

	/**
	 * Joins each StatService log message with a trailing newline, so a test can check the order of
	 * two reports with a single contains.
	 */
	private static String statLog() {
		StringBuilder log = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StatService")) {
			log.append(item.msg).append('\n');
		}
		return log.toString();
	}

	@Test
	public void launchUnpacksShowsSplashAndStartsTheGameAfterThreeSeconds() throws Exception {
		PreActivity activity = Robolectric.buildActivity(PreActivity.class).setup().get();
		assertTrue(activity.getApplication() instanceof MyApplication);
		assertEquals("channel=nc\n", new String(Files.readAllBytes(new File(DATA, "ncdata/nc.cfg").toPath())));
		assertEquals(240, ((BitmapDrawable) splash(activity).getDrawable()).getBitmap().getWidth());
		assertTrue(statLog().contains("start com.game.nc"));

		// After 2900 ms of looper time nothing has started; 100 ms more reaches 3000 ms, when
		// PreActivity.className is started and the splash finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(shadowOf(activity).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(PreActivity.className, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void launchKeepsAFileThatExists() throws Exception {
		// A nc.cfg that already holds "mine" is left untouched by the launch.
		File cfg = new File(DATA, "ncdata/nc.cfg");
		cfg.getParentFile().mkdirs();
		Files.write(cfg.toPath(), "mine".getBytes());
		Robolectric.buildActivity(PreActivity.class).setup();
		assertEquals("mine", new String(Files.readAllBytes(cfg.toPath())));
	}

	@Test
	public void communityToastOnFinishOnlyWithoutNetwork() {
		// With the network state Robolectric gives by default, finish shows no toast.
		PreActivity activity = Robolectric.buildActivity(PreActivity.class).setup().get();
		activity.finish();
		assertEquals(0, ShadowToast.shownToastCount());

		activity = Robolectric.buildActivity(PreActivity.class).setup().get();
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Wifi and mobile are both marked disconnected, and the next finish then toasts the
		// community text.
		for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
			shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
					NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
		}
		activity.finish();
		assertTrue(ShadowToast.getTextOfLatestToast().contains("community.example"));
	}

	@Test
	public void splashTapLogsTheEventAndOpensTheCommunity() {
		PreActivity activity = Robolectric.buildActivity(PreActivity.class).setup().get();
		splash(activity).performClick();
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://community.example/", browser.getDataString());
		assertTrue(statLog().contains("onEvent splash_click"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void resumeAndPauseAreReported() {
		// setup() ends resumed and pause() follows, so the two stat lines appear in that order.
		Robolectric.buildActivity(PreActivity.class).setup().pause();
		assertTrue(statLog().contains("onResume com.game.nc.PreActivity\nonPause com.game.nc.PreActivity\n"));
	}

	@Test
	public void registrationBroadcastsTheCallbackAction() {
		// PushAgent.enable registers synchronously, so the callback's broadcast can be checked
		// right after setup.
		Robolectric.buildActivity(PreActivity.class).setup();
		assertEquals(MyApplication.CALLBACK_RECEIVER_ACTION,
				shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
	}

	@Test
	public void customMessageToastsAndNotifiesNothing() {
		Context app = RuntimeEnvironment.getApplication();
		UMessage msg = new UMessage();
		// The custom display type makes deliver hand the message to the app's handler instead of
		// notifying; idle() then runs anything posted to the main looper before the toast is read.
		msg.display_type = UMessage.DISPLAY_TYPE_CUSTOM;
		msg.custom = "open level 2";
		PushAgent.getInstance(app).deliver(msg);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("open level 2", ShadowToast.getTextOfLatestToast());
		assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
	}

	@Test
	public void builderOneGetsTheCustomViewOtherBuildersTheDefault() {
		Context app = RuntimeEnvironment.getApplication();
		UMessage custom = new UMessage();
		// builder_id 1 selects the app's notification_view layout, while plain keeps the default 0
		// and gets a standard notification with its title in extras.
		custom.builder_id = 1;
		custom.title = "Title";
		custom.text = "Text";
		UMessage plain = new UMessage();
		plain.title = "Plain";
		PushAgent.getInstance(app).deliver(custom);
		PushAgent.getInstance(app).deliver(plain);
		assertEquals(0, ShadowToast.shownToastCount());

		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// deliver uses msg.hashCode() as the notification id, so each notification is looked up by
		// that value.
		Notification shown = shadowOf(manager).getNotification(custom.hashCode());
		assertEquals(app.getResources().getIdentifier("notification_view", "layout", "com.game.nc"),
				shown.contentView.getLayoutId());
		// Inflating the RemoteViews lets the test read back the title, text and pushImg views.
		View view = shown.contentView.apply(app, null);
		assertEquals("Title", text(view, "notification_title"));
		assertEquals("Text", text(view, "notification_text"));
		assertNotNull(((ImageView) view.findViewById(id(view, "pushImg"))).getDrawable());

		Notification other = shadowOf(manager).getNotification(plain.hashCode());
		assertNull(other.contentView);
		assertEquals("Plain", other.extras.getString(Notification.EXTRA_TITLE));
	}

	private static int id(View view, String name) {
		return view.getResources().getIdentifier(name, "id", "com.game.nc");
	}

	private static String text(View view, String name) {
		return ((TextView) view.findViewById(id(view, name))).getText().toString();
	}

	@Test
	public void tapWithCustomActionToastsTheCustomText() {
		UMessage msg = new UMessage();
		// AFTER_OPEN_CUSTOM makes tap pass the message to the app's click handler, which toasts
		// msg.custom.
		msg.after_open = UMessage.AFTER_OPEN_CUSTOM;
		msg.custom = "go shop";
		PushAgent.getInstance(RuntimeEnvironment.getApplication()).tap(msg);
		assertEquals("go shop", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void mainActivityShowsTheNotificationViewBeforeValidateRefuses() {
		// MainActivity sets up its view before Validate finishes it, so notification_title is
		// found even though the activity is finishing.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNotNull(activity.findViewById(MainActivity.getId(activity, "notification_title", "id")));
		assertTrue(activity.isFinishing());
	}
}
