package com.jh.news.news.model;

import java.io.Serializable;

/**
 * A hot-spot news of a part, as the news service returns it with the part's news.
 */
public class HotSpotNewsDTO implements Serializable {
}
