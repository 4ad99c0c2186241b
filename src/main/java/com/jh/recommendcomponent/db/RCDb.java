/*
 * Keeps a process-wide SQLite cache with two tables, one for recommendation view items and one for
 * related goods entries. A lazily built singleton uses the application context. Each read or write
 * opens the writable database, does its work and closes it in finally. Writes replace a table's
 * contents wholesale, deleting all rows before inserting the new list, and a version change drops
 * both tables and recreates them through onCreate.
 */
package com.jh.recommendcomponent.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jh.common.app.application.AppSystem;
import com.jh.recommendcomponent.dto.RecommendViewDTO;
import com.jh.recommendcomponent.dto.RelatedDataContent;

import java.util.ArrayList;
import java.util.List;

public class RCDb extends SQLiteOpenHelper {
    private static String dbName = "recommenddb";
    /**
     * Raising this value triggers onUpgrade, which discards all cached rows.
     */
    private static int dbVersion = 2;
    private static RCDb helper = null;
    /**
     * Holds the handle of the current operation; each method reassigns it and closes it in
     * finally.
     */
    private SQLiteDatabase db;
    private static String TABLE = "recommendTable";
    private static String Related_Table = "relatedTable";
    /**
     * Column name strings; the schema and queries below use the RecommendDBCol and RelatedTable
     * constants instead.
     */
    public static String BizJsonStr = "BizJsonStr";
    public static String BizType = "BizType";
    public static String ImageUrl = "ImageUrl";
    public static String LinkUrl = "LinkUrl";
    public static String Title = "Title";
    public static String TurnViewType = "TurnViewType";

    private RCDb(Context context) {
        super(context, dbName, null, dbVersion);
    }

    /**
     * Double-checked locking builds one helper from the application context, so no activity
     * context is held.
     */
    public static RCDb getInstance() {
        if (helper == null) {
            synchronized (RCDb.class) {
                if (helper == null) {
                    helper = new RCDb(AppSystem.getInstance()
                            .getContext()
                            .getApplicationContext());
                }
            }
        }
        return helper;
    }

