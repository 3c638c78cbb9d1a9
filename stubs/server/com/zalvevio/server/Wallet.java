// Part of the API server stand-in: one user's money (WalletApi): the commission wallet with its log,
// the balance and the points, each with its log.
package com.zalvevio.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Wallet {
    static final long DAY = 24 * 3600 * 1000L;

    /** 佣金钱包的一条记录: 佣金收入 (正) 或提现 (负) */
    public static class Entry {
        public int id;
        public String typeName;
        /** 带符号的金额 */
        public BigDecimal num;
        /** 1 成功, -1 取消 (不计入), 2 处理中 */
        public int status = 1;
        public long time;
        /** 来源订单或提现账户 */
        public String note;
    }

    /** 余额或积分的一条记录 */
    public static class Log {
        /** 带符号: 正为收入, 负为支出 */
        public BigDecimal amount;
        /** 记录之后的余额 (积分) */
        public BigDecimal after;
        public String note;
        public long time;
    }

    /** 佣金记录, 先旧后新 */
    public final List<Entry> entries = new ArrayList<>();
    /** 待结算佣金 (订单完成前) */
    public BigDecimal pending = BigDecimal.ZERO;
    public BigDecimal balance = BigDecimal.ZERO;
    public final List<Log> balanceLogs = new ArrayList<>();
    public BigDecimal points = BigDecimal.ZERO;
    public final List<Log> pointLogs = new ArrayList<>();

    /** 可提现佣金: 没有取消的记录之和 */
    public BigDecimal commission() {
        BigDecimal sum = BigDecimal.ZERO;
        for (Entry e : entries) {
            if (e.status != -1) sum = sum.add(e.num);
        }
        return sum;
    }

    public Entry entry(String id) {
        for (Entry e : entries) {
            if (String.valueOf(e.id).equals(id)) return e;
        }
        return null;
    }

    public Entry addEntry(String typeName, BigDecimal num, int status, String note, long time) {
        Entry e = new Entry();
        e.id = entries.size() + 1;
        e.typeName = typeName;
        e.num = num;
        e.status = status;
        e.note = note;
        e.time = time;
        entries.add(e);
        return e;
    }

    /** 用余额付款 (如订单的余额支付): 扣掉 amount 并记一条; 余额不够时不扣, 回 false */
    public boolean spendBalance(BigDecimal amount, String note) {
        if (amount.signum() <= 0 || balance.compareTo(amount) < 0) return false;
        balance = log(balanceLogs, balance, amount.negate(), note, System.currentTimeMillis());
        return true;
    }

    /** 退款回到余额: 加上 amount 并记一条 */
    public void refundBalance(BigDecimal amount, String note) {
        if (amount.signum() > 0) balance = log(balanceLogs, balance, amount, note, System.currentTimeMillis());
    }

    /** 记一条, 回记录之后的数 */
    static BigDecimal log(List<Log> logs, BigDecimal before, BigDecimal amount, String note, long time) {
        Log l = new Log();
        l.amount = amount;
        l.after = before.add(amount);
        l.note = note;
        l.time = time;
        logs.add(l);
        return l.after;
    }

    /** data.json wallets 里的一个用户 (没有时什么都不做); 日期写成 days_ago, 从现在往前算 */
    void seed(JsonObject o) {
        if (o == null) return;
        long now = System.currentTimeMillis();
        for (JsonElement el : ApiServer.arr(o, "commission")) {
            JsonObject c = el.getAsJsonObject();
            addEntry(c.get("type_name").getAsString(), new BigDecimal(c.get("num").getAsString()),
                    c.has("status") ? c.get("status").getAsInt() : 1, c.get("note").getAsString(),
                    now - c.get("days_ago").getAsLong() * DAY);
        }
        if (o.has("pending")) pending = new BigDecimal(o.get("pending").getAsString());
        for (JsonElement el : ApiServer.arr(o, "balance")) {
            JsonObject b = el.getAsJsonObject();
            balance = log(balanceLogs, balance, new BigDecimal(b.get("money").getAsString()),
                    b.get("note").getAsString(), now - b.get("days_ago").getAsLong() * DAY);
        }
        for (JsonElement el : ApiServer.arr(o, "integral")) {
            JsonObject p = el.getAsJsonObject();
            points = log(pointLogs, points, new BigDecimal(p.get("integral").getAsString()),
                    p.get("note").getAsString(), now - p.get("days_ago").getAsLong() * DAY);
        }
    }
}
