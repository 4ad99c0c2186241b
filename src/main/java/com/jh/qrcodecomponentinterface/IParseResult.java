/*
 * Declares a hook that takes an activity and a result string and returns a boolean.
 */
package com.jh.qrcodecomponentinterface;

import android.app.Activity;

public interface IParseResult {

    public static final String InterfaceName = "IParseResult";

    public boolean parseResult(Activity activity, String result);

}
