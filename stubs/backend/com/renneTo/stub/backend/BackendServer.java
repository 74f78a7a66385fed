/*
 * Stand-in for the app's backend server (the one behind unnamed.ApiService, at
 * https://dj.travelguide.example/api/ in ApiServiceProvider), written from this app's callers:
 * it serves every ApiService call with in-memory state seeded from seed.json beside this file.
 */
package com.renneTo.stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend on 127.0.0.1. Every call is a POST to /api/&lt;call name&gt; with a JSON body (the
 * QR uploads: multipart) and the user's token in the "token" header; the answer is always
 * {"code": 0 or a refusal code, "msg": text, "data": ...}. Uploaded QR images are served back by
 * GET /api/pay_img/&lt;id&gt;. SMS codes are printed to the log, which stands in for the SMS
 * gateway.
 *
 * <p>Start: {@code main} with the port as argument (default 8089), or in-process with
 * {@code new BackendServer().start(0)}, which answers the base URL to hand to the app through the
 * system property api.base.url. Billing stays unpaid: a WeChat order never completes, and only
 * {@link #creditBalance} adds money.
 */
public final class BackendServer {

    public static final int DEFAULT_PORT = 8089;

    private interface Route {
        JsonElement answer(Call call);
    }

    private static final class Call {
        final String token;
        final byte[] body;
        final String contentType;
        final String base;

        Call(String token, byte[] body, String contentType, String base) {
            this.token = token;
            this.body = body;
            this.contentType = contentType;
            this.base = base;
        }

        JsonObject json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                return new JsonObject();
            }
            try {
                JsonElement parsed = JsonParser.parseString(text);
                if (parsed.isJsonObject()) {
                    return parsed.getAsJsonObject();
                }
            } catch (JsonParseException e) {
                // refused below
            }
            throw new Refused("请求格式不正确");
        }

        MultipartForm form() {
            return new MultipartForm(contentType, body);
        }
    }

    private final PrintStream log;
    private final ServerState state;
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private HttpServer server;
    private ExecutorService executor;

    public BackendServer() {
        this(System.out);
    }

    /**
     * @param log where requests and the SMS codes are written
     */
    public BackendServer(PrintStream log) {
        this.log = log;
        this.state = new ServerState(readSeed(), log);

        routes.put("sendLoginSms", c -> state.sendLoginSms(c.json()));
        routes.put("loginBySms", c -> state.loginBySms(c.json()));
        routes.put("get_version_info", c -> state.get_version_info());

        routes.put("getAllcity", c -> state.getAllcity(c.token));
        routes.put("getMycity", c -> state.getMycity(c.token));
        routes.put("add_city_history_record", c -> state.add_city_history_record(c.token, c.json()));
        routes.put("clearCityHistoryRecord", c -> state.clearCityHistoryRecord(c.token));
        routes.put("get_city_config_detail", c -> state.get_city_config_detail(c.token, c.json()));
        routes.put("get_city_config_detail_valuation", c -> state.get_city_config_detail(c.token, c.json()));
        routes.put("get_explain", c -> state.get_explain(c.token, c.json()));
        routes.put("get_mode_detail", c -> state.get_mode_detail(c.token, c.json()));
        routes.put("add_my_mode", c -> state.add_my_mode(c.token, c.json()));
        routes.put("edit_my_mode", c -> state.edit_my_mode(c.token, c.json()));
        routes.put("set_mode_name", c -> state.set_mode_name(c.token, c.json()));
        routes.put("clear_mode", c -> state.clear_mode(c.token));

        routes.put("record_add", c -> state.record_add(c.token, c.json()));
        routes.put("getRecordList", c -> state.getRecordList(c.token, c.json()));
        routes.put("clear_record", c -> state.clear_record(c.token));

        routes.put("add_city", c -> state.add_city(c.token, c.json()));
        routes.put("adjust_adjust", c -> state.adjust_adjust(c.token, c.json()));
        routes.put("adjust_optimum", c -> state.adjust_optimum(c.token, c.json()));
        routes.put("adjust_detail", c -> state.adjust_detail(c.token, c.json()));
        routes.put("adjust_save", c -> state.adjust_save(c.token, c.json()));
        routes.put("adjust_my", c -> state.adjust_my(c.token));

        routes.put("get_pay_img", c -> state.get_pay_img(c.token, c.base));
        routes.put("uploadWx", c -> state.uploadWx(c.token, c.form(), c.base));
        routes.put("uploadAlipay", c -> state.uploadAlipay(c.token, c.form(), c.base));

        routes.put("account_service_channel", c -> state.account_service_channel(c.token));
        routes.put("account_pay", c -> state.account_pay(c.token, c.json()));
        routes.put("account_buy", c -> state.account_buy(c.token, c.json()));
        routes.put("account_detail", c -> state.account_detail(c.token, c.json()));
        routes.put("withdraw", c -> state.withdraw(c.token, c.json()));
        routes.put("withdraw_record", c -> state.withdraw_record(c.token, c.json()));
        routes.put("account_subordinate", c -> state.account_subordinate(c.token));
        routes.put("accountClose", c -> state.accountClose(c.token));
    }

    /**
     * Listens on 127.0.0.1 at the port (0: a free one) and answers the base URL,
     * "http://127.0.0.1:&lt;port&gt;/api/".
     */
    public synchronized String start(int port) throws IOException {
        if (server != null) {
            throw new IllegalStateException("already started");
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        return baseUrl();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public synchronized String baseUrl() {
        if (server == null) {
            throw new IllegalStateException("not started");
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    /**
     * Adds money to the balance of the user the token names; the only way money comes in.
     */
    public void creditBalance(String token, double amount) {
        state.creditBalance(token, amount);
    }

    /**
     * The code last sent to the phone and still valid, or null: what the SMS gateway delivered.
     */
    public String lastSmsCode(String phone) {
        return state.lastSmsCode(phone);
    }

    /**
     * Changes the release the version check reports (newest and lowest allowed).
     */
    public void setVersion(String newVersion, String minVersion) {
        state.setVersion(newVersion, minVersion);
    }

    /**
     * The reviewer's decision on a submitted price-adjustment request.
     */
    public void review(int adjustmentId, boolean approved) {
        state.review(adjustmentId, approved);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String name = exchange.getRequestURI().getPath().substring("/api/".length());
            String method = exchange.getRequestMethod();
            if (name.startsWith("pay_img/")) {
                Object[] image = "GET".equals(method) ? state.image(name.substring("pay_img/".length())) : null;
                if (image == null) {
                    send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, (String) image[0], (byte[]) image[1]);
                }
                return;
            }
            Route route = routes.get(name);
            if (route == null) {
                send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!"POST".equals(method)) {
                send(exchange, 405, "text/plain; charset=utf-8", "POST only".getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body;
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host == null) {
                host = "127.0.0.1:" + server.getAddress().getPort();
            }
            Call call = new Call(exchange.getRequestHeaders().getFirst("token"), body,
                    exchange.getRequestHeaders().getFirst("Content-Type"), "http://" + host + "/api/");
            JsonObject answer = new JsonObject();
            try {
                JsonElement data = route.answer(call);
                answer.addProperty("code", 0);
                answer.addProperty("msg", "成功");
                answer.add("data", data == null ? JsonNull.INSTANCE : data);
            } catch (Refused refused) {
                answer.addProperty("code", refused.code);
                answer.addProperty("msg", refused.getMessage());
                answer.add("data", JsonNull.INSTANCE);
            }
            log.println("[http] " + name + " -> " + answer.get("code").getAsInt()
                    + (answer.get("code").getAsInt() == 0 ? "" : " " + answer.get("msg").getAsString()));
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace(log);
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    private static JsonObject readSeed() {
        InputStream in = BackendServer.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new IllegalStateException("seed.json is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the backend on 127.0.0.1 at the port given as the only argument (default 8089) and
     * runs until the process is stopped.
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        BackendServer backend = new BackendServer();
        String url = backend.start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        System.out.println("Backend stand-in listening on " + url);
        new CountDownLatch(1).await();
    }
}
