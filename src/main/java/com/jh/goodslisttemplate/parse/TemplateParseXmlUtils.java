package com.jh.goodslisttemplate.parse;

import com.jh.common.app.application.AppSystem;

/**
 * Reads the template config (asset goodslisttemplate.xml).
 */
public class TemplateParseXmlUtils {
	private static final String TEMPLATE_FILE = "goodslisttemplate.xml";

	/** The template named for bussiness, null when none. */
	public String getTmeplateByBussiness(String bussiness) {
		return AppSystem.getInstance().readXMLFromAssets(TEMPLATE_FILE, bussiness);
	}
}
