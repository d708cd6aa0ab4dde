/*
 * Stand-in server paths for the fans team, favourites and footprints (issue 6).
 */
package standin.server;

final class TeamApi {
    private TeamApi() {
    }

    static void install(StandInServer server) {
    }
}
