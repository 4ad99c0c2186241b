package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The user services: basic info (CBC UserSV) and level (PIP UserGrowValueSV) of the user whose
 * id the body names, from data/users.json; an unknown id answers JSON null.
 */
class UserRoutes {

    static void register() {
        StandInService.route("UserSV.svc/GetUserBasicInfoNew", body -> pick(body, "UserId", "Name", "HeadIcon"));
        StandInService.route("UserGrowValueSV.svc/GetUserIULevelByUserID", body -> pick(body, "UserId", "Level", "GrowValue"));
    }

    private static JsonObject pick(JsonObject body, String... fields) {
        String id = body.has("userId") ? body.get("userId").getAsString() : null;
        for (JsonElement e : StandInService.data("users.json").getAsJsonArray()) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("UserId").getAsString().equals(id)) {
                JsonObject answer = new JsonObject();
                for (String f : fields) {
                    answer.add(f, user.get(f));
                }
                return answer;
            }
        }
        return null;
    }
}
