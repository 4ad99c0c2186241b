package com.jh.templateinterface.interfaces;

import android.support.v4.app.Fragment;

/**
 * Fragment type of the template host.
 */
public abstract class BaseFragment_ extends Fragment {
}
