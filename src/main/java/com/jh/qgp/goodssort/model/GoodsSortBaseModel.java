/*
 * Holds the state shared by the goods-category screens: the category tree for the app, how many
 * category levels it has, and a load mode value. Subclasses read goodsSortInfo and levelCount
 * directly, and getGoodsSortReqAppId builds the request that carries the app id.
 */
package com.jh.qgp.goodssort.model;

import com.jh.common.app.application.AppSystem;
import com.jh.framework.base.IBaseModel;
import com.jh.qgp.goodssort.dto.CategorySDTO;
import com.jh.qgp.goodssort.dto.GoodsSortReqDTO;

import java.util.List;

public class GoodsSortBaseModel extends IBaseModel {
    /**
     * Level values 1 to 3 that GoodsSortDrawerFactory switches on to choose a drawer view model;
     * levelCount is expected to hold one of them.
     */
    public static final int First_Sort = 1;
    public static final int Second_Sort = 2;
    public static final int Third_Sort = 3;



    protected int levelCount;


    protected List<CategorySDTO> goodsSortInfo;

    private int loadMode;

    public int getLoadMode() {
        return loadMode;
    }

    public void setLoadMode(int loadMode) {
        this.loadMode = loadMode;
    }

    public List<CategorySDTO> getGoodsSortInfo() {
        return goodsSortInfo;
    }
    public GoodsSortBaseModel(){

    }

    public void setGoodsSortInfo(List<CategorySDTO> goodsSortInfo) {
        this.goodsSortInfo = goodsSortInfo;
    }


    public GoodsSortReqDTO getGoodsSortReqAppId() {
        // 获取appId
        String AppId = AppSystem.getInstance().getAppId();
        // 构造分类请求参数
        GoodsSortReqDTO reqDTO = new GoodsSortReqDTO();
        reqDTO.setAppId(AppId);
        return reqDTO;

    }

    public int getLevelCount() {
        return levelCount;
    }


    public void setLevelCount(int levelCount) {
        this.levelCount = levelCount;
    }
}
