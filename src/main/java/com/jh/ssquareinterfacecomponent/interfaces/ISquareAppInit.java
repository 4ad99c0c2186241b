package com.jh.ssquareinterfacecomponent.interfaces;

import android.content.Context;

/**
 * The square component's start hook.
 */
public interface ISquareAppInit {
	/** Clears the saved refresh state of the square's lists. */
	void clearListFreshStatus(Context context);
}
