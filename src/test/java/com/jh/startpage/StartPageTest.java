/*
 * Checks the start page flow: InitAcitivity's countdown and its choice between the guide and the
 * main screen, the ad and splash paths chosen by system properties, the one-off start services,
 * both guide activities and the registered open interfaces. launch records each controller so
 * tearDown can end it, and clock advances main-looper time. setUp resets
 * ServiceImpl_modify.initService and the ConcurrenceExcutor singleton. tearDown restores dexLoad
 * and clears the properties tests set. created counts OnCreateEvent posts, which shows how often
 * the start services ran.
 */
package com.jh.startpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import android.support.v4.view.ViewPager;

import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.about.service.GetFaceTask;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.log.appender.impl.upload.LogUpload;
import com.jh.market.ContactApp;
import com.jh.multidex.MultiDexApplication;
import com.jh.multidex.event.MultiDexEvent;
import com.jh.startpage.activity.GuideActivity;
import com.jh.startpage.activity.GuideFlipperActivity;
import com.jh.startpage.activity.InitAcitivity;
import com.jh.startpage.openInterface.OpenInterface;
import com.jh.startpage.service.ServiceImpl_modify;
import com.jh.startpageInterface.event.OnCreateEvent;
import com.pelmedor.commonlib.R;
import com.pelmedor.lbscomponent.LBSApp;
import com.pelmedor.lbscomponent.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;
import org.robolectric.shadows.ShadowToast;

