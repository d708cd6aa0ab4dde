/*
 * Stand-in server paths for settings, privacy, bindings and the app version. The user's
 * fields (nickname, realname, wx_number, wechat_openid, withdraw_to, withdraw_to_name, if_show_user,
 * if_show_order, taobao_auth, address) live in the "users" section; transaction passwords in
 * "pay_passwords" and their SMS codes in "pay_password_codes" (uid -> value, kept out of the user
 * record the app is sent), feedback in "feedback"; WeChat
 * authorisation codes are read from "wx_auth" as the sign-in does.
 */
package standin.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

final class SettingsApi {
    private static final Random RANDOM = new Random();

    private SettingsApi() {
    }

    static void install(StandInServer server) {
        server.route("/api/settings/app_version", call -> {
            Map<String, Object> version = new LinkedHashMap<>(server.section("app_version"));
            version.put("download_url", server.absolute(String.valueOf(version.get("download_url"))));
            return version;
        });
        server.route("/api/settings/privacy", call -> {
            Map<String, Object> user = call.user();
            return map("if_show_user", flag(user.get("if_show_user")), "if_show_order", flag(user.get("if_show_order")));
        });
        server.route("/api/settings/set_privacy", call -> {
            Map<String, Object> user = call.user();
            String type = call.param("type");
            if (!"user".equals(type) && !"order".equals(type)) {
                throw new StandInServer.ApiError("未知的设置项");
            }
            user.put("if_show_" + type, "1".equals(call.param("close")) ? "0" : "1");
            return new StandInServer.Reply("设置成功", null);
        });
        server.route("/api/settings/change_userinfo", call -> {
            Map<String, Object> user = call.user();
            if (call.param("nickname").length() > 20) {
                throw new StandInServer.ApiError("昵称不能超过20个字");
            }
            for (String field : new String[]{"nickname", "avatar", "realname", "sex", "birthday", "wx_number"}) {
                if (!call.param(field).trim().isEmpty()) {
                    user.put(field, call.param(field).trim());
                }
            }
            return new StandInServer.Reply("修改成功", null);
        });
        server.route("/api/settings/bind_alipay", call -> {
            Map<String, Object> user = call.user();
            String account = call.param("account").trim();
            String name = call.param("name").trim();
            if (account.isEmpty() || name.isEmpty()) {
                throw new StandInServer.ApiError("请填写支付宝账号和真实姓名");
            }
            user.put("withdraw_to", account);
            user.put("withdraw_to_name", name);
            return new StandInServer.Reply("绑定成功", map("withdraw_to", account, "withdraw_to_name", name));
        });
        server.route("/api/settings/bind_wx", call -> {
            Map<String, Object> user = call.user();
            // WeChat's side: an authorisation code names its user once ("wx_auth": code -> {openid, nickname})
            Map<String, Object> auths = server.section("wx_auth");
            Object auth = auths == null ? null : auths.remove(call.param("code"));
            if (!(auth instanceof Map)) {
                throw new StandInServer.ApiError("微信授权已失效，请重新授权");
            }
            String openid = String.valueOf(((Map<?, ?>) auth).get("openid"));
            for (Map<String, Object> other : server.list("users")) {
                if (other != user && openid.equals(String.valueOf(other.get("wechat_openid")))) {
                    throw new StandInServer.ApiError("该微信已绑定其他账号");
                }
            }
            user.put("wechat_openid", openid);
            return new StandInServer.Reply("绑定成功", map("wechat_openid", openid));
        });
        server.route("/api/settings/unbind_wx", call -> {
            Map<String, Object> user = call.user();
            if (isEmpty(user.get("wechat_openid"))) {
                throw new StandInServer.ApiError("未绑定微信");
            }
            user.put("wechat_openid", "");
            return new StandInServer.Reply("解绑成功", null);
        });
        server.route("/api/settings/pay_password_code", call -> {
            Map<String, Object> user = call.user();
            if (isEmpty(user.get("mobile"))) {
                throw new StandInServer.ApiError("请先绑定手机号");
            }
            String code = String.valueOf(100000 + RANDOM.nextInt(900000));
            codes(server).put(String.valueOf(user.get("uid")), code);
            System.out.println("[stand-in] SMS to " + user.get("mobile") + ": " + code);
            return new StandInServer.Reply("验证码已发送", null);
        });
        server.route("/api/settings/pay_password", call -> {
            Map<String, Object> user = call.user();
            String uid = String.valueOf(user.get("uid"));
            if (call.param("code").isEmpty() || !call.param("code").equals(codes(server).get(uid))) {
                throw new StandInServer.ApiError("验证码错误");
            }
            if (!call.param("password").matches("\\d{6}")) {
                throw new StandInServer.ApiError("交易密码须为6位数字");
            }
            codes(server).remove(uid);
            payPasswords(server).put(uid, call.param("password"));
            return new StandInServer.Reply("设置成功", null);
        });
        server.route("/api/settings/taobao_auth", call -> {
            call.user().put("taobao_auth", "1");
            return new StandInServer.Reply("授权成功", null);
        });
        server.route("/api/settings/address", call -> {
            if (call.param("address").trim().isEmpty()) {
                throw new StandInServer.ApiError("地址不能为空");
            }
            call.user().put("address", call.param("address").trim());
            return new StandInServer.Reply("保存成功", null);
        });
        server.route("/api/settings/feedback", call -> {
            Map<String, Object> user = call.user();
            if (call.param("content").trim().isEmpty()) {
                throw new StandInServer.ApiError("反馈内容不能为空");
            }
            server.list("feedback").add(map("uid", user.get("uid"), "content", call.param("content").trim()));
            return new StandInServer.Reply("感谢您的反馈", null);
        });
        server.route("/api/settings/cancel_account", call -> {
            server.list("users").remove(call.user());
            return new StandInServer.Reply("账号已注销", null);
        });
    }

    /** Whether the user has set a transaction password and password is it (for withdrawals). */
    static boolean payPasswordMatches(StandInServer server, Map<String, Object> user, String password) {
        Object expected = payPasswords(server).get(String.valueOf(user.get("uid")));
        return expected != null && expected.equals(password);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> payPasswords(StandInServer server) {
        return (Map<String, Object>) server.data.computeIfAbsent("pay_passwords", name -> new LinkedHashMap<String, Object>());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> codes(StandInServer server) {
        return (Map<String, Object>) server.data.computeIfAbsent("pay_password_codes", name -> new LinkedHashMap<String, Object>());
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put(String.valueOf(pairs[i]), pairs[i + 1]);
        }
        return map;
    }

    private static String flag(Object value) {
        return "1".equals(String.valueOf(value)) ? "1" : "0";
    }

    private static boolean isEmpty(Object value) {
        return value == null || String.valueOf(value).isEmpty();
    }
}
