package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The news services: the file server's pictures (GetFile as they are, GetImageThumbnail scaled to
 * the asked width and height) from data/news/, and a part's news paged by PageIndex / PageSize
 * from data/news.json ("{file}" in its picture URLs becomes this server's address).
 */
class NewsRoutes {

    static void register() {
        StandInService.rawRoute("FileSV.svc/GetFile", ex -> {
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            picture(ex, q.get("fileURL"), 0, 0);
        });
        StandInService.rawRoute("FileSV.svc/GetImageThumbnail", ex -> {
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            picture(ex, q.get("imgURL"), Integer.parseInt(q.get("width")), Integer.parseInt(q.get("height")));
        });
        StandInService.route("NewsSV.svc/GetPartNews", body -> {
            JsonObject part = StandInService.data("news.json").getAsJsonObject()
                    .getAsJsonObject(body.get("PartId").getAsString());
            if (part == null) {
                return null;
            }
            JsonArray news = part.getAsJsonArray("NewsInfoDTOs");
            int size = body.get("PageSize").getAsInt();
            int from = (body.get("PageIndex").getAsInt() - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = Math.max(from, 0); i < Math.min(from + size, news.size()); i++) {
                page.add(news.get(i));
            }
            part.add("NewsInfoDTOs", page);
            return part.toString().replace("{file}", System.getProperty("service.address"));
        });
    }

    /** The named picture, scaled when width and height are given; 404 when there is none. */
    private static void picture(HttpExchange ex, String name, int width, int height) throws IOException {
        File file = new File("stubs/service/data/news", name == null ? "" : new File(name).getName());
        BufferedImage image = file.isFile() ? ImageIO.read(file) : null;
        if (image == null) {
            StandInService.send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        if (width > 0 && height > 0) {
            BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = scaled.createGraphics();
            g.drawImage(image, 0, 0, width, height, null);
            g.dispose();
            image = scaled;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        StandInService.send(ex, 200, "image/png", out.toByteArray());
    }

    private static Map<String, String> query(String query) {
        Map<String, String> map = new HashMap<>();
        for (String pair : (query == null ? "" : query).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return map;
    }
}
