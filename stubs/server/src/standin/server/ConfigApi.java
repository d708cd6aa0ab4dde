/*
 * Stand-in server paths for the app's configuration: the splash ad, the login options and the
 * customer-service card, from the data file's "config", "user_config" and "service" sections.
 */
package standin.server;

import java.util.LinkedHashMap;
import java.util.Map;

final class ConfigApi {
    private ConfigApi() {
    }

    static void install(StandInServer server) {
        server.route("/api/config/ad_info", call -> {
            Map<String, Object> ad = new LinkedHashMap<>(server.section("config"));
            ad.put("app_ad_img", server.absolute(String.valueOf(ad.get("app_ad_img"))));
            return ad;
        });
        server.route("/api/config/user_config", call -> server.section("user_config"));
        server.route("/api/user/service_qrcode", call -> server.section("service"));
    }
}
