/*
 * Stand-in server paths for the share texts of a goods: its parts composed from the
 * "goods" list and the "share" section (download link with the user's invitation code, 淘口令 line).
 */
package standin.server;

import java.util.LinkedHashMap;
import java.util.Map;

final class ShareApi {
    private ShareApi() {
    }

    static void install(StandInServer server) {
        server.route("/api/share/goods_info", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> goods = GoodsApi.view(server, GoodsApi.goods(server, call.param("id")));
            Map<String, Object> share = server.section("share");
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("id", goods.get("id"));
            info.put("type", goods.get("type"));
            info.put("title", goods.get("title"));
            info.put("before_price", goods.get("price"));
            info.put("after_price", goods.get("coupon_price"));
            info.put("coupon_money", goods.get("coupon_money"));
            info.put("earnings", goods.get("commission"));
            info.put("images", goods.get("images"));
            info.put("download_url", server.absolute(share.get("download_url") + String.valueOf(user.get("uid"))));
            // only Taobao (11) and Tmall (12) goods have a 淘口令
            double type = Double.parseDouble(String.valueOf(goods.get("type")));
            String tkl = "";
            if (type == 11 || type == 12) {
                tkl = "￥" + Long.toString(Math.abs((long) ("tkl" + goods.get("origin_id")).hashCode()), 36).toUpperCase() + "￥";
            }
            info.put("tkl", tkl);
            info.put("tkl_text", tkl.isEmpty() ? "" : String.valueOf(share.get("tkl_text")).replace("{tkl}", tkl));
            info.put("tuijian", goods.get("description") == null ? "" : goods.get("description"));
            return info;
        });
    }
}
