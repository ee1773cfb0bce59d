// Stand-in for the app's server (it can't be had here): a small HTTP server on this machine,
// at the address of the "lorrolin.server" setting, that registers devices, counts each user's
// notifications and serves the drip backgrounds and the filter lookup tables. Tests and the start
// command start it.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class AppServer {
    private static HttpServer server;
    /** Device key by push token. */
    static final Map<String, String> devices = new ConcurrentHashMap<>();
    /** Unread notifications by user id. */
    static final Map<String, Integer> notifications = new ConcurrentHashMap<>();

    /**
     * Starts the server once, on the port of the "lorrolin.server" setting; a server already on
     * that port (started from another class loader of the same run) serves instead.
     */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        URI uri = URI.create(System.getProperty("lorrolin.server"));
        try {
            server = HttpServer.create(new InetSocketAddress("localhost", uri.getPort()), 0);
        } catch (java.net.BindException alreadyServed) {
            return;
        }
        server.createContext("/token", exchange -> answer(exchange, register(form(exchange))));
        server.createContext("/notification", exchange -> answer(exchange, notification(form(exchange))));
        server.createContext("/drip/", exchange -> image(exchange, dripBackground(exchange.getRequestURI().getPath())));
        server.createContext("/data/filter_luts/", exchange -> image(exchange, lookupTable(exchange.getRequestURI().getPath())));
        server.setExecutor(null);
        server.start();
    }

    /** {"error":false,"user_key":K} for a device with a push token; the key it had is kept. */
    static String register(Map<String, String> params) {
        String token = params.get("firebase_token");
        if (token == null || token.isEmpty()) {
            return "{\"error\":true,\"message\":\"firebase_token is required\"}";
        }
        String given = params.getOrDefault("user_key", "");
        String key = devices.computeIfAbsent(token, t -> given.isEmpty() ? UUID.randomUUID().toString() : given);
        return "{\"error\":false,\"user_key\":\"" + key + "\"}";
    }

    /**
     * action=add adds one unread notification for user_id; action=count tells how many there are,
     * for a user the server has had a notification for.
     */
    static String notification(Map<String, String> params) {
        String user = params.get("user_id");
        if (user == null || user.isEmpty()) {
            return "{\"error\":true,\"message\":\"user_id is required\"}";
        }
        if ("add".equals(params.get("action"))) {
            notifications.merge(user, 1, Integer::sum);
        } else if (!"count".equals(params.get("action")) || !notifications.containsKey(user)) {
            return "{\"error\":true,\"message\":\"unknown user or action\"}";
        }
        return "{\"error\":false,\"not_count\":" + notifications.getOrDefault(user, 0) + "}";
    }

    /**
     * A drip background of the two folders the app asks for: transparent around a solid oval in a
     * colour of its own name; null for any other path.
     */
    static byte[] dripBackground(String path) throws IOException {
        if (!path.matches("/drip/(drip_background_trans_new|drip_background_trans_02)/\\w+\\.png")) {
            return null;
        }
        BufferedImage image = new BufferedImage(300, 400, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(path.hashCode() | 0xFF000000, true));
        graphics.fillOval(30, 40, 240, 320);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /**
     * A colour lookup table in GPUImage's 512x512 layout (8x8 tiles of 64x64, blue by tile) that
     * shifts red, green and blue by amounts of its own name; null for a path that is no PNG.
     */
    public static byte[] lookupTable(String path) throws IOException {
        if (!path.matches("/data/filter_luts/[\\w/]+\\.png")) {
            return null;
        }
        int hash = path.hashCode();
        int[] shift = {(hash & 0x3f) - 32, ((hash >> 6) & 0x3f) - 32, ((hash >> 12) & 0x3f) - 32};
        BufferedImage image = new BufferedImage(512, 512, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 512; y++) {
            for (int x = 0; x < 512; x++) {
                int blue = (y / 64) * 8 + x / 64;
                int r = clamp((x % 64) * 4 + shift[0]), g = clamp((y % 64) * 4 + shift[1]), b = clamp(blue * 4 + shift[2]);
                image.setRGB(x, y, 0xFF000000 | r << 16 | g << 8 | b);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }

    private static void image(HttpExchange exchange, byte[] png) throws IOException {
        if (png == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(png);
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
