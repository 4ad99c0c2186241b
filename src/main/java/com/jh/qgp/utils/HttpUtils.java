/*
 * Static helpers that build service addresses. Each reads a base address from AddressConfig by key
 * (ZPHAddress, BTPAddress, ItemRecAddress, MDAddress or PromotionAddress) and, for most endpoints,
 * appends a fixed path. Every helper except getWebConatctUrl looks the base up again on each call,
 * so a change in AddressConfig shows in the next URL built. The paths have no leading slash, so
 * the configured base must end with one for the parts to join. If a lookup ever returned null,
 * Java string concatenation would produce a URL starting with "null".
 */
package com.jh.qgp.utils;

import com.jh.common.app.application.AddressConfig;

public class HttpUtils {
	
	/**
	 * Base for the activity, recommendation, presell, seckill, search and share endpoints below.
	 */
	public static String getUrlBaseZph() {
		return AddressConfig.getInstance().getAddress("ZPHAddress");
	}
	
	/**
	 * Base for the commodity, category, collection, cart, review and user endpoints below.
	 */
	public static String getUrlBaseBtp() {
		return AddressConfig.getInstance().getAddress("BTPAddress");
	}
	
	/**
	 * Returns the bare base with no path, so callers add the endpoint themselves.
	 */
	public static String getUrlItemRec() {
		return AddressConfig.getInstance().getAddress("ItemRecAddress");
	}
	
	
	/**
	 * MD地址
	 */
	public static String getMDUrl() {
		// The result ends in "?log=", so the caller appends the log value directly.
		return AddressConfig.getInstance().getAddress("MDAddress") + "?log=";
	}
	
	/**
	 * 商品列表地址
	 */
	public static String getGoodsListUrl(){
	    return getUrlBaseZph() + "Pelmedor.AMP.ZPH.SV.GeneralActivity4MobileSV.svc/GetActComdty4PavilionByActIdII";
	}
	/**
	 * 推荐商品列表地址
	 */
    public static String getRecmdGoodsListUrl() {
        return getUrlBaseZph() + "Pelmedor.AMP.ZPH.SV.RecommendSV.svc/RecmdComdty";
    }
    /**
     * 广告商品列表地址
     */
    public static String getAdvertiseGoodsListUrl() {
        // Fetches commodities by a list of ids, which the caller sends in the request.
        return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityByIds";
    }
	
	public static String getShopGoodsListUrl() {
        return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityList";
    }
	
	/**
	 * Goes through the AppSetSV service, while getShopGoodsListUrlNew calls the same method name
	 * on CommoditySV.
	 */
	public static String getShopGoodsListUrlHT() {
        return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.AppSetSV.svc/GetCommodityListV2";
    }
	
	public static String getShopGoodsListUrlNew() {
        return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityListV2";
    }
	
	public static String getAppNameListUrl() {
        return getUrlBaseBtp() +  "Pelmedor.AMP.BTP.SV.AppSetSV.svc/GetCategoryAppList";
    }
	
	
	/**
	 * The three collection URLs here share the SetCollectionSV service with the shop and goods
	 * collection helpers further down.
	 */
	public static String AddCollectUrl() {
        return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/SaveAppCollection";
    }
	public static String DeleteCollectUrl() {
        // DeleteCollectShopfoUrl and DeleteCollectGoodsfoUrl return this same URL, so any
        // difference between those deletions has to come from the request content.
        return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/DeleteCollections";
    }
	public static String ISCollectUrl() {
        return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/CheckAppCollected";
    }
	
	public static String getCategorytUrl() {
        return getUrlBaseBtp() +  "Pelmedor.AMP.BTP.SV.CategorySV.svc/GetCommodityListV2";
    }
	// 获取预售商品列表
	public static String getAppointGoodsListUrl() {
		return getUrlBaseZph() + "Pelmedor.AMP.ZPH.SV.PresellSV.svc/GetPresellComdty2";
	}
	
	// 分享商品列表的HTML
    public static String shareGoodsListUrl() {
        // Ends with "?", so query parameters are appended straight after it.
        return getUrlBaseBtp() + "SetMobile/CommodityView/?";
    }
	
    /**
	 * 获取首页数据
	 * @return
	 */
	public static String getHomePagerUrl() {
		return getUrlBaseZph() + "Pelmedor.AMP.ZPH.SV.Activity4IndexSV.svc/GetHomePageData2";
	}
	
	/**
	 * 获取首页促销活动数据
	 * @return
	 */
	public static String getPromotionActiveUrl() {
		return getUrlBaseZph() + "Pelmedor.AMP.ZPH.SV.Activity4IndexSV.svc/GetPromotionData2";
	}
	
	/**
	 * 获取固定分类活动数据
	 * @return
	 */
	public static String getFixedCategoryActiveUrl() {
		return getUrlBaseZph() + "Pelmedor.AMP.ZPH.SV.Activity4IndexSV.svc/GetActivityListData2";
	}
	
	/**
	 * 得到分享红包规则说明地址
	 */
	public static String getShareDeSUrl() {
		return getUrlBaseBtp() + "ShareRedEnvelope/ShowRuleDescription";
	}
	
	/**
	 * 得到商品信息接口
	 */
	public static String getGoodsInfoUrl() {
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityDetailsZPH";
	}
	/**
	 * 根据actId获取商品详情接口
	 */
	public static String getGoodsInfoUrlByActId() {
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityDetailsByActId";
	}
	
	// 获取秒杀商品列表
	public static String getGoodsSecondsKillListUrl() {
		return getUrlBaseZph() + "Pelmedor.AMP.ZPH.SV.SeckillSV.svc/GetSeckillComdty2";
	}
	
