/*
 * Stand-in server paths for earnings, withdrawal rules, balances and withdrawals (issue 5).
 */
package standin.server;

final class MoneyApi {
    private MoneyApi() {
    }

    static void install(StandInServer server) {
    }
}
