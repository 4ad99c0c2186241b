package com.jh.lbscomponentinterface.callback;

/** Told of a new city: its name to show and its code to load data for. */
public interface IResultDeal {
	void setName(String name);

	void refresh(String code);
}
