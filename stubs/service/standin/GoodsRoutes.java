package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The goods category services from data/goods.json: the category tree of an app (CategorySV
 * GetCategoryByDrawer), a category's goods, those of its sub-categories included, a page at a time
 * (CategorySV GetCommodityListV2), and the cart lines posted (ShoppingCartSV SaveShoppingCart).
 */
public class GoodsRoutes {

    private static final List<JsonObject> cart = new CopyOnWriteArrayList<>();

    static void register() {
        JsonObject data = StandInService.data("goods.json").getAsJsonObject();
        StandInService.route("CategorySV.svc/GetCategoryByDrawer", body -> {
            for (JsonElement app : data.getAsJsonArray("apps")) {
                if (app.getAsJsonObject().get("AppId").equals(body.get("AppId"))) {
                    return app;
                }
            }
            JsonObject none = new JsonObject();
            none.add("GetCategoryByDrawerResult", new JsonArray());
            return none;
        });
        StandInService.route("CategorySV.svc/GetCommodityListV2", body -> {
            Set<String> ids = new HashSet<>();
            collect(data.getAsJsonArray("apps"), body.get("CategoryId").getAsString(), false, ids);
            int size = body.get("PageSize").getAsInt();
            int from = (body.get("PageIndex").getAsInt() - 1) * size;
            JsonArray page = new JsonArray();
            int n = 0;
            for (JsonElement goods : data.getAsJsonArray("goods")) {
                if (ids.contains(goods.getAsJsonObject().get("CategoryId").getAsString()) && n++ >= from && page.size() < size) {
                    page.add(goods);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("ComdtyList", page);
            return answer;
        });
        StandInService.route("ShoppingCartSV.svc/SaveShoppingCart", body -> {
            cart.add(body);
            JsonObject answer = new JsonObject();
            answer.addProperty("ResultCode", 0);
            answer.addProperty("Message", "成功");
            return answer;
        });
    }

    /** The cart lines posted so far. */
    public static List<JsonObject> cartLines() {
        return cart;
    }

    /** Puts into ids the id of each category at or under the one named id. */
    private static void collect(JsonElement e, String id, boolean under, Set<String> ids) {
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                collect(item, id, under, ids);
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            boolean in = under || (o.has("Id") && o.get("Id").getAsString().equals(id));
            if (in && o.has("Id")) {
                ids.add(o.get("Id").getAsString());
            }
            for (Map.Entry<String, JsonElement> child : o.entrySet()) {
                collect(child.getValue(), id, in, ids);
            }
        }
    }
}
