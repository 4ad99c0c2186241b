/*
 * A helper over a single table that is created on first use and then reused for the whole process.
 * insertData clears and refills the table in one transaction. getSGLs reads the rows back in _id
 * order and turns each JSON text into a CommodityListDTO with the shared Gson. Both methods are
 * synchronized on the helper, so a read cannot interleave with a rewrite that goes through it.
 */
package com.jh.shopgoodslistcomponent.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.jh.common.app.application.AppSystem;
import com.jh.shopgoodslistcomponent.dto.CommodityListDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop goods cache: the last first page shown, one row per commodity kept as its JSON.
 */
public class SGLDb extends SQLiteOpenHelper {
	private static final String TABLE = "shopGoodsTable";
	private static final String JSON = "CommodityJson";
	/**
	 * Created by the first getInstance call with the application context. After that, the same
	 * helper is returned every time.
	 */
	private static SGLDb helper;
	private final Gson gson = new Gson();

	private SGLDb(Context context) {
		// Version 1. Raising the version runs onUpgrade, which drops the table and loses the
		// cached rows.
		super(context, "shopgoodslistdb", null, 1);
	}

	public static synchronized SGLDb getInstance() {
		if (helper == null) {
			helper = new SGLDb(AppSystem.getInstance().getContext().getApplicationContext());
		}
		return helper;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// AUTOINCREMENT gives rising _id values in insertion order, which is what getSGLs sorts
		// by.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + JSON + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE);
		onCreate(db);
	}

	/**
	 * Replaces the cached rows with these.
	 */
	public synchronized void insertData(List<CommodityListDTO> list) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			// The delete and the inserts share one transaction. If any step throws, endTransaction
			// runs without setTransactionSuccessful and the old rows remain.
			db.delete(TABLE, null, null);
			// A null list throws here, inside the transaction, so the old rows are kept. An empty
			// list leaves the table empty.
			for (CommodityListDTO dto : list) {
				ContentValues values = new ContentValues();
				values.put(JSON, gson.toJson(dto));
				db.insert(TABLE, null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * The cached rows in the order they were stored; empty when none.
	 */
	public synchronized List<CommodityListDTO> getSGLs() {
		List<CommodityListDTO> list = new ArrayList<CommodityListDTO>();
		Cursor cursor = getReadableDatabase().query(TABLE, new String[] { JSON }, null, null,
				null, null, "_id");
		try {
			while (cursor.moveToNext()) {
				// Each row is parsed as it is read. Invalid JSON throws, and the finally block
				// still closes the cursor.
				list.add(gson.fromJson(cursor.getString(0), CommodityListDTO.class));
			}
		} finally {
			cursor.close();
		}
		return list;
	}
}
