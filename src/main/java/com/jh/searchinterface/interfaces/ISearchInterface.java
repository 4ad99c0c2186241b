/*
 * Contract for starting a search screen from a given context.
 */
package com.jh.searchinterface.interfaces;

import android.content.Context;

public interface ISearchInterface {

	void StartSearchActivity(Context context);
}
