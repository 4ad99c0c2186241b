// Stand-in for the ad manager's interface (an outside ad service, not in this repository).
package com.jh.admanagerinterface.interfaces;

import android.content.Context;

import com.jh.admanagerinterface.dto.PlatformADDto;

public interface IADManager {
	/** The ad platform ("0" Tc, "1" BD) for an ad place, or null. */
	String getADPlat(Context context, String place);

	PlatformADDto getSepecialConfig(Context context, String plat, String place);
}
