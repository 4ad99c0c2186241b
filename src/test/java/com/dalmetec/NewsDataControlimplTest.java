/*
 * Tests NewsDataControlimpl, which turns one news JSON string into a ReturnNewsDTO through setData
 * and then getData. The style cases show how the news state, the '|'-separated PicMinMore list and
 * PicCount together choose a list style. The last test shows how the read table of
 * NewsPraiseStepDBHelper and the parts kept by SharePreferenceUtils decide the status and the read
 * flag of a parsed news.
 */
package com.dalmetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;

import com.dalmetec.dataImpl.NewsDataControlimpl;
import com.jh.news.news.db.NewsPraiseStepDBHelper;
import com.jh.news.news.model.ReturnNewsDTO;
import com.pelmedor.newsRecommendInterface.constants.NewsArticleType;
import com.view.utils.SharePreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One news JSON parsed, its list style worked out and its read state set. */
@RunWith(RobolectricTestRunner.class)
public class NewsDataControlimplTest {

    private static ReturnNewsDTO parse(String json) {
        NewsDataControlimpl control = new NewsDataControlimpl();
        control.setData(json);
        return (ReturnNewsDTO) control.getData();
    }

    /**
     * Builds a minimal news from the given state, picture list and picture count, and returns the
     * style it was given.
     */
    private static int style(int state, String pictures, int count) {
        return parse("{'NewsId':'s','NewsState':" + state + ",'PicMinMore':'" + pictures
                + "','PicCount':" + count + "}").getaNewsStateType();
    }

    @Test
    public void styleFromStateAndPictures() {
        // Traced case by case. State 0 with three pictures and state 1 with two both give the
        // three-picture list. State 1 with one picture keeps 1. State 2 goes by PicCount: 1 gives
        // card, 2 double photo and 4 three-picture, while a count of 0 keeps 2 whatever the
        // pictures. An unknown state such as 7 is left as it is.
        assertEquals(NewsArticleType.NEWSARTICLETYPE_LISTTHREEPIC, style(0, "a|b|c", 0));
        assertEquals(NewsArticleType.NEWSARTICLETYPE_LISTTHREEPIC, style(1, "a|b", 0));
        assertEquals(1, style(1, "a", 0));
        assertEquals(NewsArticleType.NEWSARTICLETYPE_CARD, style(2, "", 1));
        assertEquals(NewsArticleType.NEWSARTICLETYPE_PHOTODOUBLE, style(2, "a|b", 2));
        assertEquals(NewsArticleType.NEWSARTICLETYPE_LISTTHREEPIC, style(2, "", 4));
        assertEquals(2, style(2, "a|b|c", 0));
        assertEquals(7, style(7, "a|b|c", 3));
    }

    @Test
    public void unreadableResultGivesNoNews() {
        // Text that is not JSON yields a null news rather than an exception.
        assertNull(parse("not json"));
    }

    @Test
    public void readStateFromTheReadTableAndTheKeptParts() {
        // Keeps a part whose news list holds "kept", then marks both "kept" and "readNew" read in
        // the read table.
        SharePreferenceUtils.getInstance(RuntimeEnvironment.getApplication())
                .saveNewsData("p", "{'NewsInfoDTOs':[{'NewsId':'kept'}]}");
        NewsPraiseStepDBHelper db = NewsPraiseStepDBHelper.getInstance();
        db.updateNewsHasRead("kept");
        db.updateNewsHasRead("readNew");

        ReturnNewsDTO kept = parse("{'NewsId':'kept'}");
        assertEquals("kept", kept.getaNewsId());
        // A read news that is also found in a kept part gets status 4 as well as the read flag.
        assertEquals(4, kept.getStatus());
        assertTrue(kept.isHaveRead());
        // read but in no kept part: read, not status 4, and recording it unread keeps it read
        ReturnNewsDTO readNew = parse("{'NewsId':'readNew'}");
        assertEquals(0, readNew.getStatus());
        assertTrue(readNew.isHaveRead());
        assertFalse(parse("{'NewsId':'fresh'}").isHaveRead());
        // Parsing a news never seen before adds exactly one row for it with hasRead 0.
        assertEquals(1, DatabaseUtils.longForQuery(db.getReadableDatabase(),
                "SELECT count(*) FROM newsread WHERE newsId=? AND hasRead=0", new String[]{"fresh"}));
    }
}
