/*
 * Checks the URLs HttpUtils builds. By default each one joins a base address from the app's
 * address asset to a service path. Once the service.address system property is set, that value is
 * the base for every URL. The After method clears the property so an override can't leak into a
 * later test.
 */
package com.jh.qgp.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** URLs built from the addresses of the asset, or all from the service.address override. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

    @After
    public void clear() {
        System.clearProperty("service.address");
    }

    @Test
    public void urlsFromTheAddressAsset() {
        assertEquals("http://localhost:8080/btp/Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityList",
                HttpUtils.getShopGoodsListUrl());
        assertEquals("http://localhost:8080/zph/Pelmedor.AMP.ZPH.SV.RecommendSV.svc/RecmdComdty",
                HttpUtils.getRecmdGoodsListUrl());
        assertEquals("http://localhost:8080/md/?log=", HttpUtils.getMDUrl());
        assertEquals("http://localhost:8080/promotion/", HttpUtils.getVoucherUrl());
    }

    @Test
    public void overrideReplacesEveryAddress() {
        // The override's trailing slash is kept and paths follow it directly. getUrlItemRec
        // returns the base unchanged.
        System.setProperty("service.address", "http://127.0.0.1:9/");
        assertEquals("http://127.0.0.1:9/Pelmedor.AMP.BTP.SV.CategorySV.svc/GetCategoryByDrawer",
                HttpUtils.getGoodsDrawerSortInfoUrl());
        assertEquals("http://127.0.0.1:9/", HttpUtils.getUrlItemRec());
    }
}
