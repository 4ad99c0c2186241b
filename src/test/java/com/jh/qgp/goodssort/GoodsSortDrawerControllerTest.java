package com.jh.qgp.goodssort;

import static org.junit.Assert.*;

import com.google.gson.Gson;
import com.jh.qgp.goodssort.control.GoodsSortDrawerController;
import com.jh.qgp.goodssort.dto.BaseCategorySDTO;
import com.jh.qgp.goodssort.dto.SortGoodsDrawerRightViewDTO;
import com.jh.qgp.goodssort.dto.ThirdCategoryDTO;
import com.jh.qgp.goodssort.model.GoodsSortDrawerModel;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInService;

/** G4: the drawer controller's goods list states 1-8 on the service's answers. */
@RunWith(RobolectricTestRunner.class)
public class GoodsSortDrawerControllerTest {
    private static final int CACHE = 1, FRESH = 2, MORE = 3;
    private final GoodsSortDrawerModel model = new GoodsSortDrawerModel();
    private final GoodsSortDrawerController controller = new GoodsSortDrawerController(RuntimeEnvironment.getApplication());

    @Before
    public void start() {
        StandInService.start();
        controller.setmIBaseModel(model);
    }

    @After
    public void stop() {
        StandInService.stop();
        System.clearProperty("service.address");
    }

    /** Asks for the goods; "state at once>state after, goods, page, more". */
    private String load(String id, int mode) {
        BaseCategorySDTO dto = new Gson().fromJson("{\"Id\":\"" + id + "\"}", ThirdCategoryDTO.class);
        controller.getGoodsList(dto, mode);
        SortGoodsDrawerRightViewDTO v = model.getSortInfoById(id);
        int at = v.getSortIdState();
        Wait.until(() -> v.getSortIdState() != at);
        return at + ">" + v.getSortIdState() + ", " + (v.getGoodsList() == null ? 0 : v.getGoodsList().size())
                + ", " + v.getPageIndex() + ", " + v.isLoadMore();
    }

    @Test
    public void goodsLoadPageAndRefresh() {
        assertEquals("1>2, 20, 1, true", load("c111", CACHE));
        assertEquals("8>2, 25, 2, false", load("c111", MORE));
        assertEquals("5>2, 20, 1, true", load("c111", FRESH));
        assertEquals("8>2, 25, 2, false", load("c111", MORE));
        assertEquals("8>2, 25, 3, false", load("c111", MORE)); // an empty page
    }

    @Test
    public void emptyAndFailedLoads() {
        assertEquals("1>3, 0, 1, false", load("c212", CACHE));
        assertEquals("6>3, 0, 1, true", load("c212", FRESH));
        assertEquals("1>2, 20, 1, true", load("c111", CACHE));
        StandInService.stop();
        assertEquals("1>4, 0, 1, false", load("c121", CACHE));
        assertEquals("7>4, 0, 1, true", load("c121", FRESH));
        assertEquals("6>4, 0, 1, true", load("c212", FRESH));
        assertEquals("8>2, 20, 1, true", load("c111", MORE));
        assertEquals("5>2, 20, 1, true", load("c111", FRESH));
        StandInService.start();
        assertEquals("7>2, 1, 1, false", load("c121", FRESH));
    }
}
