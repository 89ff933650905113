package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the app's backend: a small HTTP server on 127.0.0.1 with its state in memory, started from the seed
 * files under seed/. The app's calls reach it through the JVM proxy setting (-Dhttp.proxyHost/-Dhttp.proxyPort), so
 * it answers the path of whatever absolute URI arrives.
 * Run alone: java server.Backend [port]
 */
public class Backend {
    public final Store store = new Store();
    private final Map<String, Route> routes = new TreeMap<>();
    public final AccountRoutes account = new AccountRoutes(this);
    private final HttpServer http;

    public Backend(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        route("image/", req -> store.images.get(req.rest));
        new WalletRoutes(this);
        new WalletActionRoutes(this);
        new ProfileRoutes(this);
        new FriendsRoutes(this);
        new ReadingRoutes(this);
        new GiveRoutes(this);
        new GroupRoutes(this);
        new RestRoutes(this);
        new CafeRoutes(this);
    }

    /** Answers the paths equal to {@code prefix}, or under it when it ends with '/'; the longest prefix wins. */
    public void route(String prefix, Route route) {
        routes.put(prefix, route);
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] body;
        String type = "application/json;charset=utf-8";
        try {
            Req req = new Req(exchange);
            String prefix = null;
            for (String p : routes.keySet()) {
                if ((req.path.equals(p) || (p.endsWith("/") && req.path.startsWith(p)))
                        && (prefix == null || p.length() > prefix.length())) {
                    prefix = p;
                }
            }
            Object answer = null;
            if (prefix != null) {
                req.rest = req.path.substring(prefix.length());
                synchronized (store) {
                    answer = routes.get(prefix).handle(req);
                }
            } else {
                System.err.println("backend: no route for " + req.method + " /" + req.path);
            }
            if (answer == null) {
                status = 404;
                body = "{\"code\":404,\"msg\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
            } else if (answer instanceof byte[]) {
                body = (byte[]) answer;
                type = "image/png";
            } else if (answer instanceof String) {
                body = ((String) answer).getBytes(StandardCharsets.UTF_8);
                type = "text/html;charset=utf-8";
            } else {
                body = Json.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = ("{\"code\":500,\"msg\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 18931);
        new Backend(port).start();
        System.out.println("backend stand-in on http://127.0.0.1:" + port + "/");
    }
}
