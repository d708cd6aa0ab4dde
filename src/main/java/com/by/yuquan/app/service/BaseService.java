/*
 * Sends form-encoded POST requests for the service subclasses and turns the JSON reply into plain
 * Java maps and lists. post builds the form, adds the saved TOKEN and runs request on a shared
 * pool; request writes the body, reads the reply and passes it to convert. A reply whose code
 * reads as 0 goes to listener.success. Any other reply toasts its msg and goes to listener.fail,
 * and a thrown exception goes to fail with code -1. The listener is called on the pool thread.
 */
package com.by.yuquan.app.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.by.yuquan.app.base.utils.ToastUtils;
import com.by.yuquan.base.SharedPreferencesUtils;
import com.by.yuquan.base.Url;
import com.by.yuquan.base.liftful.OnLoadListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP core of the services: posts form fields and the saved TOKEN to Url.BASEURL + path on a
 * worker thread and hands the JSON answer, as HashMap/ArrayList, to the listener on that thread.
 */
public abstract class BaseService {
    /**
     * Static, so all services share one cached pool, which starts a thread when none is idle and
     * reuses idle ones.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    protected Context context;

    /** Points the service at the caller's application; getInstance calls it each time. */
    protected void attach(Context context) {
        // Keeps the application context when there is one, so a service held in a static instance
        // keeps no screen.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** fields: name, value, name, value, ... */
    protected void post(final String path, final OnLoadListener<HashMap> listener, Object... fields) {
        final Map<String, String> form = new LinkedHashMap<>();
        // Pairs are read two at a time, and a trailing name without a value is dropped: ("a", 1,
        // "b") gives only a=1. A null value is sent as an empty string. A repeated name keeps its
        // first position but takes the last value.
        for (int i = 0; i + 1 < fields.length; i += 2) {
            form.put(String.valueOf(fields[i]), fields[i + 1] == null ? "" : String.valueOf(fields[i + 1]));
        }
        String token = String.valueOf(SharedPreferencesUtils.get(context, "TOKEN", ""));
        // A caller that passes its own token, as LoginService.bindMobile does, keeps it; otherwise
        // the saved one is sent.
        if (!form.containsKey("token")) {
            form.put("token", token);
        }
        final String url = Url.getInstance().BASEURL + path;
        EXECUTOR.execute(() -> {
            HashMap answer;
            try {
                answer = request(url, form);
            } catch (Exception e) {
                if (listener != null) {
                    HashMap error = new HashMap();
                    error.put("code", -1);
                    // Failures before a reply is parsed, such as a timeout or unreadable JSON,
                    // never toast. The listener gets code -1 and the exception's message or, when
                    // that is empty, its description.
                    error.put("msg", TextUtils.isEmpty(e.getMessage()) ? e.toString() : e.getMessage());
                    listener.fail(error);
                }
                return;
            }
            // The code is compared as text, so a number 0 (converted to Integer 0) and a string
            // "0" both count as success, while a missing code reads as null and fails.
            if ("0".equals(String.valueOf(answer.get("code")))) {
                if (listener != null) {
                    listener.success(answer);
                }
            } else {
                final Object msg = answer.get("msg");
                if (msg != null && !TextUtils.isEmpty(String.valueOf(msg))) {
                    final Context toastContext = context;
                    // Posted to the main looper because this block runs on a pool thread.
                    new Handler(Looper.getMainLooper()).post(() -> ToastUtils.showCenter(toastContext, String.valueOf(msg)));
                }
                if (listener != null) {
                    listener.fail(answer);
                }
            }
        });
    }

    private static HashMap request(String address, Map<String, String> form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            int status = connection.getResponseCode();
            // Statuses of 400 and above are read from the error stream, so a JSON error body still
            // reaches the code check in post.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in == null) {
                throw new Exception("HTTP " + status);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            // Malformed JSON throws from the parser, and a reply that is not a JSON object is
            // rejected below; both reach the catch in post.
            JsonElement json = new JsonParser().parse(bytes.toString("UTF-8"));
            if (!json.isJsonObject()) {
                throw new Exception("HTTP " + status);
            }
            return (HashMap) convert(json);
        } finally {
            connection.disconnect();
        }
    }

    /** Objects become HashMap, arrays ArrayList, whole numbers Integer (Long when large). */
    static Object convert(JsonElement element) {
        // A JSON null becomes Java null, so a map key can be present with a null value.
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            HashMap<String, Object> map = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) element).entrySet()) {
                map.put(entry.getKey(), convert(entry.getValue()));
            }
            return map;
        }
        if (element.isJsonArray()) {
            ArrayList<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) element) {
                list.add(convert(item));
            }
            return list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            BigDecimal number = primitive.getAsBigDecimal();
            // Zero counts as whole whatever its scale, and so does any value without a fractional
            // part. 3.00 strips to 3 and gives Integer 3, and 1E3 has scale -3 and gives 1000.
            // 3000000000 is over Integer.MAX_VALUE and stays Long, while 12.50 strips to 12.5 and
            // gives a Double.
            if (number.signum() == 0 || number.scale() <= 0 || number.stripTrailingZeros().scale() <= 0) {
                long whole = number.longValue();
                if (whole >= Integer.MIN_VALUE && whole <= Integer.MAX_VALUE) {
                    return (int) whole;
                }
                return whole;
            }
            return number.doubleValue();
        }
        // Any other primitive is a string and is returned as its text.
        return primitive.getAsString();
    }
}
