/*
 * Keeps a read flag per news item in a SQLite table keyed by news id, through one shared helper.
 * getInstance builds the helper on first use from the application context that AppSystem holds, so
 * AppSystem's context must be set before then. Marking a news read overwrites any existing row,
 * while marking it unread inserts only when no row exists, so a read news never turns back to
 * unread.
 */
package com.jh.news.news.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jh.common.app.application.AppSystem;

/**
 * The read / unread table of news: one row per news id the app has seen.
 */
public class NewsPraiseStepDBHelper extends SQLiteOpenHelper {
    private static final String TABLE = "newsread";
    /**
     * Created on the first getInstance call; because the accessor is synchronized, there is only
     * ever one instance.
     */
    private static NewsPraiseStepDBHelper helper;

    private NewsPraiseStepDBHelper(Context context) {
        super(context, "newspraisestep.db", null, 1);
    }

    public static synchronized NewsPraiseStepDBHelper getInstance() {
        if (helper == null) {
            // The application context is used so the helper does not keep an activity alive.
            helper = new NewsPraiseStepDBHelper(AppSystem.getInstance().getContext()
                    .getApplicationContext());
        }
        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (newsId TEXT PRIMARY KEY, hasRead INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean isRead(String newsId) {
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"hasRead"}, "newsId=?",
                new String[]{newsId}, null, null, null);
        try {
            // A missing row and a row holding 0 both count as unread.
            return cursor.moveToFirst() && cursor.getInt(0) == 1;
        } finally {
            cursor.close();
        }
    }

    public void updateNewsHasRead(String newsId) {
        // CONFLICT_REPLACE overwrites the row with the same newsId, so a news first stored as
        // unread becomes read.
        save(newsId, 1, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Records a news as unread; one already recorded keeps its state. */
    public void updateNewsUnRead(String newsId) {
        save(newsId, 0, SQLiteDatabase.CONFLICT_IGNORE);
    }

    private void save(String newsId, int hasRead, int conflict) {
        ContentValues values = new ContentValues();
        values.put("newsId", newsId);
        values.put("hasRead", hasRead);
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, conflict);
    }
}
