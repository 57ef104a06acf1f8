package backend.paths;

import backend.Call;
import backend.Routes;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The web-page entries: the page address configured for each OrderUrl type. */
public final class WebPaths {

    /** The OrderUrl types the menus and hubs open; any other type has no page configured. */
    static final Set<String> PAGE_TYPES = new HashSet<>(Arrays.asList(
            "3", "9", "10", "17", "20", "21", "22", "23", "24", "27", "29", "30"));

    public static void register(Routes r) {
        r.on("/ctms/ctms/getChannelId.jsps", WebPaths::channelUrl);
    }

    /** type n → {"url": a page of this server, "shareUrl": ""}; an unknown type gets url "". */
    static Object channelUrl(Call c) {
        c.requireOperator();
        String type = c.require("type", "type不能为空");
        JsonObject data = new JsonObject();
        data.addProperty("url", PAGE_TYPES.contains(type)
                ? "/businessHsh/ctms/page/channel.jsps?type=" + type + "&amp;fromNative=1" : "");
        data.addProperty("shareUrl", "");
        return data;
    }
}
