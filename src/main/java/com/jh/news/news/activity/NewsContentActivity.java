/*
 * Shows one news item from a list passed in its intent and records it as read in the read-state
 * table. The starters copy the list and position into an intent and start the given class for a
 * result. onCreate takes the item at that position, fills the title, date and picture through
 * showNews, then marks the item's id read. AtlasContentActivity calls showNews with the same
 * layout.
 */
package com.jh.news.news.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.login.ILoginService;
import com.jh.news.news.db.NewsPraiseStepDBHelper;
import com.jh.news.news.model.ReturnNewsDTO;
import com.pelmedor.commonlib.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新闻内容页: shows the chosen news of the list it is started with and records it read.
 */
public class NewsContentActivity extends Activity {
    /** Set by screens whose finish ends the process. */
    protected boolean isExit0;

    /**
     * partName and from are not put into the intent, so only the list and position reach onCreate.
     */
    public static void startNewsContentActivity(Activity activity, List<ReturnNewsDTO> newsList,
            int position, String partName, String from, int requestCode) {
        startNewsContentActivitywithClass(activity, newsList, position, partName, from,
                requestCode, NewsContentActivity.class);
    }

    /**
     * clazz lets another screen class be started with the same extras; its result returns to the
     * given activity under requestCode.
     */
    public static void startNewsContentActivitywithClass(Activity activity,
            List<ReturnNewsDTO> newsList, int position, String partName, String from,
            int requestCode, Class<?> clazz) {
        Intent intent = new Intent(activity, clazz);
        intent.putExtra("newsList", (Serializable) new ArrayList<ReturnNewsDTO>(newsList));
        intent.putExtra("position", position);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_content);
        List<ReturnNewsDTO> newsList = (List<ReturnNewsDTO>) getIntent()
                .getSerializableExtra("newsList");
        // A missing position means the first item; a position outside the list throws.
        ReturnNewsDTO newsDTO = newsList.get(getIntent().getIntExtra("position", 0));
        showNews(this, newsDTO, newsDTO.getNewsPhoto());
        // The news is marked read only after it is shown, and the write replaces any unread row
        // already stored for its id.
        NewsPraiseStepDBHelper.getInstance().updateNewsHasRead(newsDTO.getNewsId());
    }

    /** Title, date and picture of the news on a screen with the news_content layout. */
    public static void showNews(Activity activity, ReturnNewsDTO newsDTO, String picture) {
        ((TextView) activity.findViewById(R.id.news_content_title)).setText(newsDTO.getTitle());
        ((TextView) activity.findViewById(R.id.news_content_date))
                .setText(newsDTO.getCreateDateStrYMD());
        // A null or empty picture leaves the image view unchanged.
        if (!TextUtils.isEmpty(picture)) {
            ((SimpleDraweeView) activity.findViewById(R.id.news_content_image))
                    .setImageURI(Uri.parse(picture));
        }
    }

    /** Whether a user is logged in, for the content's comment and favourite actions. */
    public boolean isUserLogin_inContent() {
        // The login service is asked on every call; nothing is cached here.
        return ILoginService.getIntance().isUserLogin();
    }
}
