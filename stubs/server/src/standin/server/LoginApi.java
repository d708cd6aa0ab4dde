/*
 * Stand-in server paths for sign-in, registration, SMS codes and the user's account.
 * Users live in the "users" list; SMS codes it generates are kept in "sms_codes" ("type:mobile")
 * and printed, each good for one use; WeChat authorization codes are looked up in "wx_auth"
 * (code -> {openid, nickname}, WeChat's side of the sign-in), each good for one use too.
 */
package standin.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

final class LoginApi {
    private static final Random RANDOM = new Random();

    private LoginApi() {
    }

    static void install(StandInServer server) {
        server.route("/api/login/sms_code", call -> {
            String mobile = checkedMobile(call.param("mobile"));
            String type = call.param("type");
            Map<String, Object> user = byMobile(server, mobile);
            if ("register".equals(type) && user != null) {
                throw new StandInServer.ApiError("该手机号已注册");
            }
            if (("login".equals(type) || "forget".equals(type)) && user == null) {
                throw new StandInServer.ApiError("该手机号未注册");
            }
            if (!"register".equals(type) && !"login".equals(type) && !"forget".equals(type) && !"bind".equals(type)) {
                throw new StandInServer.ApiError("验证码类型错误");
            }
            String code = String.valueOf(100000 + RANDOM.nextInt(900000));
            codes(server).put(type + ":" + mobile, code);
            System.out.println("[stand-in] SMS to " + mobile + " (" + type + "): " + code);
            return new StandInServer.Reply("验证码已发送", null);
        });
        server.route("/api/login/register", call -> {
            String mobile = checkedMobile(call.param("mobile"));
            String password = call.param("password");
            if (byMobile(server, mobile) != null) {
                throw new StandInServer.ApiError("该手机号已注册");
            }
            if (password.length() < 6) {
                throw new StandInServer.ApiError("密码长度不能小于6位");
            }
            if (!password.equals(call.param("repassword"))) {
                throw new StandInServer.ApiError("两次密码不一致");
            }
            String referrer = "";
            if (!call.param("from_code").isEmpty()) {
                if (server.userById(call.param("from_code")) == null) {
                    throw new StandInServer.ApiError("邀请码不存在");
                }
                referrer = call.param("from_code");
            }
            useCode(server, "register", mobile, call.param("verification_code"));
            Map<String, Object> user = newUser(server);
            user.put("mobile", mobile);
            user.put("password", password);
            user.put("nickname", "用户" + mobile.substring(7));
            user.put("referrer", referrer);
            return new StandInServer.Reply("注册成功，请登录", null);
        });
        server.route("/api/login/mobile_login", call -> {
            String mobile = checkedMobile(call.param("mobile"));
            Map<String, Object> user = byMobile(server, mobile);
            if (user == null) {
                throw new StandInServer.ApiError("该手机号未注册");
            }
            if (!call.param("password").isEmpty()) {
                if (!call.param("password").equals(user.get("password"))) {
                    throw new StandInServer.ApiError("密码错误");
                }
            } else {
                useCode(server, "login", mobile, call.param("verification_code"));
            }
            return session(user, server.login(user));
        });
        server.route("/api/login/reset_password", call -> {
            String mobile = checkedMobile(call.param("mobile"));
            Map<String, Object> user = byMobile(server, mobile);
            if (user == null) {
                throw new StandInServer.ApiError("该手机号未注册");
            }
            if (call.param("password").length() < 6) {
                throw new StandInServer.ApiError("密码长度不能小于6位");
            }
            useCode(server, "forget", mobile, call.param("verification_code"));
            user.put("password", call.param("password"));
            return new StandInServer.Reply("密码已修改，请登录", null);
        });
        server.route("/api/login/bind_mobile", call -> {
            Map<String, Object> user = call.user();
            String mobile = checkedMobile(call.param("mobile"));
            Map<String, Object> owner = byMobile(server, mobile);
            if (owner != null && owner != user) {
                throw new StandInServer.ApiError("该手机号已绑定其他账号");
            }
            useCode(server, "bind", mobile, call.param("verification_code"));
            user.put("mobile", mobile);
            return new StandInServer.Reply("绑定成功", session(user, call.param("token")));
        });
        server.route("/api/login/wx_login", call -> {
            Object auth = server.section("wx_auth").remove(call.param("code"));
            if (!(auth instanceof Map)) {
                throw new StandInServer.ApiError("微信授权已失效，请重新授权");
            }
            String openid = String.valueOf(((Map<?, ?>) auth).get("openid"));
            Map<String, Object> user = null;
            for (Map<String, Object> each : server.list("users")) {
                if (openid.equals(String.valueOf(each.get("wechat_openid")))) {
                    user = each;
                }
            }
            if (user == null) {
                user = newUser(server);
                user.put("mobile", "");
                user.put("nickname", ((Map<?, ?>) auth).get("nickname"));
                user.put("wechat_openid", openid);
                user.put("referrer", "");
            }
            Map<String, Object> data = session(user, server.login(user));
            boolean noMobile = user.get("mobile") == null || String.valueOf(user.get("mobile")).isEmpty();
            data.put("mustBindMobile", noMobile && "1".equals(String.valueOf(server.section("login").get("wx_must_bind_mobile"))) ? "1" : "0");
            return data;
        });
        server.route("/api/user/info", call -> open(call.user()));
        server.route("/api/user/invitation", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("referrer", String.valueOf(call.user().get("referrer")));
            return data;
        });
        server.route("/api/config/agreement", call -> {
            Object agreement = server.section("agreements").get(call.param("type"));
            if (agreement == null) {
                throw new StandInServer.ApiError("协议不存在");
            }
            return agreement;
        });
    }

    private static String checkedMobile(String mobile) {
        if (!mobile.matches("1[3-9]\\d{9}")) {
            throw new StandInServer.ApiError("手机号格式错误");
        }
        return mobile;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> codes(StandInServer server) {
        return (Map<String, Object>) server.data.computeIfAbsent("sms_codes", name -> new LinkedHashMap<String, Object>());
    }

    /** An SMS code is good once, for its type and number. */
    private static void useCode(StandInServer server, String type, String mobile, String code) {
        Object expected = codes(server).get(type + ":" + mobile);
        if (code.isEmpty() || !code.equals(expected)) {
            throw new StandInServer.ApiError("验证码错误");
        }
        codes(server).remove(type + ":" + mobile);
    }

    private static Map<String, Object> byMobile(StandInServer server, String mobile) {
        for (Map<String, Object> user : server.list("users")) {
            if (mobile.equals(String.valueOf(user.get("mobile")))) {
                return user;
            }
        }
        return null;
    }

    private static Map<String, Object> newUser(StandInServer server) {
        int uid = 1000 + server.list("users").size();
        while (server.userById(String.valueOf(uid)) != null) {
            uid++;
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uid", String.valueOf(uid));
        user.put("reg_time", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        server.list("users").add(user);
        return user;
    }

    /** The user's record as the app may see it: everything but the password. */
    private static Map<String, Object> open(Map<String, Object> user) {
        Map<String, Object> data = new LinkedHashMap<>(user);
        data.remove("password");
        return data;
    }

    private static Map<String, Object> session(Map<String, Object> user, String token) {
        Map<String, Object> data = open(user);
        data.put("token", token);
        return data;
    }
}
