/*
 * Opens one news item from a list on the news_content screen, showing its title, date and a
 * picture. The static starter puts a copy of the list, the position and an image URL into the
 * intent. onCreate reads them back and passes the chosen item to NewsContentActivity.showNews,
 * falling back to the news photo when the image URL is null or empty.
 */
package com.jh.news.imageandtest.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jh.news.news.activity.NewsContentActivity;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.news.v4.PartDTO;
import com.pelmedor.commonlib.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图集内容页: shows the chosen atlas news with its picture (the thumbnail the list built, else
 * the news photo).
 */
public class AtlasContentActivity extends Activity {
    public enum AtlasType {
        Image
    }

    /**
     * Only the context, position, list and image URL reach the intent; the other arguments go
     * unused here, and the screen is started without asking for a result.
     */
    public static void ShowAtlasContentActivity(Context context, int position,
            List<ReturnNewsDTO> newsList, boolean fromPush, int partIndex, AtlasType type,
            int commentCount, PartDTO partDTO, int requestCode, String imageUrl) {
        Intent intent = new Intent(context, AtlasContentActivity.class);
        // The list is copied into an ArrayList so it can travel as a Serializable extra.
        intent.putExtra("newsList", (Serializable) new ArrayList<ReturnNewsDTO>(newsList));
        intent.putExtra("position", position);
        intent.putExtra("imageUrl", imageUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_content);
        List<ReturnNewsDTO> newsList = (List<ReturnNewsDTO>) getIntent()
                .getSerializableExtra("newsList");
        // A missing position means the first item; the position must fall inside the list.
        ReturnNewsDTO newsDTO = newsList.get(getIntent().getIntExtra("position", 0));
        String imageUrl = getIntent().getStringExtra("imageUrl");
        NewsContentActivity.showNews(this, newsDTO,
                TextUtils.isEmpty(imageUrl) ? newsDTO.getNewsPhoto() : imageUrl);
    }
}
