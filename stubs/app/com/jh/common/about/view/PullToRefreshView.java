package com.jh.common.about.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the about component's pull-to-refresh container: a vertical container for the
 * list it holds; the pull itself is the host's (it calls refresh / loadMore).
 */
public class PullToRefreshView extends LinearLayout {
    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
