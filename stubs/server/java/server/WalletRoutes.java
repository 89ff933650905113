package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Balances of diamonds (zs), gold beans (jd) and K-coins (kb), and their records. */
class WalletRoutes {
    private final Store store;

    WalletRoutes(Backend b) {
        store = b.store;
        b.route("member/getJdAndZsAndKb/", this::balance);
        b.route("zs/ZsjustByUsers/", req -> records(req, "zs", true));
        b.route("zs/listByUsers/", req -> records(req, "zs", false));
        b.route("jd/justByUsers/", req -> records(req, "jd", true));
        b.route("jd/listByUsers/", req -> records(req, "jd", false));
        b.route("kb/listByUsers/", req -> records(req, "kb", false));
    }

    private Object balance(Req req) {
        User u = store.byToken(req.rest);
        if (u == null) {
            return Json.noUser();
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("jd", u.jd);
        m.put("zs", u.zs);
        m.put("kb", u.kb);
        return Json.ok(m);
    }

    /** A page of the user's records in one currency, newest first; {@code gainsOnly} keeps what was earned. */
    private Object records(Req req, String currency, boolean gainsOnly) {
        User u = store.byToken(req.rest);
        if (u == null) {
            return Json.noUser();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Record r : store.records(u, currency)) {
            if (gainsOnly && r.num <= 0) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("type", r.type);
            row.put("msg", r.msg);
            row.put(currency + "Num", "kb".equals(currency) ? (Object) r.num : (Object) (int) r.num);
            row.put("createTime", r.createTime);
            rows.add(row);
        }
        return Json.ok(Json.page(rows, req.intParam("page", 1), req.intParam("pageSize", 10)));
    }
}
