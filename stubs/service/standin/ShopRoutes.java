package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The shop goods and recommend services, from data/shop.json: a shop's goods (CommoditySV
 * GetCommodityList) and its column goods (AppSetSV GetCommodityListV2), those of the body's AppId
 * paged by PageIndex (from 1) and PageSize; the promo app id of an AppId (JSON null for none) and
 * the recommend rows of a PromoAppId (an unknown one is a server error).
 */
class ShopRoutes {

    static void register() {
        StandInService.route("CommoditySV.svc/GetCommodityList", body -> page(body, "goods"));
        StandInService.route("AppSetSV.svc/GetCommodityListV2", body -> page(body, "htGoods"));
        StandInService.route("RecommendSV.svc/GetPromoAppId",
                body -> shop().getAsJsonObject("promoAppIds").get(body.get("AppId").getAsString()));
        StandInService.route("RecommendSV.svc/GetRecommendData", body -> {
            JsonElement rows = shop().getAsJsonObject("recommend").get(body.get("PromoAppId").getAsString());
            if (rows == null) {
                throw new IllegalArgumentException("unknown promo app id");
            }
            JsonObject answer = new JsonObject();
            answer.add("NewsDTOs", rows);
            return answer;
        });
    }

    private static JsonObject shop() {
        return StandInService.data("shop.json").getAsJsonObject();
    }

    private static JsonObject page(JsonObject body, String list) {
        String appId = body.get("AppId").getAsString();
        int size = body.get("PageSize").getAsInt();
        int from = (body.get("PageIndex").getAsInt() - 1) * size;
        JsonArray page = new JsonArray();
        int seen = 0;
        for (JsonElement e : shop().getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("AppId").getAsString().equals(appId) && seen++ >= from && page.size() < size) {
                page.add(e);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("ResultCode", 0);
        answer.addProperty("AppId", appId);
        answer.add("CommodityList", page);
        return answer;
    }
}
