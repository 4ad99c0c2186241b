/*
 * Fetches one page of part p1 from the service started by StandInService and runs every news entry
 * in it through the host's steps. Each entry is parsed by a fresh NewsDataControlimpl, given a
 * list item chosen by its aNewsStateType, drawn, printed, clicked and printed again. describe
 * walks the drawn view tree and reduces it to one line of texts, picture addresses and ids. Each
 * item is built with getView, then setData, then drawView, in that order. The activity that a
 * click starts is read back from the Robolectric shadow of the single activity that all items
 * share.
 */
package com.dalmetec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmetec.dataImpl.NewsDataControlimpl;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.common.bean.ContextDTO;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.util.GsonUtil;
import com.pelmedor.newsRecommendInterface.INewsListItem;
import com.pelmedor.newsRecommendInterface.constants.NewsArticleType;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandInService;

/**
 * On demand: mvn -q test -Dtest=NewsItemsExample. Does the news host's part: each news
 * of the stand-in's part parsed by NewsDataControlimpl, drawn by the item for its style, clicked.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsItemsExample {

    @Test
    public void run() throws Exception {
        StandInService.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The body asks for page 1 with up to 20 entries, and the URL is built from the
        // service.address property.
        String part = ContextDTO.getWebClient().request(System.getProperty("service.address")
                + "NewsSV.svc/GetPartNews", "{'PartId':'p1','PageIndex':1,'PageSize':20}");
        // Each array element is turned back into JSON text because setData takes a string.
        for (JsonElement json : JsonParser.parseString(part).getAsJsonObject().getAsJsonArray("NewsInfoDTOs")) {
            NewsDataControlimpl control = new NewsDataControlimpl();
            control.setData(json.toString());
            ReturnNewsDTO news = (ReturnNewsDTO) control.getData();
            int style = news.getaNewsStateType();
            // The styles are tested in order and the first match wins, so a style of 1 that equals
            // none of the three constants gets RightNewsRecommendItem. A style that matches
            // nothing falls to LeftNewsRecommendItem.
            INewsListItem item = style == NewsArticleType.NEWSARTICLETYPE_LISTTHREEPIC ? new LeftNewsRecommendItemThree(activity)
                    : style == NewsArticleType.NEWSARTICLETYPE_PHOTODOUBLE ? new PicNewsRecommendItemDouble(activity)
                    : style == NewsArticleType.NEWSARTICLETYPE_CARD ? new CardNewsRecommendItem(activity)
                    : style == 1 ? new RightNewsRecommendItem(activity) : new LeftNewsRecommendItem(activity);
            View view = item.getView(activity);
            item.setData(news);
            item.drawView();
            System.out.println(news.getNewsId() + " style " + style + " -> " + item.getClass().getSimpleName()
                    + ": " + describe(view));
            // getNextStartedActivity hands back the intent and removes it from the queue. If the
            // click starts nothing, opened is null and the print below throws.
            view.performClick();
            Intent opened = shadowOf(activity).getNextStartedActivity();
            // The same view is described again, so any change the click made shows against the
            // first line.
            System.out.println("   click opens " + opened.getComponent().getShortClassName()
                    + ", then: " + describe(view));
        }
        StandInService.stop();
        // The property is cleared so that it does not outlive this run.
        System.clearProperty("service.address");
    }

    /** Texts (with their colour) and the pictures' sizes as the stand-in file server answers them. */
    private static String describe(View view) throws Exception {
        StringBuilder out = new StringBuilder();
        // A group adds nothing of its own, only what its children add, taken depth first.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(describe(((ViewGroup) view).getChildAt(i)));
            }
        } else if (view instanceof SimpleDraweeView && view.getVisibility() == View.VISIBLE) {
            Matcher uri = Pattern.compile("uri=([^,}]+)").matcher(((SimpleDraweeView) view).getController().toString());
            if (uri.find()) {
                out.append("[picture ").append(uri.group(1)).append("] ");
            }
        } else if (view instanceof TextView) {
            // The alpha byte is masked off, so a colour of 0xFF333333 prints as #333333.
            out.append('"').append(((TextView) view).getText()).append('"')
                    .append(String.format("#%06X ", ((TextView) view).getCurrentTextColor() & 0xFFFFFF));
        }
        // Any other visible leaf view that has an id shows up only as its resource entry name, for
        // example <divider>. Leaf views without an id add nothing.
        if (view.getId() != View.NO_ID && view.getVisibility() == View.VISIBLE && !(view instanceof TextView)
                && !(view instanceof ViewGroup) && !(view instanceof SimpleDraweeView)) {
            out.append('<').append(view.getResources().getResourceEntryName(view.getId())).append("> ");
        }
        return out.toString();
    }
}
