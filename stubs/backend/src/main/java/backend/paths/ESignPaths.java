package backend.paths;

import backend.Call;
import backend.Reply;
import backend.Routes;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * E-sign: the business's sign info saved before the form is signed, the sign results, the history
 * a repair starts from, and the e-sign service's order list (gongdanservice). Kept in
 * store.data("esign"): signInfos by businessId, records (sign results) by businessId.
 */
public final class ESignPaths {

    public static void register(Routes r) {
        r.on("/account/storeElectricSign/saveElectronicSignInfo.jsps", ESignPaths::saveSignInfo)
                .on("/account/storeElectricSign/save.jsps", ESignPaths::saveResult)
                .on("/account/storeElectricSign/saveRealNameSign.jsps", ESignPaths::saveResult)
                .on("/account/storeElectricSign/queryESignHistory.jsps", ESignPaths::history)
                .on("/sign/gongdanservice", ESignPaths::service);
    }

    static JsonObject esign(Call c) {
        return c.store.data("esign");
    }

    /** The form's fields as the app built them (ESignParams.buildSignParams), under their businessId. */
    static Object saveSignInfo(Call c) {
        c.requireOperator();
        JsonObject info = new JsonObject();
        for (Map.Entry<String, String> e : c.params.entrySet()) {
            info.addProperty(e.getKey(), e.getValue());
        }
        info.remove("token");
        esign(c).getAsJsonObject("signInfos").add(c.require("businessId", "业务流水号不能为空"), info);
        return null;
    }

    /** The signed form's result for a business (save.jsps, or saveRealNameSign.jsps with crmOrderId). */
    static Object saveResult(Call c) {
        JsonObject op = c.requireOperator();
        String businessId = c.require("businessId", "业务流水号不能为空");
        JsonObject record = new JsonObject();
        for (Map.Entry<String, String> e : c.params.entrySet()) {
            record.addProperty(e.getKey(), e.getValue());
        }
        record.remove("token");
        record.addProperty("crmoperId", op.get("operid").getAsString());
        record.addProperty("orderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        esign(c).getAsJsonObject("records").add(businessId, record);
        return null;
    }

    /**
     * businessId, mciOrderId → the saved sign info (business date as the app's date bean) and the
     * order's sign record; an unknown business answers with neither.
     */
    static Object history(Call c) {
        c.requireOperator();
        JsonObject info = esign(c).getAsJsonObject("signInfos").getAsJsonObject(c.param("businessId"));
        JsonObject data = new JsonObject();
        if (info == null) {
            return data;
        }
        JsonObject signInfo = info.deepCopy();
        JsonObject date = new JsonObject();
        try {
            date.addProperty("milliTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(info.get("bussinessDate").getAsString()).getTime());
        } catch (Exception e) {
            date.addProperty("milliTime", System.currentTimeMillis());
        }
        signInfo.add("bussinessDate", date);
        data.add("eSignInfo", signInfo);
        JsonObject record = new JsonObject();
        record.addProperty("businessId", c.param("businessId"));
        record.addProperty("orderId", c.param("mciOrderId"));
        record.addProperty("orderType", info.has("businessType") ? info.get("businessType").getAsString() : "");
        record.addProperty("custNumber", info.has("mobile") ? info.get("mobile").getAsString() : "");
        record.addProperty("custName", info.has("customerName") ? info.get("customerName").getAsString() : "");
        JsonObject saved = esign(c).getAsJsonObject("records").getAsJsonObject(c.param("businessId"));
        record.addProperty("issucceed", saved != null && "1".equals(saved.get("issucceed").getAsString()) ? 1 : 0);
        data.add("signRecord", record);
        return data;
    }

    /** The e-sign service: GET/POST gongdanservice?action=...; its replies are its own, not the envelope. */
    static Object service(Call c) throws Exception {
        switch (c.param("action")) {
            case "orderupdateQuery":
                return orderList(c);
            default:
                return Reply.Raw.html("unknown action " + c.param("action"));
        }
    }

    /**
     * The signed forms of an area and channel, optionally one business (businessId) or one mobile,
     * both DES-hex as the list screen sends them; the answer {"order": [...]} DES-hex too.
     */
    static Object orderList(Call c) throws Exception {
        String businessId = des(c.param("businessId"), Cipher.DECRYPT_MODE);
        String mobile = des(c.param("mobile"), Cipher.DECRYPT_MODE);
        JsonArray orders = new JsonArray();
        JsonObject infos = esign(c).getAsJsonObject("signInfos");
        for (Map.Entry<String, com.google.gson.JsonElement> e : esign(c).getAsJsonObject("records").entrySet()) {
            JsonObject record = e.getValue().getAsJsonObject();
            JsonObject info = infos.getAsJsonObject(e.getKey());
            if (info == null || !"1".equals(record.get("issucceed").getAsString())
                    || !businessId.isEmpty() && !businessId.equals(e.getKey())
                    || !mobile.isEmpty() && !mobile.equals(info.get("mobile").getAsString())
                    || !c.param("areacode").isEmpty() && !c.param("areacode").equals(str(info, "areaCode"))) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("businessid", e.getKey());
            o.addProperty("gondanid", e.getKey());
            o.addProperty("gongdanname", e.getKey() + ".pdf");
            o.addProperty("customername", str(info, "customerName"));
            o.addProperty("mobile", str(info, "mobile"));
            o.addProperty("businesstype", str(info, "businessType"));
            o.addProperty("bussinessdate", str(info, "bussinessDate"));
            o.addProperty("optcode", str(info, "optCode"));
            o.addProperty("isupdate", "00");
            orders.add(o);
        }
        JsonObject answer = new JsonObject();
        answer.add("order", orders);
        return new Reply.Raw(des(new Gson().toJson(answer), Cipher.ENCRYPT_MODE).getBytes(StandardCharsets.UTF_8), "text/plain;charset=UTF-8");
    }

    static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    /** The e-sign service's DES/ECB with upper-case hex, under the key it shares with the app. */
    static String des(String text, int mode) throws Exception {
        if (text.isEmpty()) {
            return text;
        }
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec("dzfs_key".getBytes(StandardCharsets.UTF_8), "DES"));
        if (mode == Cipher.DECRYPT_MODE) {
            byte[] in = new byte[text.length() / 2];
            for (int i = 0; i < in.length; i++) {
                in[i] = (byte) Integer.parseInt(text.substring(i * 2, i * 2 + 2), 16);
            }
            return new String(cipher.doFinal(in), StandardCharsets.UTF_8);
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }
}
