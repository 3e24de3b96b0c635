package apistub;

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
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the shopping-guide API server, which can't be had here: a small HTTP server (JDK
 * only) on 127.0.0.1 that serves goods, home, version and page/CODE from the data files in stubs/server
 * (goods.tsv, home.json, version.json, pages.tsv). goods filters by cid, tag, type and keyword,
 * sorts by order and pages 20 at a time; "{base}" in the JSON files becomes this server's address.
 * Run alone: java stubs/server/apistub/ApiServer.java [port] [data folder]
 */
public class ApiServer {
    /** The port in the app's api_base_url setting. */
    public static final int DEFAULT_PORT = 8089;
    private static final int PAGE_SIZE = 20;

    private final HttpServer server;
    private final Path dataDir;
    private final String base;

    private ApiServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        this.base = "http://127.0.0.1:" + port + "/";
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/goods", exchange -> send(exchange, 200, "application/json", goods(query(exchange))));
        server.createContext("/home", exchange -> send(exchange, 200, "application/json", jsonFile("home.json")));
        server.createContext("/version", exchange -> send(exchange, 200, "application/json", jsonFile("version.json")));
        server.createContext("/page/", this::page);
        server.start();
    }

    public static ApiServer start(int port, Path dataDir) throws IOException {
        return new ApiServer(port, dataDir);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path dataDir = Paths.get(args.length > 1 ? args[1] : "stubs/server");
        start(port, dataDir);
        System.out.println("API stand-in serving " + dataDir + " at http://127.0.0.1:" + port + "/");
    }

    private String jsonFile(String name) throws IOException {
        return new String(Files.readAllBytes(dataDir.resolve(name)), StandardCharsets.UTF_8).replace("{base}", base);
    }

    private String goods(Map<String, String> query) throws IOException {
        List<String> lines = Files.readAllLines(dataDir.resolve("goods.tsv"), StandardCharsets.UTF_8);
        String[] columns = lines.get(0).split("\t");
        List<Map<String, String>> matches = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            if (line.isEmpty()) {
                continue;
            }
            String[] values = line.split("\t", -1);
            Map<String, String> goods = new HashMap<>();
            for (int i = 0; i < columns.length; i++) {
                goods.put(columns[i], values[i]);
            }
            if (matches(goods, "cid", query.get("cid")) && matches(goods, "tag", query.get("tag"))
                    && matches(goods, "type", query.get("type"))
                    && goods.get("title").toLowerCase().contains(query.getOrDefault("keyword", "").toLowerCase())) {
                matches.add(goods);
            }
        }
        matches.sort(order(query.getOrDefault("order", "average")));
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        int from = Math.min(matches.size(), (page - 1) * PAGE_SIZE);
        int to = Math.min(matches.size(), from + PAGE_SIZE);

        StringBuilder json = new StringBuilder("{\"total\":").append(matches.size()).append(",\"list\":[");
        for (int i = from; i < to; i++) {
            Map<String, String> goods = matches.get(i);
            json.append(i > from ? "," : "").append("{\"id\":").append(goods.get("id"))
                    .append(",\"title\":\"").append(escape(goods.get("title")))
                    .append("\",\"price\":").append(goods.get("price"))
                    .append(",\"original_price\":").append(goods.get("original_price"))
                    .append(",\"coupon\":").append(goods.get("coupon"))
                    .append(",\"sales\":").append(goods.get("sales"))
                    .append(",\"sold_percent\":").append(goods.get("sold_percent"))
                    .append(",\"cid\":\"").append(escape(goods.get("cid")))
                    .append("\",\"tag\":\"").append(escape(goods.get("tag")))
                    .append("\",\"type\":").append(goods.get("type")).append('}');
        }
        return json.append("]}").toString();
    }

    /** An empty or missing filter keeps every goods. */
    private static boolean matches(Map<String, String> goods, String column, String wanted) {
        return wanted == null || wanted.isEmpty() || wanted.equals(goods.get(column));
    }

    private static Comparator<Map<String, String>> order(String order) {
        Comparator<Map<String, String>> byId = Comparator.comparingInt(g -> Integer.parseInt(g.get("id")));
        Comparator<Map<String, String>> byPrice = Comparator.comparingDouble(g -> Double.parseDouble(g.get("price")));
        Comparator<Map<String, String>> bySales = Comparator.comparingInt(g -> Integer.parseInt(g.get("sales")));
        switch (order) {
            case "latest":
                return byId.reversed();
            case "sell":
                return bySales.reversed().thenComparing(byId);
            case "price":
                return byPrice.thenComparing(byId);
            case "price-down":
                return byPrice.reversed().thenComparing(byId);
            default:
                return byId;
        }
    }

    private void page(HttpExchange exchange) throws IOException {
        String code = exchange.getRequestURI().getPath().substring("/page/".length());
        for (String line : Files.readAllLines(dataDir.resolve("pages.tsv"), StandardCharsets.UTF_8)) {
            String[] parts = line.split("\t");
            if (parts[0].equals(code)) {
                String title = escapeHtml(parts[1]);
                send(exchange, 200, "text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                        + "</title></head><body><h1>" + title + "</h1><p>Page " + code + "</p></body></html>");
                return;
            }
        }
        send(exchange, 404, "text/plain", "no page " + code);
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String escape(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static String escapeHtml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
