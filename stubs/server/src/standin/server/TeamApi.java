/*
 * Stand-in server paths for the fans team, favourites and footprints.
 * Team: a user's fans are the users whose "referrer" is that user's uid, their fans the next level, and
 * so on; "reg_time" (yyyy-MM-dd HH:mm:ss) is when a user joined. The seed users of the data file's
 * "team_users" section join "users" at start; a seed's "reg_days_ago" becomes its reg_time.
 * Favourites ("favorites") and footprints ("footprints"): rows of one user's goods, keyed by goods_id,
 * holding the goods fields as the app sent them, newest first.
 */
package standin.server;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class TeamApi {
    static final int PAGE_SIZE = 10;
    static final int GOODS_PAGE_SIZE = 20;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private TeamApi() {
    }

    static void install(StandInServer server) {
        for (Map<String, Object> seed : server.list("team_users")) {
            if (server.userById(String.valueOf(seed.get("uid"))) == null) {
                Map<String, Object> user = new LinkedHashMap<>(seed);
                Object days = user.remove("reg_days_ago");
                if (days instanceof Number) {
                    user.put("reg_time", LocalDateTime.now().minusDays(((Number) days).longValue()).format(TIME));
                }
                server.list("users").add(user);
            }
        }
        server.route("/api/team/info", call -> teamInfo(server, call));
        goodsPaths(server, "collect", "favorites");
        goodsPaths(server, "footprint", "footprints");
    }

    /** type: 1 all, 2 direct fans, 3 fans of direct fans, 4 joined yesterday, 5 joined today, 6 third level and deeper. */
    private static Object teamInfo(StandInServer server, StandInServer.Call call) {
        Map<String, Object> me = call.user();
        List<List<Map<String, Object>>> levels = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        seen.add(String.valueOf(me.get("uid")));
        List<Map<String, Object>> level = fansOf(server, seen, Arrays.asList(me));
        while (!level.isEmpty()) {
            levels.add(level);
            level = fansOf(server, seen, level);
        }
        List<Map<String, Object>> all = new ArrayList<>();
        List<Map<String, Object>> deep = new ArrayList<>();
        for (int i = 0; i < levels.size(); i++) {
            all.addAll(levels.get(i));
            if (i >= 2) {
                deep.addAll(levels.get(i));
            }
        }
        List<Map<String, Object>> today = joinedOn(all, LocalDate.now());
        List<Map<String, Object>> yesterday = joinedOn(all, LocalDate.now().minusDays(1));
        List<Map<String, Object>> direct = levels.isEmpty() ? new ArrayList<>() : levels.get(0);
        List<Map<String, Object>> second = levels.size() < 2 ? new ArrayList<>() : levels.get(1);

        int type = intParam(call, "type", 1);
        List<Map<String, Object>> chosen = type == 2 ? direct : type == 3 ? second : type == 4 ? yesterday
                : type == 5 ? today : type == 6 ? deep : all;
        String keyword = call.param("keyword").trim();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> fan : chosen) {
            if (keyword.isEmpty() || String.valueOf(fan.get("nickname")).contains(keyword)
                    || String.valueOf(fan.get("mobile")).contains(keyword)) {
                found.add(fan);
            }
        }
        // newest first
        found.sort((a, b) -> String.valueOf(b.get("reg_time")).compareTo(String.valueOf(a.get("reg_time"))));
        List<Map<String, Object>> info = new ArrayList<>();
        for (Map<String, Object> fan : page(found, intParam(call, "page", 1), PAGE_SIZE)) {
            Map<String, Object> row = card(server, fan);
            row.put("uid", fan.get("uid"));
            row.put("createtime", text(fan.get("reg_time")));
            info.add(row);
        }

        Map<String, Object> answer = new LinkedHashMap<>();
        Map<String, Object> referrer = server.userById(String.valueOf(me.get("referrer")));
        answer.put("referrer", referrer == null ? "" : card(server, referrer));
        answer.put("info", info);
        answer.put("numToday", today.size());
        answer.put("numYesterday", yesterday.size());
        answer.put("num1", direct.size());
        answer.put("num2", second.size());
        answer.put("numAll", all.size());
        answer.put("num6", deep.size());
        return answer;
    }

    private static List<Map<String, Object>> fansOf(StandInServer server, Set<String> seen, List<Map<String, Object>> parents) {
        Set<String> parentIds = new HashSet<>();
        for (Map<String, Object> parent : parents) {
            parentIds.add(String.valueOf(parent.get("uid")));
        }
        List<Map<String, Object>> fans = new ArrayList<>();
        for (Map<String, Object> user : server.list("users")) {
            String uid = String.valueOf(user.get("uid"));
            if (parentIds.contains(String.valueOf(user.get("referrer"))) && seen.add(uid)) {
                fans.add(user);
            }
        }
        return fans;
    }

    private static List<Map<String, Object>> joinedOn(List<Map<String, Object>> users, LocalDate day) {
        List<Map<String, Object>> joined = new ArrayList<>();
        for (Map<String, Object> user : users) {
            if (String.valueOf(user.get("reg_time")).startsWith(day.toString())) {
                joined.add(user);
            }
        }
        return joined;
    }

    /** What the app shows of a user: avatar, nickname, mobile, level, WeChat number. */
    private static Map<String, Object> card(StandInServer server, Map<String, Object> user) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("avatar", server.absolute(text(user.get("avatar"))));
        card.put("nickname", text(user.get("nickname")));
        card.put("mobile", text(user.get("mobile")));
        card.put("lv", user.get("lv") == null ? "普通会员" : text(user.get("lv")));
        card.put("wx_number", text(user.get("wx_number")));
        return card;
    }

    /** add (goods_id and the goods fields), list (page optional: all when absent), del (ids: goods ids, comma-separated). */
    private static void goodsPaths(StandInServer server, String area, String section) {
        server.route("/api/" + area + "/add", call -> {
            String uid = String.valueOf(call.user().get("uid"));
            String goodsId = call.param("goods_id");
            if (goodsId.isEmpty()) {
                throw new StandInServer.ApiError("商品不存在");
            }
            remove(server.list(section), uid, new HashSet<>(Arrays.asList(goodsId)));
            Map<String, Object> row = new LinkedHashMap<>(call.params);
            row.remove("token");
            row.put("uid", uid);
            row.put("add_time", LocalDateTime.now().format(TIME));
            server.list(section).add(0, row);
            return new StandInServer.Reply("操作成功", row);
        });
        server.route("/api/" + area + "/list", call -> {
            String uid = String.valueOf(call.user().get("uid"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : server.list(section)) {
                if (uid.equals(String.valueOf(row.get("uid")))) {
                    Map<String, Object> shown = new LinkedHashMap<>(row);
                    shown.put("pict_url", server.absolute(text(row.get("pict_url"))));
                    rows.add(shown);
                }
            }
            return call.param("page").isEmpty() ? rows : page(rows, intParam(call, "page", 1), GOODS_PAGE_SIZE);
        });
        server.route("/api/" + area + "/del", call -> {
            String uid = String.valueOf(call.user().get("uid"));
            Set<String> ids = new HashSet<>();
            for (String id : call.param("ids").split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
            if (ids.isEmpty()) {
                throw new StandInServer.ApiError("请选择要删除的商品");
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("deleted", remove(server.list(section), uid, ids));
            return new StandInServer.Reply("删除成功", answer);
        });
    }

    private static int remove(List<Map<String, Object>> rows, String uid, Set<String> goodsIds) {
        int before = rows.size();
        rows.removeIf(row -> uid.equals(String.valueOf(row.get("uid"))) && goodsIds.contains(String.valueOf(row.get("goods_id"))));
        return before - rows.size();
    }

    private static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.max(page - 1, 0) * size;
        return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(from + size, rows.size())));
    }

    private static int intParam(StandInServer.Call call, String name, int fallback) {
        try {
            return Integer.parseInt(call.param(name).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
