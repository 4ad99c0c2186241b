package com.jh.recommendcomponent.db;

/**
 * Column names of RCDb's recommend table.
 */
public interface RecommendDBCol {
    String BizJsonStr = "BizJsonStr";
    String BizType = "BizType";
    String ImageUrl = "ImageUrl";
    String LinkUrl = "LinkUrl";
    String Title = "Title";
    String TurnViewType = "TurnViewType";
}
