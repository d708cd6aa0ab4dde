/*
 * Stand-in server paths for the share texts of a goods (issue 8).
 */
package standin.server;

final class ShareApi {
    private ShareApi() {
    }

    static void install(StandInServer server) {
    }
}
