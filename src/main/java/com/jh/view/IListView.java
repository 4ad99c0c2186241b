package com.jh.view;

import android.view.View;

/**
 * A list view the template host drives: refresh (1 down, 2 up) and its footer.
 */
public interface IListView {
	void changeData(String Business);

	void refreshList(int type);

	void setItemClick();

	void unregister();

	void setListView(String location);

	View getFooterView();
}
