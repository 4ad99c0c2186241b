package com.jh.recommendcomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jh.recommendcomponent.db.RCDb;
import com.jh.recommendcomponent.dto.RecommendViewDTO;
import com.jh.recommendcomponent.dto.RelatedDataContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** R2: recommend rows replaced and read back with their types; related rows kept on an empty list. */
@RunWith(RobolectricTestRunner.class)
public class RCDbTest {

    private static RecommendViewDTO row(String title, int type) {
        RecommendViewDTO dto = new RecommendViewDTO();
        dto.setTitle(title);
        dto.setBizType(type);
        dto.setTurnViewType(type + 1);
        dto.setBizJsonStr("{\"id\":1}");
        return dto;
    }

    private static RelatedDataContent related(String id) {
        RelatedDataContent content = new RelatedDataContent();
        content.setItemid(id);
        content.setName("n" + id);
        content.setPrice("9.9");
        content.setIcon("icon" + id);
        return content;
    }

    @Test
    public void recommendRowsAreReplaced() {
        RCDb db = RCDb.getInstance();
        db.insertData(Arrays.asList(row("a", 1), row("b", 2)));
        db.insertData(Collections.singletonList(row("c", 3)));
        RecommendViewDTO back = db.getSGLs().get(0);
        assertEquals(1, db.getSGLs().size());
        assertEquals("c", back.getTitle());
        assertEquals(3, back.getBizType());
        assertEquals(4, back.getTurnViewType());
        assertEquals("{\"id\":1}", back.getBizJsonStr());
        db.insertData(Collections.<RecommendViewDTO>emptyList());
        assertTrue(db.getSGLs().isEmpty());
    }

    @Test
    public void relatedRowsAreReplacedButKeptOnEmpty() {
        RCDb db = RCDb.getInstance();
        db.insertRelatedData(Arrays.asList(related("1"), related("2")));
        db.insertRelatedData(Collections.singletonList(related("3")));
        db.insertRelatedData(Collections.<RelatedDataContent>emptyList());
        assertEquals(1, db.getRelatedDataContents().size());
        RelatedDataContent back = db.getRelatedDataContents().get(0);
        assertEquals("3", back.getItemid());
        assertEquals("n3", back.getName());
        assertEquals("9.9", back.getPrice());
        assertEquals("icon3", back.getIcon());
    }
}
