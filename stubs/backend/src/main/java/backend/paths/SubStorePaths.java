package backend.paths;

import backend.Call;
import backend.Reply;
import backend.Routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.imageio.ImageIO;

/**
 * Sub-stores of the clerk's store: list, search, add/edit (with an SMS code sent to the leader's
 * mobile), delete; the store-type dictionary; the packages a sub-store distributes and the pages
 * sharing them (the page lists its query). Seed data in
 * resources/backend/substore.json.
 */
public final class SubStorePaths {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static void register(Routes r) {
        r.on("/dictionary/qryDict.jsps", SubStorePaths::dicts)
                .on("/storeinfo/subStore/listOwnSubStore.jsps", c -> list(c, ""))
                .on("/storeinfo/subStore/searchSubStore.jsps", c -> list(c, c.param("keyword")))
                .on("/storeinfo/subStore/sendSmsCode.jsps", SubStorePaths::sendCode)
                .on("/storeinfo/subStore/addSubStore.jsps", c -> save(c, false))
                .on("/storeinfo/subStore/editSubStore.jsps", c -> save(c, true))
                .on("/storeinfo/subStore/deleteSubStore.jsps", SubStorePaths::delete)
                .on("/order/mobileOrder/getFxCommList.jsps", SubStorePaths::packages)
                .on("/order/mobileOrder/fxQrCodePage.jsps", WebPaths::page)
                .on("/marketing/businessRecommendation/goToHotRecommendPage.jsps", WebPaths::page);
    }

    /** groupId (empty for all). */
    static Object dicts(Call c) {
        JsonArray list = new JsonArray();
        for (JsonElement e : c.store.data("substore").getAsJsonArray("dicts")) {
            if (c.param("groupId").isEmpty() || c.param("groupId").equals(e.getAsJsonObject().get("groupId").getAsString())) {
                list.add(e);
            }
        }
        JsonObject data = new JsonObject();
        data.add("MciSaDict", list);
        return data;
    }

    private static JsonArray stores(Call c) {
        return c.store.data("substore").getAsJsonArray("subStores");
    }

    static synchronized Object list(Call c, String keyword) {
        JsonObject op = c.requireOperator();
        JsonArray list = new JsonArray();
        for (JsonElement e : stores(c)) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("owner").getAsString().equals(op.get("operid").getAsString())
                    && s.get("subStoreName").getAsString().contains(keyword)) {
                list.add(s);
            }
        }
        JsonObject data = new JsonObject();
        storePage(c, data, op.getAsJsonObject("employee").get("storeid").getAsString());
        data.add("subStore", list);
        return data;
    }

    /** mobile: keeps the code it sends, printed where the backend runs. */
    static Object sendCode(Call c) {
        c.requireOperator();
        String mobile = c.require("mobile", "请输入手机号码");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        c.store.smsCodes.put("substore:" + mobile, code);
        System.out.println("[backend] SMS to " + mobile + ": " + code);
        return null;
    }

    /** The form of SubStorePresenter (name, address, leader, idCard, mobile, vcode, storeTypeId, id on edit). */
    static synchronized Object save(Call c, boolean edit) {
        JsonObject op = c.requireOperator();
        String name = c.require("name", "请输入店铺名称");
        String mobile = c.require("mobile", "请输入正确的手机号码");
        if (!c.param("vcode").equals(c.store.smsCodes.get("substore:" + mobile))) {
            return Reply.fail(1, "短信验证码错误");
        }
        c.store.smsCodes.remove("substore:" + mobile);
        JsonObject s = edit ? find(c, c.require("id", "子店不存在")) : new JsonObject();
        if (!edit) {
            s.addProperty("subStoreId", "SS" + (stores(c).size() + 1) + Long.toString(System.nanoTime() % 100000));
            s.addProperty("owner", op.get("operid").getAsString());
            stores(c).add(s);
        }
        s.addProperty("id", s.get("subStoreId").getAsString());
        s.addProperty("subStoreName", name);
        s.addProperty("subStoreAddr", c.param("address"));
        s.addProperty("manager", c.param("leader"));
        s.addProperty("certId", c.param("idCard"));
        s.addProperty("phoneNum", mobile);
        s.addProperty("storeProperty", c.param("storeTypeId"));
        storePage(c, s, s.get("subStoreId").getAsString());
        Reply r = Reply.ok(new JsonObject());
        r.retmsg = edit ? "修改成功" : "添加成功";
        return r;
    }

    /** The (sub-)store's page as qrurl, and its QR code holding that address as qrcode. */
    private static void storePage(Call c, JsonObject o, String storeid) {
        o.addProperty("qrurl", c.url("/businessHsh/hshShop/qshShop/decoration.jsps?storeid=" + storeid));
        o.addProperty("qrcode", qrPng(o.get("qrurl").getAsString()));
    }

    /** A QR code of the text, as the PNG (Base64) the app shows and saves. */
    public static String qrPng(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_BYTE_BINARY);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    img.setRGB(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject find(Call c, String id) {
        for (JsonElement e : stores(c)) {
            if (e.getAsJsonObject().get("subStoreId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new Reply.Refused(Reply.fail(1, "子店不存在"));
    }

    static synchronized Object delete(Call c) {
        c.requireOperator();
        stores(c).remove(find(c, c.require("subStoreId", "子店不存在")));
        Reply r = Reply.ok(new JsonObject());
        r.retmsg = "删除成功";
        return r;
    }

    /** storeId: the sub-store whose packages are shown (empty for the main store); the region's packages, each spec a whole address. */
    static Object packages(Call c) {
        c.requireOperator();
        if (!c.param("storeId").isEmpty()) {
            find(c, c.param("storeId"));
        }
        JsonArray list = c.store.data("substore").getAsJsonArray("packages").deepCopy();
        for (JsonElement e : list) {
            e.getAsJsonObject().addProperty("specurl", c.url(e.getAsJsonObject().get("specurl").getAsString()));
        }
        JsonObject data = new JsonObject();
        data.add("prodList", list);
        return data;
    }
}
