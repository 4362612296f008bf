/*
 * Stand-in for the app's web server (the .aspx pages under /Ipad/ and the web API under /webapi/).
 * A small HTTP server on 127.0.0.1 that keeps what the app sends and answers from what it keeps.
 * start() sets the system property "app.server" that the app's base addresses read, so no run or
 * test reaches the hosts that the code names. Each part of the app registers its pages in start().
 */
package com.teltelin.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    public static final String PROPERTY = "app.server";

    /** One page or web-api action: answers a request from what the server keeps. */
    public interface Page {
        String answer(Request request) throws Exception;
    }

    /** A request: its path, its query and form fields (one map) and its raw body. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public byte[] body;
        public String contentType;

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }
    }

    private static StubServer running;

    private final HttpServer http;
    /** pages by the tail of their path ("Login.aspx", "Common/LogoUpload"); the longest matching tail wins */
    private final Map<String, Page> pages = new LinkedHashMap<>();
    private final Map<String, Map<String, Page>> actions = new LinkedHashMap<>();
    /** every request answered, oldest first */
    public final List<Request> requests = new ArrayList<>();

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server once per class loader and points the app's base addresses at it. */
    public static synchronized StubServer start() throws IOException {
        if (running == null) {
            running = new StubServer();
            AccountPages.register(running);
            PlanPages.register(running);
            InvoicePages.register(running);
            CustomerPages.register(running);
            ProductPages.register(running);
            ExpensePages.register(running);
            SettingsPages.register(running);
            DocumentPages.register(running);
            EstimatePages.register(running);
            SyncPages.register(running);
            UserPages.register(running);
            TaxPages.register(running);
            RecurringPages.register(running);
            System.setProperty(PROPERTY, "http://127.0.0.1:" + running.http.getAddress().getPort());
        }
        return running;
    }

    public void page(String pathTail, Page page) {
        pages.put(pathTail, page);
    }

    /** One action of a page that several parts share (Users.aspx), chosen by the "Action" field. */
    public void action(String pathTail, String action, Page page) {
        if (!actions.containsKey(pathTail)) {
            final Map<String, Page> byAction = new LinkedHashMap<>();
            actions.put(pathTail, byAction);
            page(pathTail, request -> {
                Page chosen = byAction.get(request.get("Action"));
                if (chosen == null) {
                    throw new IllegalArgumentException("no action " + request.get("Action"));
                }
                return chosen.answer(request);
            });
        }
        actions.get(pathTail).put(action, page);
    }

    private Page find(String path) {
        Page found = null;
        int length = -1;
        for (Map.Entry<String, Page> entry : pages.entrySet()) {
            if (path.endsWith(entry.getKey()) && entry.getKey().length() > length) {
                found = entry.getValue();
                length = entry.getKey().length();
            }
        }
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath());
        request.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        request.body = read(exchange.getRequestBody());
        parse(exchange.getRequestURI().getRawQuery(), request.params);
        if (request.contentType != null && request.contentType.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(request.body, StandardCharsets.UTF_8), request.params);
        }
        int status = 200;
        String answer;
        Page page = find(request.path);
        try {
            if (page == null) {
                status = 404;
                answer = "no page " + request.path;
            } else {
                synchronized (this) {
                    requests.add(request);
                    answer = page.answer(request);
                }
            }
        } catch (Exception e) {
            status = 500;
            answer = String.valueOf(e);
        }
        // a PDF's bytes are answered as ISO-8859-1 text (DocumentPages)
        byte[] bytes = answer.getBytes(answer.startsWith("%PDF") ? StandardCharsets.ISO_8859_1 : StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
