package com.jh.news.v4;

import com.jh.common.app.application.AddressConfig;

/**
 * Addresses of the news services.
 */
public class HttpRequestUtil {
    /** The file server's thumbnail of a picture; the caller appends the picture, width and height. */
    public static final String THUM_IMAGE = AddressConfig.getInstance().getAddress("FileServerAddress")
            + "FileSV.svc/GetImageThumbnail?imgURL=";
}
