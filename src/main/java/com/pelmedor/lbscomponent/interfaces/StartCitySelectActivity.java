/*
 * Opens the city list for a result with request code MainActivity.SELECT_CITY, so the calling
 * activity's onActivityResult receives the chosen city as the "cityInfoDto" extra.
 */
package com.pelmedor.lbscomponent.interfaces;

import android.app.Activity;
import android.content.Intent;

import com.pelmedor.lbscomponent.CityListActivity;
import com.pelmedor.lbscomponent.MainActivity;

/** Opens the city list for a result (MainActivity.SELECT_CITY). */
public class StartCitySelectActivity {
	private static final StartCitySelectActivity instance = new StartCitySelectActivity();

	public static StartCitySelectActivity getInstance() {
		return instance;
	}

	public void startCitiesActivityForResult(Activity activity) {
		activity.startActivityForResult(new Intent(activity, CityListActivity.class), MainActivity.SELECT_CITY);
	}
}
