/*
 * Stand-in server paths for earnings, withdrawal rules, balances and withdrawals.
 * A user's balances (credit3, credit6, laxin_balance, jifenbao) live on the user's record; a user
 * first seen here gets the data file's "money_account" balances and the "earning_seed" and
 * "fanyong_seed" rows dated back from today. Withdrawals check the "money_rules", the balance, the
 * bindings and the transaction password (kept by SettingsApi), lower the balance and write
 * "withdrawals" rows.
 */
package standin.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class MoneyApi {
    private static final int PAGE_SIZE = 10;

    private MoneyApi() {
    }

    static void install(StandInServer server) {
        server.route("/api/money/withdraw_info", call -> {
            Map<String, Object> user = account(server, call);
            String credit = "credit6".equals(call.param("credit_type")) ? "credit6" : "credit3";
            Map<String, Object> info = new LinkedHashMap<>(server.section("money_rules"));
            info.put(credit, money(user.get(credit)));
            return info;
        });
        server.route("/api/money/usernew_info", call -> {
            Map<String, Object> user = account(server, call);
            return map("prospect", money(user.get("laxin_prospect")), "laxin_balance", money(user.get("laxin_balance")));
        });
        server.route("/api/money/alipay_cash", call -> withdraw(server, call));
        server.route("/api/money/withdraw_list", call -> page(server.list("withdrawals"), account(server, call), call));
        server.route("/api/money/profit_info", call -> profit(server, call));
        server.route("/api/money/jifenbao_info", call -> {
            Map<String, Object> user = account(server, call);
            Map<String, Object> rules = server.section("money_rules");
            return map("jifenbao", whole(user.get("jifenbao")), "ketixian", jifenbaoWithdrawable(user),
                    "tixianzhong", (long) sum(mine(server.list("withdrawals"), user),
                            row -> "jifenbao".equals(row.get("credit_type")) && "0".equals(row.get("status")), "money"),
                    "withdraw_size", whole(rules.get("jifenbao_size")), "remark", rules.get("jifenbao_remark"),
                    "tishi", rules.get("jifenbao_tishi"));
        });
        server.route("/api/money/jifenbao_cash", call -> {
            Map<String, Object> user = account(server, call);
            long amount;
            try {
                amount = Long.parseLong(call.param("num").trim());
            } catch (NumberFormatException e) {
                throw new StandInServer.ApiError("请输入整数个集分宝");
            }
            long size = whole(server.section("money_rules").get("jifenbao_size"));
            if (amount < size) {
                throw new StandInServer.ApiError("提取数量不能少于" + size + "个");
            }
            if (amount > jifenbaoWithdrawable(user)) {
                throw new StandInServer.ApiError("可提现集分宝不足");
            }
            if (isEmpty(user.get("withdraw_to"))) {
                throw new StandInServer.ApiError("请先绑定支付宝");
            }
            user.put("jifenbao", whole(user.get("jifenbao")) - amount);
            return new StandInServer.Reply("提取申请已提交",
                    row(server, user, "集分宝提现", String.valueOf(amount), "集分宝", "jifenbao", "alipay", user.get("withdraw_to")));
        });
        server.route("/api/money/fanyong_list", call -> {
            Map<String, Object> user = account(server, call);
            if (!String.valueOf(user.get("lv")).contains(String.valueOf(server.section("jiaquan").get("lv")))) {
                throw new StandInServer.ApiError("仅运营商可查看返佣");
            }
            return page(server.list("fanyong_rows"), user, call);
        });
        server.route("/api/money/jiaquan_rule", call -> map("content", server.section("jiaquan").get("rule")));
    }

    /** The signed-in user, given the starting balances and seed rows the first time. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> account(StandInServer server, StandInServer.Call call) {
        Map<String, Object> user = call.user();
        synchronized (server) {
            if (user.get("money_ready") == null) {
                server.section("money_account").forEach(user::putIfAbsent);
                for (String[] seed : new String[][]{{"earning_seed", "earnings"}, {"fanyong_seed", "fanyong_rows"}}) {
                    for (Object item : (List<Object>) server.data.get(seed[0])) {
                        Map<String, Object> row = new LinkedHashMap<>((Map<String, Object>) item);
                        row.put("uid", user.get("uid"));
                        row.put("create_time", time(-(int) whole(row.remove("days_ago")), "yyyy-MM-dd HH:mm:ss"));
                        server.list(seed[1]).add(row);
                    }
                }
                user.put("money_ready", true);
            }
        }
        return user;
    }

    private static Object withdraw(StandInServer server, StandInServer.Call call) {
        Map<String, Object> user = account(server, call);
        Map<String, Object> rules = server.section("money_rules");
        String credit = call.param("credit_type");
        String balanceKey = "credit6".equals(credit) ? "credit6" : "laxin".equals(credit) ? "laxin_balance" : "credit3";
        String payType = call.param("pay_type");
        if ("0".equals(String.valueOf(rules.get("alipay"))) && "0".equals(String.valueOf(rules.get("wxpay")))) {
            throw new StandInServer.ApiError(String.valueOf(rules.get("close_remark")));
        }
        if (!("alipay".equals(payType) || "wxpay".equals(payType)) || !"1".equals(String.valueOf(rules.get(payType)))) {
            throw new StandInServer.ApiError("请选择收款类型");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(call.param("cash_num").trim());
        } catch (NumberFormatException e) {
            throw new StandInServer.ApiError("提现金额不正确");
        }
        if (amount.compareTo(new BigDecimal(String.valueOf(money(rules.get("withdraw_size"))))) < 0 || amount.signum() <= 0) {
            throw new StandInServer.ApiError("提现金额必须大于最小提现额度");
        }
        long multiple = whole(rules.get("withdraw_multiple"));
        if (multiple != 0 && amount.remainder(BigDecimal.valueOf(multiple)).signum() != 0) {
            throw new StandInServer.ApiError("提现金额必须是" + multiple + "倍数");
        }
        BigDecimal balance = new BigDecimal(String.valueOf(money(user.get(balanceKey))));
        if (amount.compareTo(balance) > 0) {
            throw new StandInServer.ApiError("余额不足");
        }
        if (isEmpty(user.get("mobile"))) {
            throw new StandInServer.ApiError("请先绑定手机号");
        }
        Object account = user.get("alipay".equals(payType) ? "withdraw_to" : "wechat_openid");
        if (isEmpty(account)) {
            throw new StandInServer.ApiError("alipay".equals(payType) ? "请先绑定支付宝" : "请先绑定微信");
        }
        if ("1".equals(String.valueOf(rules.get("withdraw_password")))) {
            Object passwords = server.data.get("pay_passwords");
            if (!(passwords instanceof Map) || ((Map<?, ?>) passwords).get(String.valueOf(user.get("uid"))) == null) {
                throw new StandInServer.ApiError("请先设置交易密码");
            }
            if (!SettingsApi.payPasswordMatches(server, user, call.param("tradepassword"))) {
                throw new StandInServer.ApiError("交易密码错误");
            }
        }
        user.put(balanceKey, balance.subtract(amount).doubleValue());
        String title = "credit6".equals(balanceKey) ? "佣金提现" : "laxin_balance".equals(balanceKey) ? "新人礼包提现" : "余额提现";
        return new StandInServer.Reply("提现申请已提交，请等待审核", row(server, user, title,
                amount.setScale(2, RoundingMode.HALF_UP).toPlainString(), "元", balanceKey, payType, account));
    }

    /** A withdrawal row, waiting for review (status 0). */
    private static Map<String, Object> row(StandInServer server, Map<String, Object> user, String title, String money,
                                           String unit, String credit, String payType, Object account) {
        Map<String, Object> row = map("id", String.valueOf(server.list("withdrawals").size() + 1), "uid", user.get("uid"),
                "title", title, "money", money, "unit", unit, "credit_type", credit, "pay_type", payType,
                "account", account, "status", "0", "status_text", "审核中", "create_time", time(0, "yyyy-MM-dd HH:mm:ss"));
        server.list("withdrawals").add(row);
        return row;
    }

    /** The user's rows, newest first, PAGE_SIZE a page; page counts from 1. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> rows, Map<String, Object> user, StandInServer.Call call) {
        List<Map<String, Object>> mine = mine(rows, user);
        java.util.Collections.reverse(mine);
        // by create_time, newest first; rows of the same time newest written first
        mine.sort(java.util.Comparator.comparing((Map<String, Object> row) -> String.valueOf(row.get("create_time"))).reversed());
        int page;
        try {
            page = Math.max(1, Integer.parseInt(call.param("page")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        int from = Math.min((page - 1) * PAGE_SIZE, mine.size());
        return new ArrayList<>(mine.subList(from, Math.min(from + PAGE_SIZE, mine.size())));
    }

    /** Earnings figures: totals over all platforms, and the chosen platform's day and month sums. */
    private static Object profit(StandInServer server, StandInServer.Call call) {
        Map<String, Object> user = account(server, call);
        String platform = call.param("platform").isEmpty() ? "tb" : call.param("platform");
        String credit = "credit6".equals(call.param("credit_type")) ? "credit6" : "credit3";
        List<Map<String, Object>> mine = mine(server.list("earnings"), user);
        List<Map<String, Object>> chosen = new ArrayList<>(mine);
        chosen.removeIf(row -> !platform.equals(row.get("platform")));
        Predicate<Map<String, Object>> settled = row -> Boolean.TRUE.equals(row.get("settled"));
        Predicate<Map<String, Object>> today = at(0, "yyyy-MM-dd"), yesterday = at(-1, "yyyy-MM-dd");
        Map<String, Object> info = map("credit3", money(user.get(credit)),
                "sum_price", sum(mine, settled, "commission"),
                "withdraw", sum(mine(server.list("withdrawals"), user), row -> credit.equals(row.get("credit_type")), "money"),
                "unliquidated", sum(mine, settled.negate(), "commission"),
                "today_payment", chosen.stream().filter(today).count(),
                "today_payment_share", sum(chosen, today, "commission"),
                "yesterday_payment", chosen.stream().filter(yesterday).count(),
                "yesterday_share", sum(chosen, yesterday, "commission"),
                "thismonth_settlement", sum(chosen, at(0, "yyyy-MM"), "commission"),
                "last_month_payment", sum(chosen, at(-1, "yyyy-MM"), "commission"),
                "last_month_Settlement", sum(chosen, at(-1, "yyyy-MM").and(settled), "commission"));
        for (String name : new String[]{"tb", "jd", "pdd"}) {
            info.put(name + "_sum_price", sum(mine, row -> name.equals(row.get("platform")), "commission"));
        }
        return info;
    }

    private static long jifenbaoWithdrawable(Map<String, Object> user) {
        return whole(user.get("jifenbao")) - whole(user.get("jifenbao_frozen"));
    }

    private static List<Map<String, Object>> mine(List<Map<String, Object>> rows, Map<String, Object> user) {
        List<Map<String, Object>> mine = new ArrayList<>(rows);
        mine.removeIf(row -> !String.valueOf(user.get("uid")).equals(String.valueOf(row.get("uid"))));
        return mine;
    }

    private static double sum(List<Map<String, Object>> rows, Predicate<Map<String, Object>> which, String key) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> row : rows) {
            if (which.test(row)) {
                sum = sum.add(new BigDecimal(String.valueOf(money(row.get(key)))));
            }
        }
        return sum.doubleValue();
    }

    /** Rows made in the day or month (by pattern) this many days or months from now. */
    private static Predicate<Map<String, Object>> at(int offset, String pattern) {
        String prefix = time(offset, pattern);
        return row -> String.valueOf(row.get("create_time")).startsWith(prefix);
    }

    private static String time(int offset, String pattern) {
        Calendar time = Calendar.getInstance();
        time.add(pattern.endsWith("MM") ? Calendar.MONTH : Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat(pattern).format(time.getTime());
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put(String.valueOf(pairs[i]), pairs[i + 1]);
        }
        return map;
    }

    private static double money(Object value) {
        try {
            return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).doubleValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long whole(Object value) {
        return (long) money(value);
    }

    private static boolean isEmpty(Object value) {
        return value == null || String.valueOf(value).trim().isEmpty() || "null".equals(String.valueOf(value));
    }
}
