// Stand-in for the ad server (configuration, ads, click and report pings): a plain HTTP server on
// 127.0.0.1 that points Config.serverUrl at itself. Not the real service.
package com.ads.server;

import com.ads.overlay.core.Config;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdServer implements HttpHandler {
    // An 8x8 solid square, the icon of every ad.
    static final String ICON = "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAYAAADED76LAAAAE0lEQVR42mNQmPDgPz7MMDIUAAAXVKPB8p+C+wAAAABJRU5ErkJggg==";

    // What /config answers, and how many coming /config asks fail (HTTP 500) first.
    public volatile boolean enabled = true;
    public volatile int showType = 0;
    public volatile int failures = 0;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer server;
    private int ads = 0;

    public static AdServer start() throws IOException {
        return start(0);
    }

    static AdServer start(int port) throws IOException {
        AdServer adServer = new AdServer();
        adServer.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        adServer.server.createContext("/", adServer);
        adServer.server.start();
        Config.serverUrl = adServer.url();
        return adServer;
    }

    // Runs the stand-in on its own, on the port of Config's default address (or the one given).
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : URI.create(Config.serverUrl).getPort();
        System.out.println("ad server stand-in at " + start(port).url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<String>(requests);
        }
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        requests.add(uri.getRawQuery() == null ? path : path + "?" + uri.getRawQuery());
        String query = uri.getQuery() == null ? "" : uri.getQuery();
        String id = query.replaceAll(".*\\bid=([^&]*).*", "$1");
        int status = 200;
        String type = "text/plain";
        String body = "";
        if (path.equals("/config")) {
            synchronized (this) {
                if (failures > 0) {
                    failures--;
                    status = 500;
                }
            }
            type = "application/json";
            body = "{\"enabled\":" + enabled + ",\"showType\":" + showType + "}";
        } else if (path.equals("/ad")) {
            int n;
            synchronized (this) {
                n = ++ads;
            }
            type = "application/json";
            body = "{\"title\":\"Ad " + n + "\",\"icon\":\"" + ICON + "\",\"url\":\"" + url() + "/creative?id=" + n
                    + "\",\"click\":\"" + url() + "/click?id=" + n + "\",\"type\":\"html\"}";
        } else if (path.equals("/creative")) {
            type = "text/html";
            body = "<html><body><h1>Ad " + id + "</h1><a href=\"mraid://close\">close</a></body></html>";
        } else if (!path.equals("/click") && !path.equals("/report")) {
            status = 404;
        }
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
