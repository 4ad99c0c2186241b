/*
 * Wraps one AbsListView and turns vertical drags at its edges into refresh or load-more requests.
 * track records the down point and sets pull once a move passes the touch slop at an edge. From
 * then on, onInterceptTouchEvent takes the gesture, and onTouchEvent fires the header listener or
 * loadAddMore on release if the drag reached refreshDistance. headerRefreshing, footerRefreshing
 * and noAddMore block new pulls until the owner calls the complete methods or clears noAddMore.
 */
package com.jh.qgp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.util.DensityUtil;

/**
 * Holds a list (its child in the layout): pulled down at its top it refreshes (header listener), pulled
 * up at its end it loads more (footer listener) unless setNoAddMore(true). A refresh shows its header
 * or footer until the matching complete call.
 */
public class PullToRefreshViewBtp extends LinearLayout {
	private final TextView header;
	private final TextView footer;
	private final int touchSlop;
	/**
	 * Serves both as the drag needed on release and as the height of the header and footer.
	 */
	private final int refreshDistance;
	private AbsListView listView;
	private OnHeaderRefreshListener headerListener;
	private OnFooterRefreshListener footerListener;
	private boolean headerRefreshing, footerRefreshing, noAddMore;
	private float downY;
	/**
	 * 0 means no pull, 1 a pull down at the top and -1 a pull up at the end.
	 */
	private int pull;

	public PullToRefreshViewBtp(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		refreshDistance = DensityUtil.dip2px(context, 60);
		header = makeText(context, "正在刷新...");
		footer = makeText(context, "正在加载...");
	}

	private TextView makeText(Context context, String text) {
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setText(text);
		tv.setVisibility(GONE);
		return tv;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Read before the header is inserted at index 0, which shifts the list to index 1; the
		// layout must give an AbsListView as the first child.
		listView = (AbsListView) getChildAt(0);
		// The header goes above the list and the footer is appended below it; both start GONE.
		addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, refreshDistance));
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, refreshDistance));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true once pull is set takes the rest of the gesture from the list, so the list
		// scrolls normally until a pull starts.
		return track(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		track(ev);
		if (ev.getAction() == MotionEvent.ACTION_UP && pull != 0) {
			// Measured from the ACTION_DOWN point. With refreshDistance 150, releasing 160 px
			// below it refreshes, while 100 px only resets pull.
			float dy = ev.getY() - downY;
			if (pull == 1 && dy >= refreshDistance) {
				headerRefreshing = true;
				header.setVisibility(VISIBLE);
				if (headerListener != null) {
					headerListener.onHeaderRefresh(this);
				}
			} else if (pull == -1 && -dy >= refreshDistance) {
				loadAddMore();
			}
			pull = 0;
		}
		// Always true, so the move and up events of the gesture keep arriving here.
		return true;
	}

	/** Follows a gesture: pull turns 1 for a pull down at the list's top, -1 for a pull up at its end. */
	private boolean track(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			pull = 0;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && pull == 0) {
			float dy = ev.getY() - downY;
			// Drags within touchSlop are ignored as jitter.
			if (dy > touchSlop && !headerRefreshing && isListAtTop()) {
				pull = 1;
			} else if (dy < -touchSlop && !footerRefreshing && !noAddMore && isListAtEnd()) {
				pull = -1;
			}
		}
		return pull != 0;
	}

	private boolean isListAtTop() {
		View first = listView.getChildAt(0);
		// A list with no children counts as being both at its top and at its end.
		return first == null || (listView.getFirstVisiblePosition() == 0 && first.getTop() >= listView.getPaddingTop());
	}

	private boolean isListAtEnd() {
		View last = listView.getChildAt(listView.getChildCount() - 1);
		return last == null || (listView.getLastVisiblePosition() == listView.getCount() - 1
				&& last.getBottom() <= listView.getHeight() - listView.getPaddingBottom());
	}

	/** Starts loading more, as a pull-up does. */
	public void loadAddMore() {
		// Calling this while loading, or after setNoAddMore(true), does nothing.
		if (!footerRefreshing && !noAddMore) {
			footerRefreshing = true;
			footer.setVisibility(VISIBLE);
			if (footerListener != null) {
				footerListener.onFooterRefresh(this);
			}
		}
	}

	/**
	 * The owner must call this to hide the header and allow the next pull down.
	 */
	public void onHeaderRefreshComplete() {
		headerRefreshing = false;
		header.setVisibility(GONE);
	}

	public void onFooterRefreshComplete() {
		footerRefreshing = false;
		footer.setVisibility(GONE);
	}

	/** True when there is nothing more to load. */
	public void setNoAddMore(boolean noAddMore) {
		this.noAddMore = noAddMore;
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		this.headerListener = listener;
	}

	public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
		this.footerListener = listener;
	}

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(PullToRefreshViewBtp view);
	}

	public interface OnFooterRefreshListener {
		void onFooterRefresh(PullToRefreshViewBtp view);
	}
}
