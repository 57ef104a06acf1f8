package backend.paths;

import backend.Call;
import backend.Routes;
import backend.push.VideoService;

import com.google.gson.JsonObject;

/** Online video real-name check: the token the app opens the video service with. */
public final class VideoPaths {

    public static void register(Routes r, VideoService video) {
        r.on("/sso/onlineVideo/getToken.jsps", c -> token(c, video));
    }

    /**
     * gongdanid (the photo serial), servnum, servtype, opername, idcard, idcardname: a work
     * order at the video service for the logged-in operator, and its token.
     */
    static Object token(Call c, VideoService video) {
        JsonObject op = c.requireOperator();
        JsonObject order = new JsonObject();
        order.addProperty("workOrderId", c.require("gongdanid", "流水号不能为空"));
        order.add("wayId", op.get("wayid"));
        order.add("operId", op.get("operid"));
        order.add("region", op.get("region"));
        order.addProperty("serviceType", c.param("servtype"));
        order.addProperty("serviceNumber", c.param("servnum"));
        order.addProperty("idCard", c.require("idcard", "证件号码不能为空"));
        order.addProperty("idCardName", c.param("idcardname"));
        order.addProperty("state", "new");
        JsonObject data = new JsonObject();
        data.addProperty("onlineToken", video.issueToken(order));
        return data;
    }
}
