/*
 * Stand-in server paths for the app's configuration: the splash ad and the customer-service card,
 * both from the data file's "config" and "service" sections.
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
        server.route("/api/user/service_qrcode", call -> server.section("service"));
    }
}
