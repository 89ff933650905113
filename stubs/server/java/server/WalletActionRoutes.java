package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/** What changes balances from the wallet screens: K-coin exchange, orders, daily sign-in, gift bags, the prize wheel. */
class WalletActionRoutes {
    /** Diamonds one K-coin buys. */
    static final int ZS_PER_KB = 10;
    /** Diamonds one turn of the wheel costs. */
    static final int DRAW_COST = 2;
    static final int SIGN_JD = 10;

    static class GiftBag {
        int id;
        String name;
        int price;
        int jd;
        int zs;
        /** Bought once per user at most. */
        boolean once;
        /** Days from the start after which it can no longer be bought; 0 = no end. */
        int endsInDays;
    }

    static class Prize {
        int prizeId;
        String msg;
        String currency;
        int amount;
        int weight;
    }

    static class Seed {
        GiftBag[] giftBags;
        Prize[] prizes;
    }

    private final Store store;
    private final Seed seed = Json.seed("wallet", Seed.class);
    private final long started;
    private final Random random = new Random();
    private final Set<String> bought = new HashSet<>();
    /** Orders made for the payment provider; nothing pays them here. */
    final List<Map<String, Object>> orders = new ArrayList<>();

    WalletActionRoutes(Backend b) {
        store = b.store;
        started = store.now();
        b.route("member/kb2Zs/", this::kb2Zs);
        b.route("aliPay/payOrderInfo", this::order);
        b.route("sign/SignStatus/", req -> {
            User u = store.byToken(req.rest);
            return u == null ? Json.noUser() : Json.ok(signedToday(u) ? "had sign" : "not sign");
        });
        b.route("sign/dailySign/", this::sign);
        b.route("shareInfo/getNumAboutInfo/", this::todayCounts);
        b.route("giftBag/gbStatus/", this::giftBagStatus);
        b.route("giftBag/all/", this::buyGiftBag);
        b.route("prizeDraw/do/", this::draw);
    }

    private Object kb2Zs(Req req) {
        User u = store.byToken(req.rest);
        if (u == null) {
            return Json.fail(406, "no");
        }
        int kb = req.intParam("kbNum", 0);
        if (kb <= 0 || u.kb < kb) {
            return Json.fail(500, "no");
        }
        store.credit(u, "kb", 2, "兑换钻石", -kb);
        store.credit(u, "zs", 3, "K币兑换", kb * ZS_PER_KB);
        return Json.answer(200, "ok", null);
    }

    /** An order for the payment provider: kept unpaid, its order string returned for the provider's SDK. */
    private Object order(Req req) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("outTradeNo", "order" + (orders.size() + 1));
        o.put("body", req.param("body", ""));
        o.put("subject", req.param("subject", ""));
        o.put("totalAmount", req.param("totalAmount", "0"));
        o.put("paid", false);
        orders.add(o);
        return Json.ok("out_trade_no=" + o.get("outTradeNo") + "&subject=" + o.get("subject")
                + "&total_amount=" + o.get("totalAmount") + "&body=" + o.get("body"));
    }

    private boolean today(long time) {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        return day.format(new Date(time)).equals(day.format(new Date(store.now())));
    }

    private int countToday(User u, int jdType) {
        int n = 0;
        for (Record r : store.records(u, "jd")) {
            if (r.type == jdType && today(r.createTime)) {
                n++;
            }
        }
        return n;
    }

    private boolean signedToday(User u) {
        return countToday(u, 7) > 0;
    }

    private Object sign(Req req) {
        User u = store.byToken(req.rest);
        if (u == null) {
            return Json.noUser();
        }
        if (signedToday(u)) {
            return Json.ok("Sign fail");
        }
        store.credit(u, "jd", 7, "签到奖励", SIGN_JD);
        return Json.ok("Sign success");
    }

    /** Today's counts of gold beans earned by browsing, forwarding and posting. */
    private Object todayCounts(Req req) {
        User u = store.byToken(req.rest);
        if (u == null) {
            return Json.noUser();
        }
        List<Integer> counts = new ArrayList<>();
        counts.add(countToday(u, 9));
        counts.add(countToday(u, 8));
        counts.add(countToday(u, 3));
        return Json.ok(counts);
    }

    private String status(User u, GiftBag bag) {
        if (bag.endsInDays > 0 && store.now() > started + bag.endsInDays * 86400000L) {
            return "activity over";
        }
        return bag.once && bought.contains(u.id + ":" + bag.id) ? "had bought" : "not buy";
    }

    private Object giftBagStatus(Req req) {
        User u = store.byToken(req.rest);
        if (u == null) {
            return Json.noUser();
        }
        List<String> list = new ArrayList<>();
        for (GiftBag bag : seed.giftBags) {
            list.add(status(u, bag));
        }
        return Json.ok(list);
    }

    private Object buyGiftBag(Req req) {
        User u = store.byToken(req.rest);
        if (u == null) {
            return Json.noUser();
        }
        int id = req.intParam("giftBagId", 0);
        for (GiftBag bag : seed.giftBags) {
            if (bag.id != id) {
                continue;
            }
            String status = status(u, bag);
            if (!"not buy".equals(status)) {
                return Json.ok(status);
            }
            if (u.zs < bag.price) {
                return Json.ok("money less");
            }
            store.credit(u, "zs", 6, "购买" + bag.name, -bag.price);
            if (bag.jd > 0) {
                store.credit(u, "jd", 6, bag.name, bag.jd);
            }
            if (bag.zs > 0) {
                store.credit(u, "zs", 2, bag.name, bag.zs);
            }
            bought.add(u.id + ":" + bag.id);
            return Json.ok("buy success");
        }
        return Json.fail(404, "no");
    }

    private Object draw(Req req) {
        User u = store.byToken(req.rest);
        if (u == null) {
            return Json.fail(406, "no");
        }
        if (u.zs < DRAW_COST) {
            return Json.fail(500, "no");
        }
        store.credit(u, "zs", 4, "抽奖", -DRAW_COST);
        int total = 0;
        for (Prize p : seed.prizes) {
            total += p.weight;
        }
        int pick = random.nextInt(total);
        Prize prize = seed.prizes[seed.prizes.length - 1];
        for (Prize p : seed.prizes) {
            pick -= p.weight;
            if (pick < 0) {
                prize = p;
                break;
            }
        }
        if (prize.amount > 0) {
            store.credit(u, prize.currency, 5, "抽奖奖励", prize.amount);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("prizeId", prize.prizeId);
        m.put("msg", prize.msg);
        return Json.ok(m);
    }
}
