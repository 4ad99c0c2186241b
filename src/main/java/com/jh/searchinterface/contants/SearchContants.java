package com.jh.searchinterface.contants;

public class SearchContants {
	/** Component name the search implementation is registered under. */
	public static final String SEARCHCOMPONENT = "searchcomponent";
}
