/*
 * Walks the app's start in Robolectric from InitAcitivity to the main screen, with StandInService
 * running and location.city set. It waits for the splash's continue button, then moves the clock
 * on one second at a time until the splash starts the next screen, taking a shot of the ad page if
 * it shows at second 2. A GuideFlipperActivity is swiped page by page to its last page, and that
 * page's button opens the main screen. Each show prints the visible texts from describe and writes
 * a numbered PNG of the window. launch builds the activity that each intent names.
 */
package com.jh.startpage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.jh.startpage.activity.GuideFlipperActivity;
import com.jh.startpage.activity.InitAcitivity;
import com.pelmedor.commonlib.R;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInService;

/**
 * The app's start: the launcher (splash, guide) through to the main screen, in Robolectric, with
 * the stand-in service. Prints what each screen shows and writes target/start-N-*.png.
 * Run: mvn -q test -Dtest=StartExample (add -Dad.show=true for the start-page ad stand-in,
 * -Dad.platform=0 or 1 for a splash SDK's).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
	/**
	 * This counts the screenshots. It is raised before use, so the first file is start-1.
	 */
	private int shot;

	@Test
	public void start() throws Exception {
		StandInService.start();
		System.setProperty("location.city", "杭州");
		Activity splash = Robolectric.buildActivity(InitAcitivity.class).setup().get();
		// This runs up to 100 rounds of 20 ms, about two seconds, until btnContinue is visible.
		for (int i = 0; i < 100 && splash.findViewById(R.id.btnContinue).getVisibility() != View.VISIBLE; i++) {
			Thread.sleep(20); // the start services' background tasks
			shadowOf(Looper.getMainLooper()).idle();
		}
		show(splash, "splash");
		Intent next = null;
		// This runs at most six one-second steps. If no activity has started by then, next is null
		// and launch throws on getComponent.
		for (int s = 1; next == null && s <= 6; s++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			// The ad is checked only at the second step, and only when startpager_ll is visible.
			if (s == 2 && splash.findViewById(R.id.startpager_ll).getVisibility() == View.VISIBLE) {
				show(splash, "ad"); // with -Dad.show=true
			}
			next = shadowOf(splash).getNextStartedActivity();
		}
		Activity main = launch(next);
		if (main instanceof GuideFlipperActivity) { // the first start of a version
			Activity guide = main;
			show(guide, "guide-page-1");
			ViewFlipper pages = guide.findViewById(R.id.vp_guide);
			// The loop stops on the last child. Each swipe moves x from 300 through 180 to 60 at y
			// 200 within 20 ms, which is a leftward fling.
			while (pages.getDisplayedChild() < pages.getChildCount() - 1) {
				long t = SystemClock.uptimeMillis(); // a fling to the left, as a finger does
				pages.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
				pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 180, 200, 0));
				pages.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60, 200, 0));
				// 100 ms of clock lets the page flip finish before the next check.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			}
			show(guide, "guide-last-page");
			pages.getCurrentView().findViewById(R.id.btn_guide).performClick();
			main = launch(shadowOf(guide).getNextStartedActivity());
		}
		show(main, "main");
		System.clearProperty("location.city");
	}

	private static Activity launch(Intent intent) {
		System.out.println("-> " + intent.getComponent().getClassName());
		// The class comes from the intent. asSubclass throws if it is not an Activity. One second
		// of idling then runs what the new screen posts.
		Activity a = Robolectric.buildActivity(shadowOf(intent).getIntentClass().asSubclass(Activity.class), intent).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return a;
	}

	private void show(Activity a, String name) throws Exception {
		StringBuilder texts = new StringBuilder();
		describe(a.getWindow().getDecorView(), texts);
		System.out.println(a.getClass().getSimpleName() + " (" + name + "):" + texts);
		View decor = a.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size. A width or height of 0 makes
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		// The file name joins the counter and the name, for example
		// target/start-3-guide-last-page.png.
		String file = "target/start-" + (++shot) + "-" + name + ".png";
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   " + file);
	}

	/** The shown texts ([button]), images (<image>) and page dots (● this page, ○ another). */
	private static void describe(View v, StringBuilder out) {
		// Views that are INVISIBLE or GONE are skipped together with their children.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are skipped. Button is tested inside this branch because it is a TextView,
		// and its label is put in brackets instead of quotes.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.append(v instanceof Button ? " [" : " \"").append(((TextView) v).getText()).append(v instanceof Button ? "]" : "\"");
		} else if (v instanceof ImageView) {
			// An ImageView with no drawable counts as a page dot: an enabled one prints ● and a
			// disabled one prints ○.
			out.append(((ImageView) v).getDrawable() != null ? " <image>" : v.isEnabled() ? " ●" : " ○");
		} else if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				// A ViewFlipper gives only its current page, once, and the loop breaks after it. A
				// flipper with no children prints nothing.
				describe(v instanceof ViewFlipper ? ((ViewFlipper) v).getCurrentView() : g.getChildAt(i), out);
				if (v instanceof ViewFlipper) {
					break;
				}
			}
		}
	}
}
