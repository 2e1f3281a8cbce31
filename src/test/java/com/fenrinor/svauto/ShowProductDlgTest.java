/*
 * Drives ShowProductDlg through Robolectric: launch, tapping a gallery item, touching the opened
 * page, the back image and the analytics log. Animations are finished by hand and then the main
 * looper is drained, so that work posted on it runs before the asserts. assertPageShown checks the
 * two screen states: the page shown alone, or the gallery and title shown with the page gone.
 */
package com.fenrinor.svauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.webkit.WebView;
import android.widget.Gallery;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Launches the showcase as the manifest's launcher does; also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class ShowProductDlgTest {

	private static void finishAnimation(View view) {
		Animation animation = view.getAnimation();
		Transformation t = new Transformation();
		// The first call at time 0 sets an unstarted animation's start time to 0. The second call,
		// at the duration, reaches normalised time 1.0 and ends the animation.
		animation.getTransformation(0, t);
		animation.getTransformation(animation.getDuration(), t);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void openProduct(ShowProductDlg activity, int position) {
		Gallery gallery = activity.findViewById(R.id.Gallery01);
		// Fires the gallery's item-click listener with the position also passed as the id.
		gallery.performItemClick(gallery, position, position);
		finishAnimation(gallery);
	}

	private static void touch(View page, int action, float y) {
		long now = SystemClock.uptimeMillis();
		// The event is at x 10 and the given y, with down time equal to event time and no meta
		// state.
		page.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, y, 0));
	}

	private static void assertPageShown(ShowProductDlg activity, boolean shown) {
		// The gallery and title always take the opposite visibility to the page.
		int showcase = shown ? View.GONE : View.VISIBLE;
		assertEquals(shown ? View.VISIBLE : View.GONE, activity.findViewById(R.id.WebViewInfo).getVisibility());
		assertEquals(showcase, activity.findViewById(R.id.Gallery01).getVisibility());
		assertEquals(showcase, activity.findViewById(R.id.title).getVisibility());
	}

	@Test
	public void launchShowsShowcase() {
		ShowProductDlg activity = Robolectric.setupActivity(ShowProductDlg.class);
		Gallery gallery = activity.findViewById(R.id.Gallery01);
		// Twelve items, with nav803 as the item at position 5.
		assertEquals(12, gallery.getAdapter().getCount());
		assertEquals(R.drawable.nav803, gallery.getAdapter().getItem(5));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ImageView02).getVisibility());
		assertPageShown(activity, false);
	}

	@Test
	public void tappingProductOpensItsPage() throws Exception {
		String[] names = {"nav220", "nav803", "nav601"};
		// The first, a middle and the last position, each paired with the asset name expected at
		// the same index of names.
		int[] positions = {0, 5, 11};
		for (int i = 0; i < positions.length; i++) {
			// A fresh activity for each pass, so a page opened in one pass cannot affect the next.
			ShowProductDlg activity = Robolectric.setupActivity(ShowProductDlg.class);
			openProduct(activity, positions[i]);
			WebView page = activity.findViewById(R.id.WebViewInfo);
			assertEquals("file:///android_asset/" + names[i] + ".html", shadowOf(page).getLastLoadedUrl());
			// The asset also has to exist and contain its own name.
			try (InputStream in = activity.getAssets().open(names[i] + ".html")) {
				assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(names[i]));
			}
			assertPageShown(activity, true);
		}
	}

	@Test
	public void touchingPageTurnsBack() {
		ShowProductDlg activity = Robolectric.setupActivity(ShowProductDlg.class);
		openProduct(activity, 3);
		WebView page = activity.findViewById(R.id.WebViewInfo);
		// A drag from y 300 to y 10 must leave the page without an animation. The following tap in
		// place must start the turn back, which finishAnimation then completes.
		touch(page, MotionEvent.ACTION_DOWN, 300);
		touch(page, MotionEvent.ACTION_MOVE, 10);
		touch(page, MotionEvent.ACTION_UP, 10);
		assertNull(page.getAnimation());
		touch(page, MotionEvent.ACTION_DOWN, 10);
		touch(page, MotionEvent.ACTION_UP, 10);
		finishAnimation(page);
		assertPageShown(activity, false);
	}

	@Test
	public void backClosesScreen() {
		ShowProductDlg activity = Robolectric.setupActivity(ShowProductDlg.class);
		// Clicking the back image must finish the activity.
		activity.findViewById(R.id.ImageView02).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void reportsSessionAndOpenedPage() {
		// setup() runs create, start and resume, so onResume is logged first. pause() then adds
		// onPause after the event logged for the opened item.
		ActivityController<ShowProductDlg> controller = Robolectric.buildActivity(ShowProductDlg.class).setup();
		openProduct(controller.get(), 0);
		controller.pause();
		List<String> calls = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
			calls.add(item.msg);
		}
		String name = ShowProductDlg.class.getName();
		assertEquals(List.of("onResume " + name, "onEvent nav220 " + name, "onPause " + name), calls);
	}
}