import standin.StandInService;
import standin.StartRoutes;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartPageTest {
	/**
	 * Filled by onEventMainThread. The services test expects one entry after two launches.
	 */
	private final List<OnCreateEvent> created = new ArrayList<>();
	/**
	 * Every controller made by launch or directly by a test, ended in tearDown so no activity
	 * outlives its test.
	 */
	private final List<ActivityController<?>> launched = new ArrayList<>();

	@Before
	public void setUp() throws Exception {
		// Reset before each test. Within one test, a second launch does not add to created.
		ServiceImpl_modify.initService = false;
		// A fresh executor: an earlier test's task whose finish the looper's reset dropped would
		// keep the shared one from ever telling that all its tasks are done.
		Field executor = ConcurrenceExcutor.class.getDeclaredField("instance");
		executor.setAccessible(true);
		executor.set(null, null);
		EventControler.getDefault().register(this);
	}

	@After
	public void tearDown() {
		for (ActivityController<?> c : launched) {
			c.pause().stop().destroy();
		}
		EventControler.getDefault().unregister(this);
		// Tests that set dexLoad false rely on this reset to restore the state the other tests
		// expect.
		MultiDexApplication.dexLoad = true;
		System.clearProperty("ad.show");
		System.clearProperty("ad.platform");
		System.clearProperty("login.user");
	}

	public void onEventMainThread(OnCreateEvent event) {
		created.add(event);
	}

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	private static void clock(long ms) {
		// Moves the main looper's clock forward, running every task due within ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Waits for the background tasks, running what they post to the main thread. */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Sleeping first lets the background tasks progress, then idling runs what they posted.
		// The wait lasts about 10 s at most.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private <T extends Activity> T launch(Class<T> type, Intent intent) {
		// setup takes the activity through create, start and resume, and the idle runs what that
		// posts.
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		launched.add(c);
		shadowOf(Looper.getMainLooper()).idle();
		return c.get();
	}

	private static Class<?> next(Activity a) {
		Intent intent = shadowOf(a).getNextStartedActivity();
		// getNextStartedActivity consumes the intent, so a second call sees the next one, or null.
		return intent == null ? null : shadowOf(intent).getIntentClass();
	}

	private static int backgroundPixel(Activity a) {
		// The top-left pixel of the window background, which the start page sets as a bitmap.
		return ((BitmapDrawable) a.getWindow().getDecorView().getBackground()).getBitmap().getPixel(0, 0);
	}

	@Test
	public void countdownOpensTheGuideOnAVersionsFirstStartThenTheMainScreen() {
		InitAcitivity first = launch(InitAcitivity.class, null);
		// At 4.9 s nothing has started. The 5 s step opens the guide, passing its page count in
		// num: 3 here, while the shadowed empty asset list below leads straight to MainActivity.
		clock(4900);
		assertNull(next(first));
		clock(200);
		Intent guide = shadowOf(first).getNextStartedActivity();
		assertEquals(GuideFlipperActivity.class, shadowOf(guide).getIntentClass());
		assertEquals(3, guide.getIntExtra("num", 0));
		assertTrue(first.isFinishing());

		// A second launch is no longer the version's first start, so the same 5 s now leads to
		// MainActivity.
		InitAcitivity second = launch(InitAcitivity.class, null);
		clock(5000);
		assertEquals(MainActivity.class, next(second));
		assertTrue(second.isFinishing());
	}

	@Test
	public void aPauseAndResumeKeepOneCountdownAndRepostADroppedStepOnce() {
		ActivityController<InitAcitivity> c = Robolectric.buildActivity(InitAcitivity.class).setup();
		launched.add(c);
		// Timeline: pausing and resuming at 2.5 s keeps the pending 3 s step, and nothing starts
		// by 4.9 s. Pausing across the 5 s mark drops that step. After resume it is posted again
		// but not at once: nothing at 5.9 s, the guide by 6.9 s. Nothing more starts in the next 3
		// s, so it fired once.
		clock(2500);
		c.pause().resume(); // the 3 s step is still pending
		clock(2400);
		assertNull(next(c.get()));
		c.pause();
		clock(1000); // the 5 s step is dropped
		c.resume();
		assertNull(next(c.get()));
		clock(1000);
		assertEquals(GuideFlipperActivity.class, next(c.get()));
		clock(3000);
		assertNull(next(c.get()));
	}

	/** An app whose assets/guide holds no images. */
	@Implements(AssetManager.class)
	public static class NoGuide extends ShadowArscAssetManager14 {
		/**
		 * Every path lists as empty, so no guide images are found.
		 */
		@Implementation
		protected String[] list(String path) {
			return new String[0];
		}
	}

	/**
	 * The NoGuide shadow applies only to this test.
	 */
	@Test
	@Config(shadows = NoGuide.class)
	public void withoutGuideImagesTheFirstStartOpensTheMainScreen() {
		InitAcitivity first = launch(InitAcitivity.class, null);
		clock(5000);
		assertEquals(MainActivity.class, next(first));
	}

	@Test
	public void skipAndContinueGoOnAtOnceOnlyOnceTheDexIsLoaded() {
		// With dexLoad false, skip only shows a toast and starts nothing. Once it is true,
		// continue opens the guide at once, and the countdown starts nothing more in the next 6 s.
		MultiDexApplication.dexLoad = false;
		InitAcitivity a = launch(InitAcitivity.class, null);
		a.findViewById(R.id.btnSkip).performClick();
		assertEquals("正在初始化", ShadowToast.getTextOfLatestToast());
		assertNull(next(a));

		MultiDexApplication.dexLoad = true;
		a.findViewById(R.id.btnContinue).performClick();
		assertEquals(GuideFlipperActivity.class, next(a));
		clock(6000);
		assertNull(next(a));
	}

	@Test
	public void theFullScreenAdShowsAtTheSecondStepAndCountsDownToTheMainScreen() {
		// Turns on the full-screen ad path for this launch. tearDown clears it.
		System.setProperty("ad.show", "true");
		InitAcitivity a = launch(InitAcitivity.class, null);
		ImageView count = a.findViewById(R.id.imgAdCount);
		clock(2000);
		assertEquals(View.VISIBLE, a.findViewById(R.id.startpager_ll).getVisibility());
		ViewGroup ad = (ViewGroup) ((ViewGroup) a.findViewById(R.id.advertiseview)).getChildAt(0);
		assertEquals("广告 AD", ((TextView) ad.getChildAt(0)).getText().toString());
		// The count drawable's level is the seconds left: 3 at 2 s, then 2, 1 and 0 at 3, 4 and 5
		// s, when MainActivity starts.
		assertEquals(3, count.getDrawable().getLevel());
		for (int level = 2; level >= 0; level--) {
			clock(1000);
			assertEquals(level, count.getDrawable().getLevel());
		}
		assertEquals(MainActivity.class, next(a));
	}

	@Test
	public void theAdManagersPlatformPicksTheSplashSdk() {
		// Platform 0 and 1 each put a different splash view first in init_layout, told apart by
		// the prefix of its text.
		System.setProperty("ad.platform", "0");
		ViewGroup tc = launch(InitAcitivity.class, null).findViewById(R.id.init_layout);
		assertTrue(((TextView) tc.getChildAt(0)).getText().toString().startsWith("Tc "));
		System.setProperty("ad.platform", "1");
		ViewGroup bd = launch(InitAcitivity.class, null).findViewById(R.id.init_layout);
		assertTrue(((TextView) bd.getChildAt(0)).getText().toString().startsWith("BD "));
	}

	@Test
	public void startServicesRunOnceAndKeepTheFaceForTheNextStart() throws Exception {
		// The face, app icon, OA code, ad config and crash-log upload all come from the service in
		// the background after launch.
		StandInService.start();
		System.setProperty("login.user", "user-oa");
		// A crash log is placed before launch. Its deletion and the upload record show that the
		// start services sent it.
		File log = new File(LogUpload.getCrashLogDir(app()), "crash-1.log");
		log.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(log)) {
			out.write("boom".getBytes("UTF-8"));
		}
		InitAcitivity first = launch(InitAcitivity.class, new Intent().putExtra("notifykey", "nk-1"));
		File icon = new File(app().getFilesDir(), "app_icon.png");
		// Waits for all of the start work together, since those background tasks may finish in any
		// order.
		waitFor(() -> first.findViewById(R.id.btnContinue).getVisibility() == View.VISIBLE
				&& GetFaceTask.getFaceFile(app()).exists() && icon.exists() && !log.exists()
				&& prefs("getcode").contains("oacode") && prefs("adconfig").contains("GDTResponse"));
		// The first start's background pixel. The second launch shows a different color once it
		// uses the face saved here.
		assertEquals(Color.rgb(0xb0, 0xbe, 0xc5), backgroundPixel(first));
		// Only one OnCreateEvent, posted with the application context.
		assertEquals(1, created.size());
		assertEquals(app(), created.get(0).getContext());
		// The notifykey extra is copied into login_prefs.
		assertEquals("nk-1", prefs("login_prefs").getString("notifykey", null));
		assertTrue(prefs("messagecenter").getBoolean("pushMessage", false));
		assertEquals("OA-7788", prefs("getcode").getString("oacode", null));
		assertTrue(StartRoutes.uploadedLogs.stream().anyMatch(b -> b.get("fileName").getAsString().equals("crash-1.log")));

		// A second launch in the same test reads the saved face, seen in its different background
		// pixel, and posts no new OnCreateEvent.
		InitAcitivity second = launch(InitAcitivity.class, null);
		waitFor(() -> second.getWindow().getDecorView().getBackground() instanceof BitmapDrawable
				&& backgroundPixel(second) == Color.rgb(0xef, 0x6c, 0x00));
		assertEquals(1, created.size());
	}

	@Test
	public void offlineTheFaceIsNotFetchedAndAMissingNotifykeyIsSavedEmpty() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		InitAcitivity a = launch(InitAcitivity.class, null);
		waitFor(() -> a.findViewById(R.id.btnContinue).getVisibility() == View.VISIBLE);
		// With no extra, notifykey is stored as an empty string rather than left out.
		assertEquals("", prefs("login_prefs").getString("notifykey", null));
		// Offline, neither the face nor the ad response is stored, yet the continue button still
		// appears.
		assertFalse(GetFaceTask.getFaceFile(app()).exists());
		assertFalse(prefs("adconfig").contains("GDTResponse"));
	}

	private static android.content.SharedPreferences prefs(String name) {
		return app().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * A horizontal swipe at y 100: down at fromX, a move halfway, and up at toX, within 20 ms.
	 */
	private static void fling(View v, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	private static boolean[] dots(Activity a) {
		ViewGroup points = a.findViewById(R.id.ll_point);
		// One flag per dot. The enabled dot marks the page shown.
		boolean[] enabled = new boolean[points.getChildCount()];
		for (int i = 0; i < enabled.length; i++) {
			enabled[i] = points.getChildAt(i).isEnabled();
		}
		return enabled;
	}

	@Test
	public void theFlipperGuideShowsAPagePerImageWithDotsThatFollowAndLeavesFromTheLastPage() {
		GuideFlipperActivity a = launch(GuideFlipperActivity.class, new Intent().putExtra("num", 3));
		ViewFlipper flipper = a.findViewById(R.id.vp_guide);
		assertEquals(3, flipper.getChildCount());
		assertEquals("[true, false, false]", java.util.Arrays.toString(dots(a)));
		// A right-to-left fling moves forward one page.
		fling(flipper, 300, 50);
		assertEquals(1, flipper.getDisplayedChild());
		assertEquals("[false, true, false]", java.util.Arrays.toString(dots(a)));
		fling(flipper, 50, 300);
		fling(flipper, 50, 300);
		assertEquals("[false, false, true]", java.util.Arrays.toString(dots(a)));

		// With dexLoad false, the last page's button only shows a toast. The MultiDexEvent posted
		// afterwards is what opens MainActivity and finishes the guide.
		MultiDexApplication.dexLoad = false;
		flipper.getChildAt(2).findViewById(R.id.btn_guide).performClick();
		assertEquals("正在初始化", ShadowToast.getTextOfLatestToast());
		assertNull(next(a));
		EventControler.getDefault().post(new MultiDexEvent());
		assertEquals(MainActivity.class, next(a));
		assertTrue(a.isFinishing());
	}

	/** The guide buttons shown on the pager's loaded pages. */
	private static List<View> buttons(ViewPager pager) {
		List<View> shown = new ArrayList<>();
		for (int i = 0; i < pager.getChildCount(); i++) {
			// Every loaded page has btn_guide, and only its visibility tells the last page apart.
			View button = pager.getChildAt(i).findViewById(R.id.btn_guide);
			if (button.getVisibility() == View.VISIBLE) {
				shown.add(button);
			}
		}
		return shown;
	}

	@Test
	public void thePagerGuideShowsAPagePerImageWithDotsThatFollowAndLeavesFromTheLastPage() {
		GuideActivity a = launch(GuideActivity.class, new Intent().putExtra("num", 3));
		ViewPager pager = a.findViewById(R.id.vp_guide);
		assertEquals(3, pager.getAdapter().getCount());
		// ViewPager keeps the current page and its neighbour loaded, so 2 of the 3 pages are
		// children at first.
		assertEquals(2, pager.getChildCount());
		assertTrue(buttons(pager).isEmpty()); // none on the first two pages
		// Jumping to the last page loads it and moves the enabled dot there.
		pager.setCurrentItem(2);
		assertEquals("[false, false, true]", java.util.Arrays.toString(dots(a)));
		List<View> shown = buttons(pager);
		assertEquals(1, shown.size());
		shown.get(0).performClick();
		assertEquals(MainActivity.class, next(a));
	}

	@Test
	public void theOpenInterfaceNamesTheLauncherAndTheAppInitsAreRegistered() {
		// The open interface reports InitAcitivity as the start activity, and the registry maps
		// these component names to their implementations.
		assertEquals(InitAcitivity.class, OpenInterface.getInstance().getStartActivity());
		assertTrue(ImplerControl.getInstance().getImpl("startpage", "IOpenInterface", null) instanceof OpenInterface);
		assertTrue(ImplerControl.getInstance().getImpl("market", "AppInit", null) instanceof ContactApp);
		assertTrue(ImplerControl.getInstance().getImpl("lbscomponent", "AppInit", null) instanceof LBSApp);
	}
}
