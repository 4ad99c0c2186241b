/*
 * Checks how the sort drawer's view model lays out the category rows it builds from the first app
 * in goods.json, with one or two levels. levels builds a fresh model and row list that rows and
 * click both read, so each test must call it first. click turns a row click into a string holding
 * the change record's last position, remove count, current position and inserted ids. rows renders
 * the list with selected rows bracketed, followed by the model's current selection.
 */
package com.jh.qgp.goodssort;

import static org.junit.Assert.*;

import com.google.gson.Gson;
import com.jh.qgp.goodssort.dto.BaseCategorySDTO;
import com.jh.qgp.goodssort.dto.GoodsSortDrawerResDTO;
import com.jh.qgp.goodssort.model.GoodsSortDrawerClickDTO;
import com.jh.qgp.goodssort.model.GoodsSortDrawerFactory;
import com.jh.qgp.goodssort.model.ISortDrawerVM;

import org.junit.*;

import java.util.ArrayList;
import java.util.List;

import standin.StandInService;

/** The drawer's view models expand, collapse and select by the level count over the service's tree. */
public class SortDrawerViewModelTest {
    private ISortDrawerVM vm;
    private List<BaseCategorySDTO> rows;

    private void levels(int n) {
        String app = StandInService.data("goods.json").getAsJsonObject().getAsJsonArray("apps").get(0).toString();
        // The level count n goes straight to the factory. With 1 the list stays flat; with 2 the
        // selected first-level item's children are listed under it.
        vm = GoodsSortDrawerFactory.createSortViewModel(new Gson().fromJson(app, GoodsSortDrawerResDTO.class).getGetCategoryByDrawerResult(), n);
        // rows is never reassigned after this, yet later renders show inserted and removed rows,
        // so the model changes this same list in place.
        rows = vm.getGoodsSortInfoFirst();
    }

    /** The rows' ids, the selected ones in brackets. */
    private String rows() {
        List<String> ids = new ArrayList<>();
        for (BaseCategorySDTO dto : rows) {
            ids.add(dto.isSelected() ? "[" + dto.getId() + "]" : dto.getId());
        }
        return String.join(",", ids) + " current " + vm.getCurrentSelectedSortDTO().getId();
    }

    /** Clicks the row with that id: "lastPos/removeCount/curPos/ids put in". */
    private String click(String id) {
        for (BaseCategorySDTO dto : rows) {
            if (dto.getId().equals(id)) {
                GoodsSortDrawerClickDTO c = vm.getChangedClickItemDTO(dto);
                List<String> in = new ArrayList<>();
                if (c.getList() != null) {
                    c.getList().forEach(d -> in.add(d.getId()));
                }
                return c.getLastPos() + "/" + c.getRemoveCount() + "/" + c.getCurPos() + "/" + String.join(",", in);
            }
        }
        // An unknown id fails the test instead of returning an empty trace.
        throw new AssertionError(id);
    }

    @Test
    public void oneLevelMovesTheSelection() {
        levels(1);
        assertEquals("[c1],c2,c3 current c1", rows());
        // The selection moves from position 0 to 2. With -1 as the remove count and nothing
        // inserted, the list stays c1,c2,c3.
        assertEquals("0/-1/2/", click("c3"));
        assertEquals("c1,c2,[c3] current c3", rows());
    }

    @Test
    public void twoLevelsOpenOneFirstLevelItem() {
        levels(2);
        assertEquals("[c1],[c11],c12,c2,c3 current c11", rows());
        // c1's two children go (remove count 2 after position 0) and c21,c22 come in. c2 ends at
        // position 1, and its first child becomes current.
        assertEquals("0/2/1/c21,c22", click("c2"));
        assertEquals("c1,[c2],[c21],c22,c3 current c21", rows());
        assertEquals("2/-1/3/", click("c22"));
        assertEquals("c1,[c2],c21,[c22],c3 current c22", rows());
        // Clicking the open c2 again removes its two children and reports current position -1. The
        // current item stays c22 even though c22 is no longer listed.
        assertEquals("1/2/-1/", click("c2"));
        assertEquals("c1,[c2],c3 current c22", rows());
    }
}
