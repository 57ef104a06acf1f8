package backend.paths;

import backend.Call;
import backend.Routes;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Switches, server time, version check. */
public final class SysPaths {

    public static void register(Routes r) {
        r.on("/appserver/sys/getSwitch.jsps", c -> c.store.seed.getAsJsonObject("switches").deepCopy())
                .on("/appserver/version/getCurrTime.jsps", SysPaths::currentTime)
                .on("/appserver/versionUpdate/getVersionUpdateInfo.jsps", SysPaths::versionInfo);
    }

    static Object currentTime(Call c) {
        JsonObject data = new JsonObject();
        data.addProperty("currtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return data;
    }

    /**
     * type, versionName, versionCode. The latest version is the seed's, or the caller's own when
     * the seed's is not newer; maxVersion is the latest, so an older app is asked to update.
     */
    static Object versionInfo(Call c) {
        JsonObject data = c.store.seed.getAsJsonObject("version").deepCopy();
        int asked = c.param("versionCode").matches("\\d+") ? Integer.parseInt(c.param("versionCode")) : 0;
        if (data.get("versionCode").getAsInt() < asked) {
            data.addProperty("versionCode", asked);
            data.addProperty("versionName", c.param("versionName"));
        }
        data.addProperty("maxVersion", data.get("versionCode").getAsInt());
        return data;
    }
}