    /**
     * Recommendation columns are declared without types, so SQLite keeps each value in the type it
     * was given; the related table uses varchar columns.
     */
    public void onCreate(SQLiteDatabase db) {
        StringBuilder sqlString= new StringBuilder();
        sqlString.append("CREATE TABLE  IF NOT EXISTS ");
        sqlString.append(TABLE);
        sqlString.append(" ( _id INTEGER PRIMARY KEY AUTOINCREMENT ,");
        sqlString.append(RecommendDBCol.BizJsonStr);
        sqlString.append(",");
        sqlString.append(RecommendDBCol.BizType);
        sqlString.append(",");
        sqlString.append(RecommendDBCol.ImageUrl);
        sqlString.append(",");
        sqlString.append(RecommendDBCol.LinkUrl);
        sqlString.append(",");
        sqlString.append(RecommendDBCol.Title);
        sqlString.append(",");
        sqlString.append(RecommendDBCol.TurnViewType);
        sqlString.append(")");


        String sqlStringRelated = "create table IF NOT EXISTS  " + Related_Table
                + "(_id INTEGER PRIMARY KEY AUTOINCREMENT , "
                + RelatedTable.ImageUrl + " varchar(500), "
                + RelatedTable.ItemId + " varchar(100), "
                + RelatedTable.Name + " varchar(100), "
                + RelatedTable.Price + " varchar(100))";

                // SQL errors are only printed, so a failed create leaves the table absent and
                // later queries fail inside their own catch blocks.
                try {
                    db.execSQL(sqlString.toString());
                    db.execSQL(sqlStringRelated);

                } catch (SQLException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e){
                    e.printStackTrace();
                }

    }


    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            // Drops rather than migrates, so every upgrade loses cached data until the next
            // insert.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            db.execSQL("DROP TABLE IF EXISTS " + Related_Table);
            onCreate(db);

    }



    public  void insertData(List<RecommendViewDTO> viewDTOs){
        db = getWritableDatabase();
        try {
            // Deletion happens before the empty check, so a null or empty list clears the cache.
            db.delete(TABLE, null, null);
            if(viewDTOs == null || viewDTOs.size() == 0) {
                return;
            }

            for (RecommendViewDTO recommendViewDTO : viewDTOs) {
                ContentValues values = new ContentValues();
                values.put(RecommendDBCol.BizJsonStr,recommendViewDTO.getBizJsonStr()  );
                values.put(RecommendDBCol.BizType,recommendViewDTO.getBizType()  );
                values.put(RecommendDBCol.ImageUrl,recommendViewDTO.getImageUrl()  );
                values.put(RecommendDBCol.LinkUrl,recommendViewDTO.getLinkUrl()  );
                values.put(RecommendDBCol.Title,recommendViewDTO.getTitle()  );
                values.put(RecommendDBCol.TurnViewType,recommendViewDTO.getTurnViewType()  );
                // Rows are inserted one by one without a transaction; an exception midway keeps
                // the rows inserted so far.
                db.insert(TABLE, null, values);
            }

        }catch (Exception e){
            e.printStackTrace();

        }finally {
            if(db != null){
                db.close();
            }
        }
    }


    /**
     * Returns an empty list, never null, when the table is empty or the read fails.
     */
    public List<RecommendViewDTO> getSGLs(){

        db =  getWritableDatabase();
        List<RecommendViewDTO> vgls = new ArrayList<RecommendViewDTO>();
        Cursor cursor = null;
        try {
            cursor = db.query(TABLE, null, null, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                int colBizJsonStr = cursor.getColumnIndex(RecommendDBCol.BizJsonStr);
                int colBizType = cursor.getColumnIndex(RecommendDBCol.BizType);
                int colImageUrl = cursor.getColumnIndex(RecommendDBCol.ImageUrl);
                int colLinkUrl = cursor.getColumnIndex(RecommendDBCol.LinkUrl);
                int colTitle = cursor.getColumnIndex(RecommendDBCol.Title);
                int colTurnViewType = cursor.getColumnIndex(RecommendDBCol.TurnViewType);


                while (cursor.moveToNext()) {
                    RecommendViewDTO recommendViewDTO = new RecommendViewDTO();
                    recommendViewDTO.setBizJsonStr(cursor.getString(colBizJsonStr));
                    // getInt converts the stored BizType and TurnViewType values back to int.
                    recommendViewDTO.setBizType(cursor.getInt(colBizType));
                    recommendViewDTO.setImageUrl(cursor.getString(colImageUrl));
                    recommendViewDTO.setLinkUrl(cursor.getString(colLinkUrl));
                    recommendViewDTO.setTitle(cursor.getString(colTitle));
                    recommendViewDTO.setTurnViewType(cursor.getInt(colTurnViewType));
                    vgls.add(recommendViewDTO);
                }



            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if(db != null){
                db.close();
            }
        }
        return vgls;
    }


    /**
     * 获取相关数据
     */
    public List<RelatedDataContent> getRelatedDataContents(){
        // Like getSGLs, returns an empty list rather than null when the table is empty or the read
        // fails.
        db = this.getWritableDatabase();
        List<RelatedDataContent> list = new ArrayList<RelatedDataContent>();
        Cursor cursor = null;
        try {
            cursor = db.query(Related_Table, null, null, null, null, null, null);
            if(cursor != null && cursor.getCount() > 0){
                int imageURL = cursor.getColumnIndex(RelatedTable.ImageUrl);
                int itemid = cursor.getColumnIndex(RelatedTable.ItemId);
                int name = cursor.getColumnIndex(RelatedTable.Name);
                int price = cursor.getColumnIndex(RelatedTable.Price);

                while (cursor.moveToNext()){
                    RelatedDataContent content = new RelatedDataContent();
                    content.setIcon(cursor.getString(imageURL));
                    content.setItemid(cursor.getString(itemid));
                    content.setName(cursor.getString(name));
                    content.setPrice(cursor.getString(price));
                    list.add(content);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(cursor != null){
                cursor.close();
            }
            if(db != null){
                db.close();
            }
        }
        return list;
    }


    public void insertRelatedData(List<RelatedDataContent> list){
        // Unlike insertData, a null or empty list returns early and leaves the existing rows in
        // place.
        if(list == null || list.size() == 0){
            return;
        }
        db = this.getWritableDatabase();
        try {
            //每次操作前清空数据
            db.delete(Related_Table, null, null);
            for (RelatedDataContent content : list){
                ContentValues values = new ContentValues();
                values.put(RelatedTable.ImageUrl, content.getIcon());
                values.put(RelatedTable.ItemId, content.getItemid());
                values.put(RelatedTable.Name, content.getName());
                values.put(RelatedTable.Price, content.getPrice());
               // Each row stores the icon in the ImageUrl column, plus item id, name and price as
               // strings.
               db.insert(Related_Table, null, values);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(db != null){
                db.close();
            }
        }
    }

}
