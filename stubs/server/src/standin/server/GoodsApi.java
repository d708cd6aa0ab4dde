/*
 * Stand-in server paths for goods search, goods details and shop comments (issue 7).
 */
package standin.server;

final class GoodsApi {
    private GoodsApi() {
    }

    static void install(StandInServer server) {
    }
}
