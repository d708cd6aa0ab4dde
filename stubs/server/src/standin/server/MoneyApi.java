/*
 * Stand-in server paths for earnings, withdrawal rules, balances and withdrawals (issue 5).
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
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("prospect", money(user.get("laxin_prospect")));
            info.put("laxin_balance", money(user.get("laxin_balance")));
            return info;
        });
        server.route("/api/money/alipay_cash", call -> withdraw(server, call));
        server.route("/api/money/withdraw_list", call -> {
            Map<String, Object> user = account(server, call);
            return page(server.list("withdrawals"), user, call);
        });
        server.route("/api/money/profit_info", call -> profit(server, call));
        server.route("/api/money/jifenbao_info", call -> {
            Map<String, Object> user = account(server, call);
            Map<String, Object> rules = server.section("money_rules");
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("jifenbao", whole(user.get("jifenbao")));
            info.put("ketixian", whole(user.get("jifenbao")) - whole(user.get("jifenbao_frozen")));
            info.put("tixianzhong", pendingJifenbao(server, user));
            info.put("withdraw_size", whole(rules.get("jifenbao_size")));
            info.put("remark", rules.get("jifenbao_remark"));
            info.put("tishi", rules.get("jifenbao_tishi"));
            return info;
        });
        server.route("/api/money/jifenbao_cash", call -> {
            Map<String, Object> user = account(server, call);
            long amount;
            try {
                amount = Long.parseLong(call.param("num").trim());
            } catch (NumberFormatException e) {
                throw new StandInServer.ApiError("请输入整数个集分宝");
            }
            long withdrawable = whole(user.get("jifenbao")) - whole(user.get("jifenbao_frozen"));
            if (amount < whole(server.section("money_rules").get("jifenbao_size"))) {
                throw new StandInServer.ApiError("提取数量不能少于" + whole(server.section("money_rules").get("jifenbao_size")) + "个");
            }
            if (amount > withdrawable) {
                throw new StandInServer.ApiError("可提现集分宝不足");
            }
            if (isEmpty(user.get("withdraw_to"))) {
                throw new StandInServer.ApiError("请先绑定支付宝");
            }
            user.put("jifenbao", whole(user.get("jifenbao")) - amount);
            Map<String, Object> row = row(server, user, "集分宝提现", String.valueOf(amount), "集分宝", "jifenbao", "alipay");
            row.put("account", user.get("withdraw_to"));
            return new StandInServer.Reply("提取申请已提交", row);
        });
        server.route("/api/money/fanyong_list", call -> {
            Map<String, Object> user = account(server, call);
            if (!String.valueOf(user.get("lv")).contains(String.valueOf(server.section("jiaquan").get("lv")))) {
                throw new StandInServer.ApiError("仅运营商可查看返佣");
            }
            return page(server.list("fanyong_rows"), user, call);
        });
        server.route("/api/money/jiaquan_info", call -> jiaquan(server, call));
        server.route("/api/money/jiaquan_rule", call -> {
            Map<String, Object> rule = new LinkedHashMap<>();
            rule.put("content", server.section("jiaquan").get("rule"));
            return rule;
        });
    }

    /** The signed-in user, given the starting balances and seed rows the first time. */
    private static Map<String, Object> account(StandInServer server, StandInServer.Call call) {
        Map<String, Object> user = call.user();
        synchronized (server) {
            if (user.get("money_ready") == null) {
                for (Map.Entry<String, Object> entry : server.section("money_account").entrySet()) {
                    user.putIfAbsent(entry.getKey(), entry.getValue());
                }
                seed(server, user, "earning_seed", "earnings");
                seed(server, user, "fanyong_seed", "fanyong_rows");
                user.put("money_ready", true);
            }
        }
        return user;
    }

    @SuppressWarnings("unchecked")
    private static void seed(StandInServer server, Map<String, Object> user, String from, String into) {
        for (Object item : (List<Object>) server.data.get(from)) {
            Map<String, Object> row = new LinkedHashMap<>((Map<String, Object>) item);
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, -(int) whole(row.remove("days_ago")));
            row.put("uid", user.get("uid"));
            row.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(day.getTime()));
            server.list(into).add(row);
        }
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
        if (!"alipay".equals(payType) && !"wxpay".equals(payType) || !"1".equals(String.valueOf(rules.get(payType)))) {
            throw new StandInServer.ApiError("请选择收款类型");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(call.param("cash_num").trim());
        } catch (NumberFormatException e) {
            throw new StandInServer.ApiError("提现金额不正确");
        }
        if (amount.signum() <= 0) {
            throw new StandInServer.ApiError("提现金额不正确");
        }
        if (amount.compareTo(new BigDecimal(String.valueOf(rules.get("withdraw_size")))) < 0) {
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
        String account = String.valueOf("alipay".equals(payType) ? user.get("withdraw_to") : user.get("wechat_openid"));
        if (isEmpty("alipay".equals(payType) ? user.get("withdraw_to") : user.get("wechat_openid"))) {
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
        user.put(balanceKey, balance.subtract(amount).setScale(2, RoundingMode.HALF_UP).doubleValue());
        String title = "credit6".equals(balanceKey) ? "佣金提现" : "laxin_balance".equals(balanceKey) ? "新人礼包提现" : "余额提现";
        Map<String, Object> row = row(server, user, title, amount.setScale(2, RoundingMode.HALF_UP).toPlainString(), "元", balanceKey, payType);
        row.put("account", account);
        return new StandInServer.Reply("提现申请已提交，请等待审核", row);
    }

    private static Map<String, Object> row(StandInServer server, Map<String, Object> user, String title, String money,
                                           String unit, String credit, String payType) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", String.valueOf(server.list("withdrawals").size() + 1));
        row.put("uid", user.get("uid"));
        row.put("title", title);
        row.put("money", money);
        row.put("unit", unit);
        row.put("credit_type", credit);
        row.put("pay_type", payType);
        row.put("status", "0");
        row.put("status_text", "审核中");
        row.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        server.list("withdrawals").add(row);
        return row;
    }

    /** The user's rows, newest first, PAGE_SIZE a page; page counts from 1. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> rows, Map<String, Object> user, StandInServer.Call call) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            if (String.valueOf(user.get("uid")).equals(String.valueOf(row.get("uid")))) {
                mine.add(0, row);
            }
        }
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
        String today = day(0), yesterday = day(-1), thisMonth = today.substring(0, 7);
        Calendar last = Calendar.getInstance();
        last.set(Calendar.DAY_OF_MONTH, 1);
        last.add(Calendar.MONTH, -1);
        String lastMonth = new SimpleDateFormat("yyyy-MM").format(last.getTime());
        BigDecimal settled = BigDecimal.ZERO, unsettled = BigDecimal.ZERO, withdrawn = BigDecimal.ZERO;
        Map<String, BigDecimal> perPlatform = new LinkedHashMap<>();
        BigDecimal[] sums = new BigDecimal[6];
        java.util.Arrays.fill(sums, BigDecimal.ZERO);
        int todayCount = 0, yesterdayCount = 0;
        for (Map<String, Object> row : server.list("earnings")) {
            if (!String.valueOf(user.get("uid")).equals(String.valueOf(row.get("uid")))) {
                continue;
            }
            BigDecimal commission = new BigDecimal(String.valueOf(money(row.get("commission"))));
            boolean isSettled = Boolean.TRUE.equals(row.get("settled"));
            String time = String.valueOf(row.get("create_time"));
            if (isSettled) {
                settled = settled.add(commission);
            } else {
                unsettled = unsettled.add(commission);
            }
            String rowPlatform = String.valueOf(row.get("platform"));
            perPlatform.put(rowPlatform, perPlatform.getOrDefault(rowPlatform, BigDecimal.ZERO).add(commission));
            if (!platform.equals(rowPlatform)) {
                continue;
            }
            if (time.startsWith(today)) {
                todayCount++;
                sums[0] = sums[0].add(commission);
            }
            if (time.startsWith(yesterday)) {
                yesterdayCount++;
                sums[1] = sums[1].add(commission);
            }
            if (time.startsWith(thisMonth)) {
                sums[2] = sums[2].add(commission);
            }
            if (time.startsWith(lastMonth)) {
                sums[3] = sums[3].add(commission);
                if (isSettled) {
                    sums[4] = sums[4].add(commission);
                }
            }
        }
        for (Map<String, Object> row : server.list("withdrawals")) {
            if (String.valueOf(user.get("uid")).equals(String.valueOf(row.get("uid"))) && credit.equals(row.get("credit_type"))) {
                withdrawn = withdrawn.add(new BigDecimal(String.valueOf(row.get("money"))));
            }
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("credit3", money(user.get(credit)));
        info.put("sum_price", settled.doubleValue());
        info.put("withdraw", withdrawn.doubleValue());
        info.put("unliquidated", unsettled.doubleValue());
        for (String name : new String[]{"tb", "jd", "pdd"}) {
            info.put(name + "_sum_price", perPlatform.getOrDefault(name, BigDecimal.ZERO).doubleValue());
        }
        info.put("today_payment", todayCount);
        info.put("today_payment_share", sums[0].doubleValue());
        info.put("yesterday_payment", yesterdayCount);
        info.put("yesterday_share", sums[1].doubleValue());
        info.put("thismonth_settlement", sums[2].doubleValue());
        info.put("last_month_payment", sums[3].doubleValue());
        info.put("last_month_Settlement", sums[4].doubleValue());
        return info;
    }

    /** Weighted dividend: the pool shared among operators by their commission this month. */
    private static Object jiaquan(StandInServer server, StandInServer.Call call) {
        Map<String, Object> user = account(server, call);
        Map<String, Object> jiaquan = server.section("jiaquan");
        String lv = String.valueOf(jiaquan.get("lv"));
        String thisMonth = day(0).substring(0, 7);
        BigDecimal mine = BigDecimal.ZERO, all = BigDecimal.ZERO;
        for (Map<String, Object> row : server.list("earnings")) {
            Map<String, Object> owner = server.userById(String.valueOf(row.get("uid")));
            if (owner == null || !String.valueOf(owner.get("lv")).contains(lv) || !String.valueOf(row.get("create_time")).startsWith(thisMonth)) {
                continue;
            }
            BigDecimal commission = new BigDecimal(String.valueOf(money(row.get("commission"))));
            all = all.add(commission);
            if (owner == user) {
                mine = mine.add(commission);
            }
        }
        BigDecimal pool = new BigDecimal(String.valueOf(money(jiaquan.get("pool"))));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("pool", pool.doubleValue());
        info.put("my_weight", mine.doubleValue());
        info.put("all_weight", all.doubleValue());
        info.put("dividend", all.signum() == 0 ? 0 : pool.multiply(mine).divide(all, 2, RoundingMode.DOWN).doubleValue());
        info.put("qualified", String.valueOf(user.get("lv")).contains(lv) ? "1" : "0");
        return info;
    }

    private static long pendingJifenbao(StandInServer server, Map<String, Object> user) {
        long pending = 0;
        for (Map<String, Object> row : server.list("withdrawals")) {
            if (String.valueOf(user.get("uid")).equals(String.valueOf(row.get("uid")))
                    && "jifenbao".equals(row.get("credit_type")) && "0".equals(row.get("status"))) {
                pending += Long.parseLong(String.valueOf(row.get("money")));
            }
        }
        return pending;
    }

    private static String day(int offset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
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
