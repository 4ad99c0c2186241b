package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The feedback service (UFM AppFeedbackSV: a news report is stored; one without a description
 * is refused with IsSuccess false) and the favourite news of a user from data/report.json.
 */
public class ReportRoutes {

    /** The reports received since the routes were registered, oldest first. */
    public static final List<JsonObject> REPORTS = new CopyOnWriteArrayList<>();

    static void register() {
        REPORTS.clear();
        StandInService.route("AppFeedbackSV.svc/SubmitAppFeekback", body -> {
            JsonObject answer = new JsonObject();
            JsonElement info = body.get("feedbackInfoDTO");
            boolean ok = info != null && info.isJsonObject() && info.getAsJsonObject().has("Description")
                    && !info.getAsJsonObject().get("Description").getAsString().isEmpty();
            if (ok) {
                REPORTS.add(info.getAsJsonObject());
            }
            answer.addProperty("IsSuccess", ok);
            return answer;
        });
        StandInService.route("NewsFavouriteSV.svc/GetMyFavouriteNews", body -> {
            JsonObject favourites = StandInService.data("report.json").getAsJsonObject().getAsJsonObject("favourites");
            String id = body.has("userId") ? body.get("userId").getAsString() : "";
            return favourites.has(id) ? favourites.get(id) : new JsonArray();
        });
    }
}
