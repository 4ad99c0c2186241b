package com.jh.news.news.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.widget.TextView;

import com.pelmedor.commonlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsDialogsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final StringBuilder clicks = new StringBuilder();

    private String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private void clickBoth(Dialog dialog) {
        dialog.findViewById(R.id.news_dialog_conform).performClick();
        dialog.findViewById(R.id.news_dialog_cancel).performClick();
    }

    @Test
    public void newsDialogShowsMessageButtonTextsAndClicks() {
        NewsDialog dialog = new NewsDialog(activity, "删除这条收藏？");
        dialog.setLeftMsg("删除");
        dialog.setRightMsg("保留");
        dialog.setLeftButtonOnClickListener(v -> clicks.append("L"));
        dialog.setRightButtonOnClickListener(v -> clicks.append("R"));
        dialog.show();

        assertTrue(dialog.isShowing());
        assertEquals("删除这条收藏？", text(dialog, R.id.news_dialog_message));
        assertEquals("删除", text(dialog, R.id.news_dialog_conform));
        assertEquals("保留", text(dialog, R.id.news_dialog_cancel));
        clickBoth(dialog);
        assertEquals("LR", clicks.toString());

        dialog.setMessage(null);
        assertEquals("删除这条收藏？", text(dialog, R.id.news_dialog_message));
        dialog.setMessage("");
        assertEquals("", text(dialog, R.id.news_dialog_message));
    }

    @Test
    public void outsideTouchNeverClosesAndBackOnlyWhenCancelable() {
        NewsDialog fixed = new NewsDialog(activity);
        fixed.show();
        fixed.onBackPressed();
        assertTrue(fixed.isShowing());

        NewsDialog cancelable = new NewsDialog(activity, true);
        cancelable.show();
        cancelable.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, -5, -5, 0));
        assertTrue(cancelable.isShowing());
        cancelable.onBackPressed();
        assertFalse(cancelable.isShowing());
    }

    @Test
    public void promptDialogsShowTheirButtonsTextsAndClicks() {
        NewsTTSDialog tts = new NewsTTSDialog(activity, false);
        tts.setLeftMsg("朗读");
        tts.setLeftButtonOnClickListener(v -> clicks.append("t"));
        tts.setRightButtonOnClickListener(v -> clicks.append("T"));
        NewsVoiceDialog voice = new NewsVoiceDialog(activity, false);
        voice.setRightMsg("稍后");
        voice.setLeftButtonOnClickListener(v -> clicks.append("v"));
        voice.setRightButtonOnClickListener(v -> clicks.append("V"));
        com.jh.commercia.view.NewsTTSDialog other = new com.jh.commercia.view.NewsTTSDialog(activity, true);
        other.setRightMsg("不用");
        other.setLeftButtonOnClickListener(v -> clicks.append("c"));
        other.setRightButtonOnClickListener(v -> clicks.append("C"));
        for (Dialog dialog : new Dialog[] {tts, voice, other}) {
            dialog.show();
            assertTrue(dialog.isShowing());
            clickBoth(dialog);
        }

        assertEquals("tTvVcC", clicks.toString());
        assertEquals("朗读", text(tts, R.id.news_dialog_conform));
        assertEquals("稍后", text(voice, R.id.news_dialog_cancel));
        assertEquals("不用", text(other, R.id.news_dialog_cancel));
        assertEquals("确定", text(other, R.id.news_dialog_conform));
    }
}
