// Stand-in for the app's server (unknown): answers the URLs that URLFactory builds from the JSON
// files in stubs/server/data, and serves the images they name.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONArray;
import org.json.JSONObject;

public class StubServer {
    private static final int PAGE = 3;
    private static final Path DATA = Paths.get("stubs", "server", "data");
    private final HttpServer server;

    private StubServer(HttpServer server) { this.server = server; }

    public static StubServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StubServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r); t.setDaemon(true); return t; }));
        server.start();
        return new StubServer(server);
    }

    public String address() { return "127.0.0.1:" + server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        ((ExecutorService) server.getExecutor()).shutdownNow();
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String[] parts = ex.getRequestURI().getPath().split("/");
            Path image = parts.length == 3 && parts[1].equals("images") ? DATA.resolve("images").resolve(parts[2]) : null;
            if (image != null && Files.isRegularFile(image)) {
                send(ex, 200, "image/png", Files.readAllBytes(image));
            } else if (parts.length == 2 && parts[1].matches("\\w+") && Files.isRegularFile(DATA.resolve(parts[1] + ".json"))) {
                send(ex, 200, "application/json", query(parts[1], ex.getRequestURI().getRawQuery()).toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JSONArray query(String table, String rawQuery) throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : rawQuery == null || rawQuery.isEmpty() ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        String block = params.remove("block");
        JSONArray rows = new JSONArray(new String(Files.readAllBytes(DATA.resolve(table + ".json")), StandardCharsets.UTF_8));
        JSONArray kept = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            boolean match = true;
            for (Map.Entry<String, String> p : params.entrySet()) match &= row.optString(p.getKey()).equals(p.getValue());
            if (match) kept.put(row);
        }
        if (block == null) return kept;
        JSONArray page = new JSONArray();
        int from = (Integer.parseInt(block.trim()) - 1) * PAGE;
        for (int i = Math.max(from, 0); i < Math.min(from + PAGE, kept.length()); i++) page.put(kept.get(i));
        return page;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }
}
