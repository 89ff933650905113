package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The paths of the other screens that no area owns: the diet shops by genre (DietTopListActivity),
 * the articles of a category (RecreationActivity, GarmentTopListActivity). Shops are seeded from seed/rest.json.
 */
class RestRoutes {

    /** A shop as DietBean.ResultBean.DietlistBean reads it; genre is the list it is in (1-7). */
    static class Shop {
        int genre;
        String shopname;
        String area;
        String ferture;
        String imgurl = "";
        String weburl = "";
        int price;
        int attention;
    }

    static class Seed {
        Shop[] shops = new Shop[0];
    }

    private final Store store;
    private final List<Shop> shops = new ArrayList<>();

    RestRoutes(Backend b) {
        store = b.store;
        for (Shop s : Json.seed("rest", Seed.class).shops) {
            shops.add(s);
        }
        b.route("diet/find", this::diet);
        b.route("informationall/find/onetype/", this::oneType);
        b.route("informationall/find/", this::garments);
    }

    /** The shops of one genre, a page as DietBean reads it: {pagemax, dietlist}. */
    private Object diet(Req req) {
        int genre = req.intParam("genre", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Shop s : shops) {
            if (s.genre == genre) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("shopname", s.shopname);
                row.put("area", s.area);
                row.put("ferture", s.ferture);
                row.put("imgurl", s.imgurl);
                row.put("weburl", s.weburl);
                row.put("price", s.price);
                row.put("attention", s.attention);
                rows.add(row);
            }
        }
        Map<String, Object> page = Json.page(rows, req.intParam("page", 1), req.intParam("pagesize", 10));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("pagemax", page.get("pages"));
        result.put("dietlist", page.get("list"));
        return Json.ok(result);
    }

    /** The articles filed under a category, newest first, as SelfBean reads them. */
    private Object oneType(Req req) {
        return Json.ok(store.content.articlePage(filedUnder(req.rest), null, req.intParam("page", 1), req.intParam("pagesize", 10)));
    }

    /** The same, as GarmentBean reads them: {pages, list of {weburl, titleImg}}. */
    private Object garments(Req req) {
        Map<String, Object> page = store.content.articlePage(filedUnder(req.rest), null, req.intParam("page", 1), req.intParam("pagesize", 10));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object o : (List<?>) page.get("list")) {
            Map<?, ?> a = (Map<?, ?>) o;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("weburl", a.get("webUrl"));
            row.put("titleImg", a.get("titleImg"));
            rows.add(row);
        }
        page.put("list", rows);
        return Json.ok(page);
    }

    private List<Content.Article> filedUnder(String id) {
        List<Content.Article> list = new ArrayList<>();
        int typeId;
        try {
            typeId = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return list;
        }
        for (Content.Article a : store.content.articles) {
            if (store.content.under(a.typeId, typeId)) {
                list.add(a);
            }
        }
        return list;
    }
}
