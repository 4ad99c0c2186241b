package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app start's services, from data/start.json: the app package's start-page face and icon
 * (BTP AppPackSV, the images served under files/), its ad config (ADConfigSV), the user's
 * identity (CBC UserSV) and OA code (CodeSV), and the crash-log upload (MD LogSV), which keeps
 * what is posted in uploadedLogs.
 */
public class StartRoutes {
    public static final List<JsonObject> uploadedLogs = new CopyOnWriteArrayList<>();

    static void register() {
        StandInService.route("AppPackSV.svc/GetAppPackFaceStartImg", body -> fileUrl(body, "StartImg", "StartImgUrl"));
        StandInService.route("AppPackSV.svc/GetAppIcon", body -> fileUrl(body, "Icon", "IconUrl"));
        StandInService.route("ADConfigSV.svc/GetADConfig", body -> {
            JsonObject app = app(body);
            return app != null ? app.get("ADConfig") : failed();
        });
        StandInService.route("UserSV.svc/GetUserIdentity", body -> byUser(body, "identities"));
        StandInService.route("CodeSV.svc/GetOaCode", body -> byUser(body, "oaCodes"));
        StandInService.route("LogSV.svc/UploadCrashLog", body -> {
            uploadedLogs.add(body);
            JsonObject answer = new JsonObject();
            answer.addProperty("IsSuccess", true);
            return answer;
        });
        for (String file : new String[] {"start_face.png", "app_icon.png"}) {
            StandInService.rawRoute("files/" + file, ex -> StandInService.send(ex, 200, "image/png",
                    Files.readAllBytes(Paths.get("stubs/service/data", file))));
        }
    }

    private static JsonObject data() {
        return StandInService.data("start.json").getAsJsonObject();
    }

    private static JsonObject app(JsonObject body) {
        JsonElement app = body.has("appId") ? data().getAsJsonObject("apps").get(body.get("appId").getAsString()) : null;
        return app == null ? null : app.getAsJsonObject();
    }

    private static JsonObject failed() {
        JsonObject answer = new JsonObject();
        answer.addProperty("IsSuccess", false);
        return answer;
    }

    /** {field: address of the app's file}, or {} for an unknown app. */
    private static JsonObject fileUrl(JsonObject body, String key, String field) {
        JsonObject app = app(body);
        JsonObject answer = new JsonObject();
        if (app != null && app.has(key)) {
            answer.addProperty(field, System.getProperty("service.address") + "files/" + app.get(key).getAsString());
        }
        return answer;
    }

    /** The entry of the body's userId in the data's table, or JSON null. */
    private static JsonElement byUser(JsonObject body, String table) {
        return body.has("userId") && !body.get("userId").isJsonNull()
                ? data().getAsJsonObject(table).get(body.get("userId").getAsString()) : null;
    }
}
