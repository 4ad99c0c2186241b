package com.jh.news.v4;

import com.jh.common.app.application.AppSystem;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.util.GsonUtil;
import com.view.utils.SharePreferenceUtils;

/**
 * The part lists the app keeps (the last news JSON of each part).
 */
public class NewsPartListDBHelper {
    private static final NewsPartListDBHelper helper = new NewsPartListDBHelper();

    public static NewsPartListDBHelper getInstance() {
        return helper;
    }

    /** Whether the news is in one of the kept part lists already. */
    public boolean isExist(ReturnNewsDTO newsDTO) {
        for (String result : SharePreferenceUtils.getInstance(
                AppSystem.getInstance().getContext()).getAllNewsData()) {
            PartDTO partDTO = GsonUtil.parseMessage(result, PartDTO.class);
            if (partDTO != null && partDTO.getNewsInfoDTOs() != null) {
                for (ReturnNewsDTO kept : partDTO.getNewsInfoDTOs()) {
                    if (newsDTO.getNewsId().equals(kept.getNewsId())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
