/*
 * Chooses the category page fragment from the template configured for the sort business. The
 * drawer fragment is used when the template equals the drawer constant. In every other case the
 * card fragment is used, including when no template is configured.
 */
package com.jh.qgp.goodssort.util;

import android.support.v4.app.Fragment;

import com.jh.goodslisttemplate.constants.TemplateConstants;
import com.jh.goodslisttemplate.parse.TemplateParseXmlUtils;
import com.jh.qgp.goodssort.fragment.GoodsSortCardFragment;
import com.jh.qgp.goodssort.fragment.GoodsSortDrawerFragment;

public class GoodsSortShowUtil {

	
	public static final Fragment getGoodsSortTemplateFragment() {
		String pageType = new TemplateParseXmlUtils().getTmeplateByBussiness(TemplateConstants.SORTTEMPLATE);
		Fragment fragment;
		// The constant is on the left, so a null pageType falls through to the card fragment
		// instead of throwing.
		if(TemplateConstants.SORTTEMPLATEDRAWER.equals(pageType)) {
			fragment = new GoodsSortDrawerFragment();
		} else {
			fragment = new GoodsSortCardFragment();
		}
		
		return fragment;
	}

}