	// 获取商品详情 webView URL
	public static String getGoodsInfoWebUrl() {
		// Ends with "id=", so the caller appends the commodity id to get the detail page address.
		return getUrlBaseBtp() + "CommodityDetail/index?id=";
	}
	
	@Deprecated
	public static String getGoodsSortInfoUrl() {
        // getGoodsDrawerSortInfoUrl is the non-deprecated category endpoint used for the drawer.
        return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.CategorySV.svc/GetCategory2";
    }
	
	public static String getGoodsDrawerSortInfoUrl() {
        return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.CategorySV.svc/GetCategoryByDrawer";
    }
	
	// 获取分享商品信息web url
	public static String getShareGoodsDetails() {
		// The result ends with the parameter name commodityIds, and whatever the caller appends
		// follows it directly.
		return getUrlBaseBtp() + "Mobile/CommodityView?commodityIds";
	}
	
	// 商品收藏接口
	public static String getGoodsCollectUrl() {
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/SaveCommodityCollection";
	}
	//店铺收藏查询
	public static String getCollectShopfoUrl() {
	    return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/GetCollectionApps";
	}
	
	//店铺收藏删除
	public static String DeleteCollectShopfoUrl() {
        return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/DeleteCollections";
    }
	
	//商品收藏查询
	public static String getCollectGoodsfoUrl() {
	    return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/GetCollectionComs";
	}
	//商品收藏删除
	public static String DeleteCollectGoodsfoUrl() {
        // The same endpoint as DeleteCollectUrl and DeleteCollectShopfoUrl.
        return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.SetCollectionSV.svc/DeleteCollections";
    }
	
	// 获取评论
	public static String getGoodsCommentsUrl() {
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.ReviewSV.svc/GetReviewOnlyByCommodityId";
	}
	
	// 获取用户信息
	public static String getUserUrl() {
	    return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.BTPUserSV.svc/GetUser";
	}
	
	// 更新用户信息
    public static String updateUserUrl() {
        return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.BTPUserSV.svc/UpdateUser";
    }
    
    // 获取用户信息统计个数
    public static String getUserInfoCountUrl() {
        return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.AppSetSV.svc/GetUserInfoCount";
    }
    
	// 获取我预约过的所有商品
	public static String getMyPresellComdtyUrl() {
		return getUrlBaseZph() + "Pelmedor.AMP.ZPH.SV.PresellSV.svc/GetMyPresellComdty";
	}
	
	// 加入购物车
	public static String getAddShoppingCartUrl() {
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.ShoppingCartSV.svc/SaveShoppingCart";
	}

	/**
	 * 新版加入购物车
	 * @return
	 */
	public static String getAddShoppingCartUrlNew() {
		// Same service as getAddShoppingCartUrl, but calls SaveShoppingCartNew instead of
		// SaveShoppingCart.
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.ShoppingCartSV.svc/SaveShoppingCartNew";
	}
	
	// 检测是否可以预约
	public static String getCheckGoodsAppointmentUrl() {
		return getUrlBaseZph() + "Pelmedor.AMP.ZPH.SV.PresellSV.svc/CheckMyPresellComdty";
	}
	
	// 检测是否可以购买
	public static String getCheckGoodsBuyUrl() {
		return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.CommoditySV.svc/CheckCommodityNew";
	}
	
	// 获取预约商品验证码
	public static String getGoodsAppointmentVerifyCodeUrl() {
		return getUrlBaseZph() + "Pelmedor.AMP.ZPH.SV.PresellSV.svc/GetVerifyCode";
	}
	
	// 预约商品
	public static String getSaveGoodsAppointmentUrl() {
		return getUrlBaseZph() + "Pelmedor.AMP.ZPH.SV.PresellSV.svc/SaveMyPresellComdty2";
	}
	
	// 获取分享app内容
	public static String getShareContentUrl() {
		return getUrlBaseZph() + "Pelmedor.AMP.ZPH.SV.ShareSV.svc/GetShareContentByType";
	}
	
	// 获取秒杀状态
	public static String getSeckillConfigUrl() {
		return getUrlBaseZph() + "Pelmedor.AMP.ZPH.SV.SeckillSV.svc/GetSeckillConfig2";
	}
	// 获取商家联系方式
	public static String getESNetListUrl() {
		return getUrlBaseZph() + "Pelmedor.AMP.ZPH.SV.ESNetSV.svc/GetESNetList";
	}

	@Deprecated
	public static String getWebConatctUrl(){
		// A fixed absolute address that does not come from AddressConfig, so it is the same in
		// every configured environment.
		return "http://www.365webcall.com/chat/ChatWin3.aspx?settings=YOUR_WEBCALL_SETTINGS_ID";
	}

	public static String getGoodsSearchUrl() {
		return getUrlBaseZph() + "Pelmedor.AMP.ZPH.SV.HotSearchSV.svc/SearchComdty";
	}

	public static String getHotKeyWordsUrl() {
		return getUrlBaseZph() + "Pelmedor.AMP.ZPH.SV.HotSearchSV.svc/GetHotSearchWord";
	}
	/**
	 * 获取引导页闪屏图片URL
	 * @return
	 */
	public static String getMaskPic() {
		return getUrlBaseZph() + "Pelmedor.AMP.ZPH.SV.ConfigManageSV.svc/GetMaskPicIV";
	}

	public static String getVoucherUrl() {
		// Returns only the configured base with nothing appended, so callers add their own path.
		return AddressConfig.getInstance().getAddress("PromotionAddress");
	}
	
	public static String getCommodityAttrStocks() {
        // Fetches attribute and stock data for a commodity from the BTP base.
        return getUrlBaseBtp() + "Pelmedor.AMP.BTP.SV.CommoditySV.svc/GetCommodityAttribute";
    }

}
