package com.jh.app.util;

import android.app.Activity;

/**
 * The plain screen base the app's activities extend.
 */
public class BaseActivity extends Activity {
}
