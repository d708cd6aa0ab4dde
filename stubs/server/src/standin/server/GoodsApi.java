/*
 * Stand-in server paths for goods search, goods details and shop comments, on the data
 * file's "goods" list and its "operator_upgrade" section.
 */
package standin.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GoodsApi {
    static final int PAGE_SIZE = 6;

    private GoodsApi() {
    }

    static void install(StandInServer server) {
        // keyword (title or shop name), sort zh|yjbl|qhj|xl, order asc|desc, page from 1
        server.route("/api/goods/search", call -> {
            String keyword = call.param("keyword").trim().toLowerCase();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> goods : server.list("goods")) {
                String shopName = String.valueOf(((Map<?, ?>) goods.get("shop")).get("name"));
                if (String.valueOf(goods.get("title")).toLowerCase().contains(keyword) || shopName.toLowerCase().contains(keyword)) {
                    found.add(goods);
                }
            }
            String field = sortField(call.param("sort"));
            if (field != null) {
                Comparator<Map<String, Object>> order = Comparator.comparingDouble(goods -> number(goods.get(field)));
                found.sort("asc".equals(call.param("order")) ? order : order.reversed());
            }
            int page = Math.max(1, (int) number(call.param("page").isEmpty() ? "1" : call.param("page")));
            List<Map<String, Object>> result = new ArrayList<>();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
                result.add(view(server, found.get(i)));
            }
            return result;
        });
        server.route("/api/goods/detail", call -> {
            Map<String, Object> detail = detail(server, goods(server, call.param("id")));
            // whether the signed-in user has it among the favourites (TeamApi's "favorites" rows)
            Map<String, Object> user = server.userByToken(call.param("token"));
            boolean collected = false;
            for (Map<String, Object> row : server.list("favorites")) {
                collected |= user != null && String.valueOf(user.get("uid")).equals(String.valueOf(row.get("uid")))
                        && call.param("id").equals(String.valueOf(row.get("goods_id")));
            }
            detail.put("is_collection", collected);
            return detail;
        });
        server.route("/api/config/operator_upgrade", call -> {
            Map<String, Object> upgrade = new LinkedHashMap<>(server.section("operator_upgrade"));
            upgrade.put("url", server.absolute(String.valueOf(upgrade.get("url"))));
            return upgrade;
        });
    }

    static Map<String, Object> goods(StandInServer server, String id) {
        for (Map<String, Object> goods : server.list("goods")) {
            if (String.valueOf(goods.get("id")).equals(id)) {
                return goods;
            }
        }
        throw new StandInServer.ApiError("商品不存在");
    }

    private static String sortField(String sort) {
        switch (sort) {
            case "yjbl":
                return "commission_rate";
            case "qhj":
                return "coupon_price";
            case "xl":
                return "volume";
            default:
                return null;
        }
    }

    private static double number(Object value) {
        try {
            return Double.parseDouble(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A copy of one goods with its server paths turned into URLs. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> view(StandInServer server, Map<String, Object> goods) {
        Map<String, Object> copy = new LinkedHashMap<>(goods);
        copy.put("images", urls(server, (List<Object>) goods.get("images"), ""));
        copy.put("pic", ((List<?>) copy.get("images")).isEmpty() ? "" : ((List<?>) copy.get("images")).get(0));
        Map<String, Object> shop = new LinkedHashMap<>((Map<String, Object>) goods.get("shop"));
        shop.put("logo", server.absolute(String.valueOf(shop.get("logo"))));
        shop.put("url", server.absolute(String.valueOf(shop.get("url"))));
        copy.put("shop", shop);
        for (String link : new String[]{"detail_url", "coupon_url"}) {
            copy.put(link, server.absolute(String.valueOf(goods.get(link))));
        }
        copy.remove("review");
        return copy;
    }

    /**
     * The goods page's answer: the goods, and the shop and first review under the names the comment
     * block reads (its images without the scheme, which it puts back).
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> detail(StandInServer server, Map<String, Object> goods) {
        Map<String, Object> detail = view(server, goods);
        Map<String, Object> shop = (Map<String, Object>) detail.get("shop");
        detail.put("shopName", shop.get("name"));
        detail.put("shopIcon", shop.get("logo"));
        detail.put("shopUrl", shop.get("url"));
        List<Object> scores = new ArrayList<>();
        List<Object> names = new ArrayList<>();
        for (Map<String, Object> score : (List<Map<String, Object>>) shop.get("scores")) {
            scores.add(score.get("score"));
            names.add(score.get("name"));
        }
        detail.put("score", scores);
        detail.put("score_txt", names);
        Map<String, Object> review = new LinkedHashMap<>((Map<String, Object>) goods.get("review"));
        review.put("headPic", urls(server, java.util.Collections.singletonList(review.get("headPic")), "http:").get(0));
        review.put("images", urls(server, (List<Object>) review.get("images"), "http:"));
        Map<String, Object> rate = new LinkedHashMap<>();
        rate.put("totalCount", review.remove("total"));
        List<Object> rateList = new ArrayList<>();
        rateList.add(review);
        rate.put("rateList", rateList);
        detail.put("rate", rate);
        return detail;
    }

    /** URLs on this server, each without the leading scheme given (the app adds it back). */
    private static List<Object> urls(StandInServer server, List<Object> paths, String scheme) {
        List<Object> urls = new ArrayList<>();
        for (Object path : paths) {
            urls.add(server.absolute(String.valueOf(path)).substring(scheme.length()));
        }
        return urls;
    }
}
