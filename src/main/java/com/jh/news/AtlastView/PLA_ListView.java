/*
 * Lays out an adapter's views in two equal-width vertical columns, held in one horizontal row
 * added below the view's existing children. fill rebuilds both columns from scratch, both on
 * setAdapter and whenever the adapter reports a change through the observer. It places item i in
 * column i % 2.
 */
package com.jh.news.AtlastView;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A multi-column list: below the views it holds, the adapter's cells laid out in two columns,
 * one cell after the other, and laid out again when the adapter's data change.
 */
public class PLA_ListView extends LinearLayout {
    private static final int COLUMNS = 2;
    private ListAdapter adapter;
    private LinearLayout columns;
    /**
     * Only the current adapter holds this observer; setAdapter unregisters it from the old adapter
     * before registering it with the new one.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public PLA_ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // The adapter must not be null, because it is registered and read straight away.
        adapter.registerDataSetObserver(observer);
        fill();
    }

    private void fill() {
        // The row is created on the first fill and kept; later fills only clear it.
        if (columns == null) {
            columns = new LinearLayout(getContext());
            addView(columns, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        columns.removeAllViews();
        LinearLayout[] column = new LinearLayout[COLUMNS];
        for (int c = 0; c < COLUMNS; c++) {
            column[c] = new LinearLayout(getContext());
            column[c].setOrientation(VERTICAL);
            // A width of 0 with weight 1 splits the row evenly between the two columns.
            columns.addView(column[c], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // Items alternate: 0, 2 and 4 go left, 1, 3 and 5 go right. No recycled view is passed
            // in, so every cell is built anew.
            column[i % COLUMNS].addView(adapter.getView(i, null, column[i % COLUMNS]));
        }
    }
}
