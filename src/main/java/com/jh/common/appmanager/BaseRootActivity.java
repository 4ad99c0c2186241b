package com.jh.common.appmanager;

import android.app.Activity;

/**
 * The root of the app's own activities.
 */
public class BaseRootActivity extends Activity {
}
