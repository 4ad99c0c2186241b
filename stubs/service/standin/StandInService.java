package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * Stand-in for the maker's web services (the Pelmedor.AMP.*.svc endpoints the app calls, which
 * can't be had here): one HTTP server on 127.0.0.1 answering the paths the code calls from the
 * data under stubs/service/data/. Routes are keyed by the request path's last two segments, the
 * service segment cut to its last two dotted parts: ".../Pelmedor.AMP.CBC.SV.UserSV.svc/GetUserBasicInfoNew"
 * is "UserSV.svc/GetUserBasicInfoNew". Unknown paths answer 404.
 */
public class StandInService {

    private static final Gson GSON = new Gson();
    private static final Map<String, HttpHandler> routes = new ConcurrentHashMap<>();
    private static HttpServer server;
    /** The port of the last start, taken again so that addresses kept from it stay valid. */
    private static int lastPort;

    /** Starts the server once (the last port when free, else a free one), points service.address at it, returns the port. */
    public static synchronized int start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", lastPort), 0);
            } catch (IOException busy) {
                try {
                    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
            server.createContext("/", StandInService::handle);
            server.start();
            // each area's routes, one line each
            UserRoutes.register();
            GoodsRoutes.register();
            ShopRoutes.register();
            StartRoutes.register();
            NewsRoutes.register();
            ReportRoutes.register();
        }
        int port = lastPort = server.getAddress().getPort();
        System.setProperty("service.address", "http://127.0.0.1:" + port + "/");
        return port;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            routes.clear();
        }
    }

    /** A JSON route: the POST body as a JsonObject in, the answer written with Gson (a String as it is). */
    public static void route(String key, Function<JsonObject, Object> handler) {
        rawRoute(key, ex -> {
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            JsonElement parsed = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body);
            Object answer = handler.apply(parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject());
            String text = answer instanceof String ? (String) answer : GSON.toJson(answer);
            send(ex, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        });
    }

    public static void rawRoute(String key, HttpHandler handler) {
        routes.put(key, handler);
    }

    /** Writes an answer (used by raw routes too). */
    public static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The parsed data file stubs/service/data/<file>. */
    public static JsonElement data(String file) {
        try (Reader r = Files.newBufferedReader(Paths.get("stubs/service/data", file), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String[] parts = ex.getRequestURI().getPath().split("/");
            String key = "";
            if (parts.length >= 2) {
                String[] dots = parts[parts.length - 2].split("\\.");
                String service = dots.length >= 2 ? dots[dots.length - 2] + "." + dots[dots.length - 1] : parts[parts.length - 2];
                key = service + "/" + parts[parts.length - 1];
            }
            HttpHandler handler = routes.get(key);
            if (handler == null) {
                send(ex, 404, "text/plain", ("no route " + key).getBytes(StandardCharsets.UTF_8));
            } else {
                handler.handle(ex);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) != -1; ) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }
}
