package backend.paths;

import backend.Call;
import backend.Routes;

import com.google.gson.JsonObject;

/** The main screen: the logged-in employee and the notices. */
public final class MainPaths {

    public static void register(Routes r) {
        r.on("/store/currentEmployee.jsps", MainPaths::currentEmployee)
                .on("/mciSaAnnouncement/getAnnouncements.jsps", MainPaths::announcements);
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
}
