/*
 * Shows the component's cities in a plain text list and ends with the picked one. onCreate loads
 * the cities from LBSManager and lists their names in the same order. A tap posts a
 * SelectCityEvent for the city at that position, returns it with RESULT_OK as the "cityInfoDto"
 * result extra, and closes the activity.
 */
package com.pelmedor.lbscomponent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jh.app.util.BaseActivity;
import com.jh.eventControler.EventControler;
import com.jh.lbscomponentinterface.CityInfoDto;
import com.jh.lbscomponentinterface.event.SelectCityEvent;
import com.pelmedor.commonlib.R;
import com.pelmedor.lbscomponent.interfaces.LBSManager;

import java.util.ArrayList;
import java.util.List;

/** The city list: a picked city is posted as a SelectCityEvent and returned as "cityInfoDto". */
public class CityListActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lbs_activity_city_list);
		final List<CityInfoDto> cities = LBSManager.getInstance().getCities();
		List<String> names = new ArrayList<String>();
		// Names are added in list order, so a tapped row's position indexes the same city in
		// cities.
		for (CityInfoDto city : cities) {
			names.add(city.getName());
		}
		ListView list = (ListView) findViewById(R.id.lbs_city_list);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				CityInfoDto city = cities.get(position);
				EventControler.getDefault().post(new SelectCityEvent(city));
				setResult(RESULT_OK, new Intent().putExtra("cityInfoDto", city));
				finish();
			}
		});
	}
}
