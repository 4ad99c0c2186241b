package com.pelmedor.PlacerTemplateInterface.Interface;

/**
 * The placer template component, called at start to read its layout menu.
 */
public interface IPlacerExternal {
	void parseLayoutMenu();
}
