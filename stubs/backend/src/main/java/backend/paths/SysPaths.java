package backend.paths;

import backend.Call;
import backend.Reply;
import backend.Routes;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Switches, server time, version check, error reports of refused replies. */
public final class SysPaths {

    public static void register(Routes r) {
        r.on("/appserver/sys/getSwitch.jsps", c -> c.store.seed.getAsJsonObject("switches").deepCopy())
                .on("/appserver/version/getCurrTime.jsps", SysPaths::currentTime)
                .on("/appserver/versionUpdate/getVersionUpdateInfo.jsps", SysPaths::versionInfo)
                .on("/retCodeConf/getErrMsg.jsps", SysPaths::errMsg)
                .on("/retCodeConf/submitErrorReport.jsps", SysPaths::submitErrorReport);
    }

    /** What was refused under the errRegLogId sent (Backend keeps it with each refused reply). */
    static JsonObject errorLog(Call c) {
        c.requireOperator();
        JsonObject log = c.store.errorLogs.get(c.require("errRegLogId", "错误日志编号为空"));
        if (log == null) {
            throw new Reply.Refused(Reply.fail(1, "错误日志不存在"));
        }
        return log;
    }

    /** The refused message logged under the id (errMsg). */
    static Object errMsg(Call c) {
        JsonObject data = new JsonObject();
        data.addProperty("errMsg", errorLog(c).get("errMsg").getAsString());
        return data;
    }

    /** The clerk's report of the refusal, kept with its log: who sent it and when. */
    static Object submitErrorReport(Call c) {
        JsonObject log = errorLog(c);
        JsonObject report = new JsonObject();
        report.addProperty("operid", c.requireOperator().get("operid").getAsString());
        report.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        log.add("report", report);
        return null;
    }

    static Object currentTime(Call c) {
        JsonObject data = new JsonObject();
        data.addProperty("currtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return data;
    }

    /**
     * type, versionName, versionCode. The app keeps the answer as the record of its own version
     * (found again by type, name and code), so the record names the caller's version; maxVersion
     * is the latest (the seed's, or the caller's when the seed's is not newer) and extend1 its name
     * (the app prompts only when it is not its own); the urls and content are the latest's, so an
     * older app is asked to update.
     */
    static Object versionInfo(Call c) {
        JsonObject data = c.store.seed.getAsJsonObject("version").deepCopy();
        int asked = c.param("versionCode").matches("\\d+") ? Integer.parseInt(c.param("versionCode")) : 0;
        data.addProperty("maxVersion", Math.max(data.get("versionCode").getAsInt(), asked));
        data.addProperty("extend1", data.get("versionCode").getAsInt() > asked ? data.get("versionName").getAsString() : c.param("versionName"));
        data.addProperty("type", c.param("type"));
        data.addProperty("versionCode", asked);
        data.addProperty("versionName", c.param("versionName"));
        data.addProperty("fullUrl", c.url(data.get("fullUrl").getAsString()));
        return data;
    }
}
