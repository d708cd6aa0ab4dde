/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server (JDK HttpServer + Gson)
 * answering the paths that the app's services call, {"code":0,"msg":...,"data":...} as they expect.
 * Its state lives in memory while it runs, seeded from the sections of the data files in
 * stubs/server/data/; /static/ serves stubs/server/static. Run it with the README's command; tests start it in-process on a free port.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StandInServer {
    public static final String DEFAULT_DATA = "stubs/server/data";

    /** One path's work: returns the answer's data, a Reply for its own msg, or throws ApiError. */
    public interface Api {
        Object handle(Call call);
    }

    /** A refused request: its code (not 0) and msg go back to the app. */
    public static class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public ApiError(String msg) {
            this(1, msg);
        }
    }

    /** A success answer with its own message. */
    public static class Reply {
        public final String msg;
        public final Object data;

        public Reply(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    /** One request: its form fields and the server. */
    public static class Call {
        public final StandInServer server;
        public final Map<String, String> params;

        Call(StandInServer server, Map<String, String> params) {
            this.server = server;
            this.params = params;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        /** The user named by the request's token; refuses the request when there is none. */
        public Map<String, Object> user() {
            Map<String, Object> user = server.userByToken(param("token"));
            if (user == null) {
                throw new ApiError(401, "请先登录");
            }
            return user;
        }
    }

    private static final Gson GSON = new Gson();
    /** The state: the data file's sections, changed by the paths while the server runs. */
    public final Map<String, Object> data;
    private final Map<String, Api> routes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final File staticDir;
    private final HttpServer http;

    public StandInServer(int port, String dataDir) throws IOException {
        File dir = new File(dataDir);
        data = new LinkedHashMap<>();
        File[] files = dir.listFiles((folder, name) -> name.endsWith(".json"));
        if (files == null) {
            throw new IOException("no data folder " + dir.getAbsolutePath());
        }
        java.util.Arrays.sort(files);
        for (File file : files) {
            try (Reader reader = new InputStreamReader(new java.io.FileInputStream(file), "UTF-8")) {
                Map<String, Object> sections = GSON.fromJson(reader, new TypeToken<LinkedHashMap<String, Object>>() { }.getType());
                data.putAll(sections);
            }
        }
        staticDir = new File(dir.getParentFile(), "static");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        ConfigApi.install(this);
        LoginApi.install(this);
        SettingsApi.install(this);
        MoneyApi.install(this);
        TeamApi.install(this);
        GoodsApi.install(this);
        ShareApi.install(this);
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port, System.getProperty("standin.data", DEFAULT_DATA));
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** A path beginning with / becomes a URL on this server; anything else stays. */
    public String absolute(String pathOrUrl) {
        return pathOrUrl != null && pathOrUrl.startsWith("/") ? baseUrl() + pathOrUrl : pathOrUrl;
    }

    public void route(String path, Api api) {
        routes.put(path, api);
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> section(String name) {
        return (Map<String, Object>) data.get(name);
    }

    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> list(String name) {
        Object list = data.get(name);
        if (list == null) {
            list = new ArrayList<Map<String, Object>>();
            data.put(name, list);
        }
        return (List<Map<String, Object>>) list;
    }

    /** Issues a new token naming the user. */
    public String login(Map<String, Object> user) {
        String token = "tk-" + user.get("uid") + "-" + UUID.randomUUID().toString().substring(0, 8);
        tokens.put(token, String.valueOf(user.get("uid")));
        return token;
    }

    public Map<String, Object> userByToken(String token) {
        String uid = tokens.get(token);
        return uid == null ? null : userById(uid);
    }

    public Map<String, Object> userById(String uid) {
        for (Map<String, Object> user : list("users")) {
            if (uid.equals(String.valueOf(user.get("uid")))) {
                return user;
            }
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/static/")) {
                File file = new File(staticDir, path.substring("/static/".length()));
                if (!file.isFile() || path.contains("..")) {
                    send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
                } else {
                    send(exchange, 200, path.endsWith(".png") ? "image/png" : path.endsWith(".html") ? "text/html; charset=UTF-8" : "application/octet-stream", Files.readAllBytes(file.toPath()));
                }
                return;
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            Api api = routes.get(path);
            if (api == null) {
                answer.put("code", 404);
                answer.put("msg", "接口不存在：" + path);
            } else {
                Map<String, String> params = parseForm(exchange);
                System.out.println("[stand-in] " + path + " " + params.keySet());
                try {
                    Object result = api.handle(new Call(this, params));
                    answer.put("code", 0);
                    if (result instanceof Reply) {
                        answer.put("msg", ((Reply) result).msg);
                        answer.put("data", ((Reply) result).data);
                    } else {
                        answer.put("msg", "成功");
                        answer.put("data", result);
                    }
                } catch (ApiError e) {
                    answer.put("code", e.code);
                    answer.put("msg", e.getMessage());
                }
            }
            send(exchange, 200, "application/json; charset=UTF-8", GSON.toJson(answer).getBytes("UTF-8"));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
        }
    }

    private static Map<String, String> parseForm(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
        }
        String body = bytes.toString("UTF-8");
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            body = body.isEmpty() ? query : body + "&" + query;
        }
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInServer server = start(port);
        System.out.println("stand-in server on " + server.baseUrl() + " (data " + System.getProperty("standin.data", DEFAULT_DATA) + ")");
    }
}
