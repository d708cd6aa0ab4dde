/*
 * Stand-in server paths for settings, privacy, bindings and the app version (issue 4).
 */
package standin.server;

final class SettingsApi {
    private SettingsApi() {
    }

    static void install(StandInServer server) {
    }
}
