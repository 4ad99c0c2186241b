/*
 * Checks NewsDialog's message handling and the dismiss rules shared by four dialog types. Each
 * pair holds a dialog that must survive back first and a cancelable one second. Every dialog is
 * shown, touched outside and sent back, and afterwards only the second dialog of each pair must be
 * gone.
 */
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

/** The dialogs' rules. */
@RunWith(RobolectricTestRunner.class)
public class NewsDialogsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void nullMessageKeepsTheTextAndOnlyBackClosesACancelableDialog() {
        NewsDialog fixed = new NewsDialog(activity, "删除这条收藏？");
        fixed.show();
        // A null message keeps the text given at construction, while an empty string replaces it.
        fixed.setMessage(null);
        TextView message = (TextView) fixed.findViewById(R.id.news_dialog_message);
        assertEquals("删除这条收藏？", message.getText().toString());
        fixed.setMessage("");
        assertEquals("", message.getText().toString());

        // a touch outside closes none; back closes the cancelable one of each pair
        Dialog[][] pairs = {{fixed, new NewsDialog(activity, true)},
                {new NewsTTSDialog(activity, false), new NewsTTSDialog(activity, true)},
                {new NewsVoiceDialog(activity, false), new NewsVoiceDialog(activity, true)},
                {new com.jh.commercia.view.NewsTTSDialog(activity, false),
                        new com.jh.commercia.view.NewsTTSDialog(activity, true)}};
        for (Dialog[] pair : pairs) {
            for (Dialog dialog : pair) {
                dialog.show();
                // An ACTION_OUTSIDE event at negative coordinates stands for a touch beyond the
                // window; the dialog must stay shown after it.
                dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, -5, -5, 0));
                assertTrue(dialog.isShowing());
                dialog.onBackPressed();
            }
            // Checked only after both dialogs of the pair have had back pressed.
            assertTrue(pair[0].isShowing());
            assertFalse(pair[1].isShowing());
        }
    }
}
