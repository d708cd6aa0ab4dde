/*
 * Stand-in server paths for sign-in, registration, SMS codes and the user's account (issue 3).
 */
package standin.server;

final class LoginApi {
    private LoginApi() {
    }

    static void install(StandInServer server) {
    }
}
