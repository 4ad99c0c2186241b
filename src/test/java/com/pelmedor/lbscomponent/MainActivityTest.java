/*
 * Robolectric tests for how MainActivity picks the city it shows: the first city when nothing is
 * cached, then the located city, a cached city on later starts, CurrentCityEvent posts, and a city
 * picked in CityListActivity. Each test starts activities through start(), which records them for
 * tearDown. Between tests the location.city system property and the lbs_city preferences are
 * cleared, so no test sees another's city.
 */
package com.pelmedor.lbscomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.eventControler.EventControler;
import com.jh.lbscomponentinterface.CityInfoDto;
import com.jh.lbscomponentinterface.event.CurrentCityEvent;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Every controller made by start(), so tearDown can destroy the ones a test left alive.
	 */
	private final List<ActivityController<?>> started = new ArrayList<>();

	@Before
	public void setUp() {
		// Clearing both the property and the cache means each test begins with no located and no
		// cached city, so the first label is the first city.
		System.clearProperty("location.city");
		RuntimeEnvironment.getApplication().getSharedPreferences("lbs_city", Context.MODE_PRIVATE).edit().clear()
				.commit();
	}

	@After
	public void tearDown() {
		for (ActivityController<?> c : started) {
			if (!c.get().isDestroyed()) {
				c.destroy(); // it leaves the event bus
			}
		}
		System.clearProperty("location.city");
	}

	private <T extends Activity> ActivityController<T> start(Class<T> type) {
		// setup() runs create, start and resume, so the activity is showing when start() returns.
		ActivityController<T> c = Robolectric.buildActivity(type).setup();
		started.add(c);
		idle();
		return c;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String label(Activity a) {
		return ((TextView) a.findViewById(R.id.current_city)).getText().toString();
	}

	@Test
	public void showsTheCachedCityThenTheLocatedOne() {
		ActivityController<MainActivity> first = start(MainActivity.class);
		assertEquals("北京", label(first.get())); // nothing cached yet: the first city
		first.destroy();
		assertFalse(EventControler.getDefault().isRegistered(first.get()));

		System.setProperty("location.city", "上海");
		ActivityController<MainActivity> next = start(MainActivity.class);
		assertEquals("上海", label(next.get()));
		next.destroy();
		// With no located city the third start can only show 上海 from the cache.
		System.clearProperty("location.city");
		assertEquals("上海", label(start(MainActivity.class).get())); // cached for the next start
	}

	@Test
	public void onlyTagZeroWithACityDealsAtOnceOnScreen() {
		MainActivity a = start(MainActivity.class).get();
		System.setProperty("location.city", "广州");
		CityInfoDto city = new CityInfoDto("广州", "440100");
		// A tag-1 event with a city and a tag-0 event with no city must both leave the label
		// unchanged.
		EventControler.getDefault().post(new CurrentCityEvent(1, city));
		EventControler.getDefault().post(new CurrentCityEvent(0, null));
		idle();
		assertEquals("北京", label(a));
		EventControler.getDefault().post(new CurrentCityEvent(0, city));
		idle();
		assertEquals("广州", label(a));
	}

	@Test
	public void aCityEventWhilePausedIsDealtWithOnceOnResume() {
		ActivityController<MainActivity> c = start(MainActivity.class);
		System.setProperty("location.city", "广州");
		c.pause();
		EventControler.getDefault().post(new CurrentCityEvent(0, new CityInfoDto("广州", "440100")));
		idle();
		// While paused, the posted event has not yet changed the label.
		assertEquals("北京", label(c.get()));
		c.resume();
		idle();
		assertEquals("广州", label(c.get()));

		// After a pause and resume the label stays 广州, not 深圳: the old event is not dealt with
		// again, and the new property value is not shown.
		System.setProperty("location.city", "深圳");
		c.pause().resume();
		idle();
		assertEquals("广州", label(c.get()));
	}

	@Test
	public void aPickedCityIsReturnedShownAndCachedForTheNextStart() {
		ActivityController<MainActivity> c = start(MainActivity.class);
		MainActivity a = c.get();
		a.findViewById(R.id.current_city).performClick();
		ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(MainActivity.SELECT_CITY, asked.requestCode);
		CityListActivity list = Robolectric.buildActivity(CityListActivity.class, asked.intent).setup().get();
		ListView cities = (ListView) list.findViewById(R.id.lbs_city_list);
		// Position 3 of the list is the city the next lines expect, 深圳.
		shadowOf(cities).performItemClick(3);
		assertTrue(list.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
		Intent result = shadowOf(list).getResultIntent();
		assertEquals("深圳", ((CityInfoDto) result.getSerializableExtra("cityInfoDto")).getName());
		// The label changes before any result reaches the activity.
		assertEquals("深圳", label(a)); // through SelectCityEvent and OnResult

		// A cancelled result leaves the shown city alone; the OK result below replaces it.
		shadowOf(a).receiveResult(asked.intent, Activity.RESULT_CANCELED, new Intent());
		assertEquals("深圳", label(a));
		shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK,
				new Intent().putExtra("cityInfoDto", new CityInfoDto("杭州", "330100")));
		assertEquals("杭州", label(a));

		c.destroy();
		// The next start shows 深圳, not 杭州, so the pick from the list is cached but the result
		// delivered by hand is not.
		assertEquals("深圳", label(start(MainActivity.class).get()));
	}
}
