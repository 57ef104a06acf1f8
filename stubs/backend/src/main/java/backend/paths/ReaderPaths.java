package backend.paths;

import backend.Call;
import backend.Reply;
import backend.Routes;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ID-card photo decoding server of the DY readers (/DeCodeCardImage.ashx): the form "key=KEY&wlt=
 * BASE64" of the card's encoded photo is answered with the photo as Base64 text, from the photos
 * this server knows (put in with knowPhoto); an unknown photo or a missing key gives empty text.
 */
public final class ReaderPaths {
    /** Base64 of a card's encoded photo → Base64 of its image. */
    static final Map<String, String> PHOTOS = new ConcurrentHashMap<>();

    public static void register(Routes r) {
        r.on("/DeCodeCardImage.ashx", ReaderPaths::decodeImage);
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
