package com.pelmedor.lbscomponent.interfaces;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jh.common.app.application.AppSystem;
import com.jh.eventControler.EventControler;
import com.jh.lbscomponentinterface.CityInfoDto;
import com.jh.lbscomponentinterface.callback.IResultDeal;
import com.jh.lbscomponentinterface.event.CurrentCityEvent;
import com.jh.location.LocationService;
import com.jh.locationcomponentinterface.listener.JHLocationListener;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

/**
 * The component's cities (asset cities.json), the cached city (the city saved last, the first of
 * the list before any) and the current city from the location service.
 */
public class LBSManager {
	private static final LBSManager instance = new LBSManager();
	private List<CityInfoDto> cities;
	/** Located city not yet taken by dealNewCity */
	private CityInfoDto locatedCity;
	private final JHLocationListener listener = new JHLocationListener() {
		@Override
		public void onReceiveCity(String cityName) {
			LocationService.getInstance().unregisterListener(this);
			for (CityInfoDto city : getCities()) {
				if (city.getName().equals(cityName)) {
					locatedCity = city;
					EventControler.getDefault().post(new CurrentCityEvent(0, city));
				}
			}
		}
	};

	public static LBSManager getInstance() {
		return instance;
	}

	public synchronized List<CityInfoDto> getCities() {
		if (cities == null) {
			try (Reader reader = new InputStreamReader(AppSystem.getInstance().getContext().getAssets()
					.open("cities.json"), "UTF-8")) {
				cities = new Gson().fromJson(reader, new TypeToken<List<CityInfoDto>>() {
				}.getType());
			} catch (IOException e) {
				throw new IllegalStateException("cities.json", e);
			}
		}
		return cities;
	}

	public CityInfoDto getCacheCity() {
		SharedPreferences sp = prefs();
		String code = sp.getString("code", null);
		return code == null ? getCities().get(0) : new CityInfoDto(sp.getString("name", null), code);
	}

	public void saveCacheCity(CityInfoDto city) {
		prefs().edit().putString("name", city.getName()).putString("code", city.getCode()).apply();
	}

	/**
	 * Takes the located city, if any (else asks the location service, whose answer comes back as a
	 * CurrentCityEvent); a city other than the cached one is saved and told to deal.
	 */
	public void dealNewCity(IResultDeal deal) {
		CityInfoDto city = locatedCity;
		locatedCity = null;
		if (city == null) {
			LocationService.getInstance().registerListener(listener);
		} else if (!city.getCode().equals(getCacheCity().getCode())) {
			saveCacheCity(city);
			deal.setName(city.getName());
			deal.refresh(city.getCode());
		}
	}

	private SharedPreferences prefs() {
		return AppSystem.getInstance().getContext().getSharedPreferences("lbs_city", Context.MODE_PRIVATE);
	}
}
