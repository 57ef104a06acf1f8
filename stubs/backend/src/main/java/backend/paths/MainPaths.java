package backend.paths;

import backend.Call;
import backend.Reply;
import backend.Routes;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The main screen: the logged-in employee and the notices. */
public final class MainPaths {

    public static void register(Routes r) {
        r.on("/store/currentEmployee.jsps", MainPaths::currentEmployee)
                .on("/mciSaAnnouncement/getAnnouncements.jsps", MainPaths::announcements)
                .on("/mciSaAnnouncement/detail.jsps", MainPaths::announcement)
                .on("/mciSaAnnouncement/list.jsps", MainPaths::announcementList);
    }

    static Object currentEmployee(Call c) {
        JsonObject data = new JsonObject();
        data.add("employee", c.requireOperator().get("employee"));
        return data;
    }

    /** code (business id) and fetchFirst (page) are taken; every seed notice is answered. */
    static Object announcements(Call c) {
        c.requireOperator();
        JsonObject data = new JsonObject();
        data.add("announcements", c.store.seed.get("announcements"));
        return data;
    }

    /** id: that notice's title and text. */
    static Object announcement(Call c) {
        for (JsonElement e : c.store.seed.getAsJsonArray("announcements")) {
            JsonObject notice = e.getAsJsonObject();
            if (notice.get("id").getAsString().equals(c.param("id"))) {
                return WebPaths.textPage(notice.get("announceName").getAsString(), notice.get("announceDetail").getAsString());
            }
        }
        return WebPaths.plainPage(c, "公告不存在");
    }

    /** Every notice, each a link to its detail page. */
    static Object announcementList(Call c) {
        StringBuilder html = new StringBuilder("<html><body><ul>");
        for (JsonElement e : c.store.seed.getAsJsonArray("announcements")) {
            JsonObject notice = e.getAsJsonObject();
            html.append("<li><a href=\"").append(c.url("/businessHsh/hshShop/mciSaAnnouncement/detail.jsps?id=" + notice.get("id").getAsString()))
                    .append("\">").append(notice.get("announceName").getAsString()).append("</a></li>");
        }
        return Reply.Raw.html(html.append("</ul></body></html>").toString());
    }
}
