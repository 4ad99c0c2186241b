/*
 * Turns horizontal flings on a ViewFlipper into page changes. The constructor adds every given
 * view to the flipper and sends the flipper's touches through a GestureDetector that calls back
 * into this object. onDown claims each gesture so that a later fling is delivered. onFling steps
 * the flipper and reports the child index now shown to the listener, when one is set.
 */
package com.jh.startpage.fviewflipper;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Pages a ViewFlipper through the given views by fling (to the left: next, to the right:
 * previous, wrapping round) and tells its listener the page shown.
 */
public class FlipperGallery extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

	public interface OnPageChangeListener {
		void onPageSelected(int position);
	}

	private final ViewFlipper flipper;
	private final GestureDetector detector;
	private OnPageChangeListener listener;

	public FlipperGallery(Context context, ViewFlipper flipper, List<View> views) {
		this.flipper = flipper;
		for (View view : views) {
			flipper.addView(view);
		}
		detector = new GestureDetector(context, this);
		flipper.setOnTouchListener(this);
	}

	public void setPageChangeListener(OnPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return detector.onTouchEvent(event);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Flings are ignored with fewer than two pages or with mostly vertical movement; for
		// example, velocityX -300 with velocityY 800 does nothing.
		if (flipper.getChildCount() < 2 || Math.abs(velocityX) < Math.abs(velocityY)) {
			return false;
		}
		if (velocityX < 0) {
			flipper.showNext();
		} else {
			flipper.showPrevious();
		}
		if (listener != null) {
			listener.onPageSelected(flipper.getDisplayedChild());
		}
		return true;
	}
}
