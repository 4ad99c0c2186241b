/*
 * Binds the favourites list view to an ArrayAdapter and a row-click handler, then fills it from
 * the news service. Only when ContextDTO returns a user id does it queue a task through the
 * activity. That task posts the id, parses the answer into news items and adds them to the adapter
 * in success, which also fills the list the click handler passes on.
 */
package com.jh.news.news.mycommentandfavourite;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.news.com.activity.NewsBaseActivity;
import com.jh.news.news.activity.NewsContentActivity;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fills the favourites screen: the logged-in user's favourite news from the news service (none
 * when logged out), one title a row; a row opens the news content screen.
 */
public class NewMyFavourite {

	/**
	 * The adapter and the click handler share this backing list; adapter.addAll writes into it.
	 */
	private final List<ReturnNewsDTO> favourites = new ArrayList<ReturnNewsDTO>();

	public NewMyFavourite(final NewsBaseActivity activity) {
		final ArrayAdapter<ReturnNewsDTO> adapter = new ArrayAdapter<ReturnNewsDTO>(activity,
				R.layout.item_my_favourite, favourites) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// super.getView inflates item_my_favourite, whose root must be a TextView; the
				// news title then replaces the default toString text.
				TextView row = (TextView) super.getView(position, convertView, parent);
				row.setText(getItem(position).getTitle());
				return row;
			}
		};
		ListView list = (ListView) activity.findViewById(R.id.my_favourite_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Opens the content screen on the whole favourites list at the clicked row, with
				// request code 5000.
				NewsContentActivity.startNewsContentActivity(activity, favourites, position, "我的收藏",
						"from_my_favourite", 5000);
			}
		});
		final String userId = ContextDTO.getUserId();
		// With no user id the list stays empty and no request is sent.
		if (userId == null) {
			return;
		}
		activity.excuteTask(new BaseTask() {
			private List<ReturnNewsDTO> got;

			@Override
			public void doTask() throws JHException {
				String url = AddressConfig.getInstance().getAddress("NewsAddress")
						+ "Pelmedor.AMP.News.SV.NewsFavouriteSV.svc/GetMyFavouriteNews";
				// A fresh client with default settings: 30 second timeouts and no retry.
				String answer = new JHHttpClient().request(url,
						GsonUtil.format(Collections.singletonMap("userId", userId)));
				got = GsonUtil.parseList(answer, ReturnNewsDTO.class);
				// An answer that doesn't parse is reported as a task failure instead of leaving
				// got null.
				if (got == null) {
					throw new JHException("bad favourites answer: " + answer);
				}
			}

			@Override
			public void success() {
				// success is the step that changes the adapter, and addAll notifies the list view
				// of the new rows.
				adapter.addAll(got);
			}
		});
	}
}
