package backend.paths;

import backend.Call;
import backend.Reply;
import backend.Routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ID-card photo decoding server of the DY readers (/DeCodeCardImage.ashx): the form "key=KEY&wlt=
 * BASE64" of the card's encoded photo is answered with the photo as Base64 text, from the photos
 * this server knows (put in with knowPhoto); an unknown photo or a missing key gives empty text.
 * And the online real-name SDK's server (/front/sdk/sdkrnca!...): the notices of resources
 * backend/sdk.json for a caller (read "1" once that username confirmed one), the confirmations,
 * each notice's page, and the read feedback, kept in the order received under "feedback".
 */
public final class ReaderPaths {
    /** Base64 of a card's encoded photo → Base64 of its image. */
    static final Map<String, String> PHOTOS = new ConcurrentHashMap<>();

    public static void register(Routes r) {
        r.on("/DeCodeCardImage.ashx", ReaderPaths::decodeImage);
        r.on("/front/sdk/sdkrnca!noticeList", ReaderPaths::notices);
        r.on("/front/sdk/sdkrnca!noticeClick", ReaderPaths::noticeClick);
        r.on("/front/sdk/sdkrnca!noticePage", ReaderPaths::noticePage);
        r.on("/front/sdk/sdkrnca!nfcReadFeedback", ReaderPaths::readFeedback);
    }

    /** The notices, each marked read "1" when this username confirmed it, else "0". */
    static JsonObject notices(Call c) {
        JsonObject sdk = c.store.data("sdk");
        JsonElement confirmed = sdk.getAsJsonObject("clicks").get(c.param("username"));
        JsonArray list = new JsonArray();
        for (JsonElement e : sdk.getAsJsonArray("notices")) {
            JsonObject notice = e.getAsJsonObject().deepCopy();
            notice.addProperty("read", confirmed != null && confirmed.getAsJsonArray().contains(notice.get("activityID")) ? "1" : "0");
            list.add(notice);
        }
        JsonObject data = new JsonObject();
        data.add("notices", list);
        return data;
    }

    static Object noticeClick(Call c) {
        JsonObject notice = notice(c, c.require("activityID", "通知不存在"));
        JsonObject clicks = c.store.data("sdk").getAsJsonObject("clicks");
        synchronized (clicks) {
            if (!clicks.has(c.param("username"))) clicks.add(c.param("username"), new JsonArray());
            clicks.getAsJsonArray(c.param("username")).add(notice.get("activityID"));
        }
        return null;
    }

    static Reply.Raw noticePage(Call c) {
        JsonObject notice = notice(c, c.param("activityID"));
        return WebPaths.textPage(notice.get("title").getAsString(), notice.get("content").getAsString());
    }

    static JsonObject notice(Call c, String activityId) {
        for (JsonElement e : c.store.data("sdk").getAsJsonArray("notices")) {
            if (e.getAsJsonObject().get("activityID").getAsString().equals(activityId)) return e.getAsJsonObject();
        }
        throw new Reply.Refused(Reply.fail(1, "通知不存在"));
    }

    /** A read's end as the SDK reports it: its params kept as one record of "feedback". */
    static Object readFeedback(Call c) {
        c.require("transactionID", "缺少流水号");
        JsonObject record = new JsonObject();
        c.params.forEach(record::addProperty);
        JsonArray feedback = c.store.data("sdk").getAsJsonArray("feedback");
        synchronized (feedback) {
            feedback.add(record);
        }
        return null;
    }

    public static void knowPhoto(String encodedBase64, String imageBase64) {
        PHOTOS.put(encodedBase64, imageBase64);
    }

    static Reply.Raw decodeImage(Call c) {
        String key = c.params.get("key");
        String wlt = c.params.get("wlt");
        String image = key == null || key.isEmpty() || wlt == null ? null : PHOTOS.get(wlt);
        return new Reply.Raw((image == null ? "" : image).getBytes(StandardCharsets.UTF_8), "text/plain;charset=UTF-8");
    }
}
