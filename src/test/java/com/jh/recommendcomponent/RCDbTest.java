/*
 * Checks the RCDb singleton's two tables, recommend rows and related rows. Each insert call
 * replaces a table's whole contents. Both tests share the one instance, so each starts by
 * overwriting whatever an earlier test stored. dto builds rows through Gson from lenient JSON with
 * unquoted keys and single-quoted strings.
 */
package com.jh.recommendcomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.jh.recommendcomponent.db.RCDb;
import com.jh.recommendcomponent.dto.RecommendViewDTO;
import com.jh.recommendcomponent.dto.RelatedDataContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** Recommend rows replaced and read back with their types; related rows kept on an empty list. */
@RunWith(RobolectricTestRunner.class)
public class RCDbTest {

    private static <T> T dto(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    @Test
    public void recommendRowsAreReplaced() {
        RCDb db = RCDb.getInstance();
        // Two rows go in first, so the single row inserted next shows the old rows were dropped,
        // not added to.
        db.insertData(Arrays.asList(dto("{Title:'a'}", RecommendViewDTO.class), dto("{Title:'b'}", RecommendViewDTO.class)));
        db.insertData(Collections.singletonList(
                dto("{Title:'c',BizType:3,TurnViewType:4,BizJsonStr:'{}',LinkUrl:'l',ImageUrl:'i'}", RecommendViewDTO.class)));
        RecommendViewDTO back = db.getSGLs().get(0);
        assertEquals(1, db.getSGLs().size());
        // All six fields go into one string, so a single assert shows which stored field came back
        // wrong.
        assertEquals("c 3 4 {} l i", back.getTitle() + " " + back.getBizType() + " " + back.getTurnViewType() + " "
                + back.getBizJsonStr() + " " + back.getLinkUrl() + " " + back.getImageUrl());
        // An empty list clears the recommend table, unlike the related table below.
        db.insertData(Collections.<RecommendViewDTO>emptyList());
        assertTrue(db.getSGLs().isEmpty());
    }

    @Test
    public void relatedRowsAreReplacedButKeptOnEmpty() {
        RCDb db = RCDb.getInstance();
        db.insertRelatedData(Arrays.asList(dto("{itemid:'1'}", RelatedDataContent.class), dto("{itemid:'2'}", RelatedDataContent.class)));
        db.insertRelatedData(Collections.singletonList(
                dto("{itemid:'3',name:'n',price:'9.9',icon:'i'}", RelatedDataContent.class)));
        // This empty insert must leave the one row stored by the previous call.
        db.insertRelatedData(Collections.<RelatedDataContent>emptyList());
        assertEquals(1, db.getRelatedDataContents().size());
        RelatedDataContent back = db.getRelatedDataContents().get(0);
        assertEquals("3 n 9.9 i", back.getItemid() + " " + back.getName() + " " + back.getPrice() + " " + back.getIcon());
    }
}
