package backend.paths;

import static backend.paths.CrmPaths.str;

import backend.Backend;
import backend.Call;
import backend.Crypto;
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
                .on("/sign/gongdanservice", ESignPaths::service)
                .on("/sign/jsp/auditcenterAPP/APPauditOrderQuery.jsp", c -> auditPage(c, "pending"))
                .on("/sign/jsp/auditcenterAPP/APPauditOrderQueryDeal.jsp", c -> auditPage(c, "done"));
    }

    /**
     * The audit centre's page of forms sent back for rectification (pending) or already rectified
     * (done) in the clerk's area: store.data("esign").audits entries {gondanid, businessid,
     * areacode, optcode, mobile, customername, reason, auditState}. Each row carries the OrderInfo JSON
     * its button hands to jsObject.updateOrder, with its business text (businesscontext), where it has
     * none the one saved in its business's sign info, and a button viewing its re-signed form (jsObject.viewOrder).
     */
    static Object auditPage(Call c, String state) {
        StringBuilder html = new StringBuilder("<html><head><title>工单整改</title></head><body><ul>");
        for (com.google.gson.JsonElement e : esign(c).getAsJsonArray("audits")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            if (state.equals(str(a, "auditState")) && c.param("areaCode").equals(str(a, "areacode"))
                    && c.param("OperatorCode").equals(str(a, "optcode"))) {
                JsonObject info = esign(c).getAsJsonObject("signInfos").getAsJsonObject(str(a, "businessid"));
                if (str(a, "businesscontext").isEmpty()) {
                    a.addProperty("businesscontext", info == null ? "" : str(info, "businessContext"));
                }
                String json = new Gson().toJson(a).replace("\"", "&quot;");
                html.append("<li data-order=\"").append(json).append("\">").append(str(a, "mobile")).append(' ')
                        .append(str(a, "customername")).append("：").append(str(a, "reason"))
                        .append(" <button onclick=\"jsObject.updateOrder(this.parentNode.dataset.order)\">补录</button>")
                        .append(" <button onclick=\"jsObject.viewOrder('").append(str(a, "gondanid")).append("','1')\">查看</button></li>");
            }
        }
        return Reply.Raw.html(html.append("</ul></body></html>").toString());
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

    /**
     * The signed form's result for a business (save.jsps, or saveRealNameSign.jsps with crmOrderId);
     * the gongdanId of the form the e-sign service saved for it stays with it.
     */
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
        JsonObject form = esign(c).getAsJsonObject("records").getAsJsonObject(businessId);
        if (form != null && form.has("gongdanId")) {
            record.add("gongdanId", form.get("gongdanId")); // the form the e-sign service saved for it
        }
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
            case "orderquery":
                return savedPdf(c);
            case "faceimages":
                return facePhotos(c);
            case "apptelephone":
                return signature(c);
            case "templateQuery":
                return templates(c);
            case "templateDown":
                return file(c, "/backend/esign/" + c.param("pdfId") + ".pdf", "application/pdf");
            case "downstamp":
                return file(c, "/backend/esign/stamp-" + c.param("areaCode") + ".png", "image/png");
            case "save":
            case "ordersave":
                return saveForm(c);
            default:
                return Reply.Raw.html("unknown action " + c.param("action"));
        }
    }

    /**
     * A signature captured alone (SignActivity): iemi (the devices and phones it is for), value (the
     * MD5 of the picture) and the picture as part upfile; kept under signatures by iemi when the
     * MD5 matches. The answer is the service's upload result ({"sussess", "code", "msg"}).
     */
    static Object signature(Call c) throws Exception {
        byte[] picture = c.files.get("upfile");
        JsonObject answer = new JsonObject();
        String md5 = picture == null ? "" : Crypto.md5(picture);
        boolean ok = picture != null && picture.length > 0 && md5.equalsIgnoreCase(c.param("value")) && !c.param("iemi").isEmpty();
        if (ok) {
            JsonObject signature = new JsonObject();
            signature.addProperty("md5", md5);
            signature.addProperty("size", picture.length);
            if (!esign(c).has("signatures")) {
                esign(c).add("signatures", new JsonObject());
            }
            esign(c).getAsJsonObject("signatures").add(c.param("iemi"), signature);
        }
        answer.addProperty("sussess", ok);
        answer.addProperty("code", ok ? "200" : "500");
        answer.addProperty("msg", ok ? "" : "签名图片校验失败");
        return new Reply.Raw(new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
    }

    /**
     * A signed form's package (part upfile): a zip with the form (dzgd.txt, the form's fields as a
     * query) and its PDFs and photos (kept base64 under contents by name). Kept under forms by
     * gongdanId (the form's own for a re-signed one, DES-hex in the form as the app sends it, else
     * a new one; a 补录's PDF, a whole dzgd.pdf or a cover update.pdf, is kept as update.pdf beside the
     * first signed form's files); its business counts as signed, so the order list shows it. The answer is the
     * upload result as both of its readers take it: {"iCode": 1, "sussess": true, "gongdanId"},
     * iCode 0 and sussess false when the package has no form.
     */
    static Object saveForm(Call c) throws Exception {
        byte[] zip = c.files.get("upfile");
        Map<String, String> form = new java.util.LinkedHashMap<>();
        java.util.List<String> entries = new java.util.ArrayList<>();
        JsonObject contents = new JsonObject();
        if (zip != null) {
            try (java.util.zip.ZipInputStream in = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(zip))) {
                for (java.util.zip.ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    entries.add(e.getName());
                    String name = e.getName().substring(e.getName().lastIndexOf('/') + 1);
                    if (name.matches(".+\\.(pdf|jpg|png)")) {
                        contents.addProperty(name, java.util.Base64.getEncoder().encodeToString(Backend.readAll(in)));
                    } else if (e.getName().endsWith("dzgd.txt")) {
                        for (String pair : new String(Backend.readAll(in), StandardCharsets.UTF_8).split("&")) {
                            int eq = pair.indexOf('=');
                            if (eq > 0) {
                                form.put(pair.substring(0, eq), pair.substring(eq + 1));
                            }
                        }
                    }
                }
            }
        }
        JsonObject answer = new JsonObject();
        String businessId = form.getOrDefault("bussinessIdArr", "");
        if (form.isEmpty() || businessId.isEmpty()) {
            answer.addProperty("iCode", 0);
            answer.addProperty("sussess", false);
            answer.addProperty("msg", "工单数据不完整");
            return new Reply.Raw(new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
        }
        JsonObject forms = esign(c).has("forms") ? esign(c).getAsJsonObject("forms") : new JsonObject();
        esign(c).add("forms", forms);
        String gongdanId = des(form.getOrDefault("gongDanId", ""), Cipher.DECRYPT_MODE);
        if (gongdanId.isEmpty()) {
            gongdanId = "GD" + (10001 + forms.size());
        }
        JsonObject first = forms.getAsJsonObject(gongdanId);
        if ("ordersave".equals(c.param("action")) && first != null) {
            JsonObject update = contents; // a 补录: the first signed form stays the original, its own PDF is the 补录
            contents = first.getAsJsonObject("contents").deepCopy();
            for (Map.Entry<String, com.google.gson.JsonElement> e : update.entrySet()) {
                contents.add("dzgd.pdf".equals(e.getKey()) ? "update.pdf" : e.getKey(), e.getValue());
            }
        }
        JsonObject saved = new Gson().toJsonTree(form).getAsJsonObject();
        saved.add("files", new Gson().toJsonTree(entries));
        saved.add("contents", contents);
        saved.addProperty("action", c.param("action"));
        forms.add(gongdanId, saved);
        JsonObject infos = esign(c).getAsJsonObject("signInfos");
        if (!infos.has(businessId)) {
            JsonObject info = new JsonObject();
            info.addProperty("businessId", businessId);
            info.addProperty("customerName", form.getOrDefault("customerName", ""));
            info.addProperty("mobile", form.getOrDefault("mobile", ""));
            info.addProperty("areaCode", form.getOrDefault("areaCode", ""));
            info.addProperty("bussinessDate", form.getOrDefault("bussinessDate", ""));
            info.addProperty("optCode", form.getOrDefault("optCode", ""));
            info.addProperty("ext3", form.getOrDefault("ext3", ""));
            infos.add(businessId, info);
        }
        JsonObject record = new JsonObject();
        record.addProperty("businessId", businessId);
        record.addProperty("issucceed", "1");
        record.addProperty("gongdanId", gongdanId);
        esign(c).getAsJsonObject("records").add(businessId, record);
        answer.addProperty("iCode", 1);
        answer.addProperty("sussess", true);
        answer.addProperty("code", "200");
        answer.addProperty("gongdanId", gongdanId);
        answer.addProperty("msg", "");
        return new Reply.Raw(new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
    }

    /**
     * The form templates of the business types asked for (bussinessTypes, comma separated): the
     * template ids stored by type, each with its file's name and field positions (templateFiles), with the stamp's MD5 of the area and the photo/sign flags:
     * {"businesstype_isphoto", "businesstype_issign", "imagesmd5", "pdf": [{pdfId, pdfName, position}]}.
     */
    static Object templates(Call c) throws Exception {
        JsonArray pdfs = new JsonArray();
        JsonObject byType = esign(c).getAsJsonObject("templates");
        for (String type : c.param("bussinessTypes").split(",")) {
            for (com.google.gson.JsonElement id : byType.has(type.trim()) ? byType.getAsJsonArray(type.trim()) : new JsonArray()) {
                JsonObject pdf = esign(c).getAsJsonObject("templateFiles").getAsJsonObject(id.getAsString()).deepCopy();
                pdf.add("pdfId", id);
                pdfs.add(pdf);
            }
        }
        JsonObject answer = esign(c).getAsJsonObject("templateFlags").deepCopy();
        byte[] stamp = resource("/backend/esign/stamp-" + c.param("areaCode") + ".png");
        answer.addProperty("imagesmd5", stamp == null ? "" : Crypto.md5(stamp));
        answer.add("pdf", pdfs);
        return new Reply.Raw(new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
    }

    /** A template or stamp file kept with the service; an unknown one answers an error status. */
    static Object file(Call c, String name, String type) throws Exception {
        byte[] bytes = resource(name);
        if (bytes == null) {
            throw new java.io.FileNotFoundException(name);
        }
        return new Reply.Raw(bytes, type);
    }

    /**
     * A saved form's PDF (orderquery: gongDanId DES-hex as the app sends it, isupdate "01" for its 补录 update.pdf
     * where it has one); an unknown form answers an error status.
     */
    static Object savedPdf(Call c) throws Exception {
        JsonObject forms = esign(c).getAsJsonObject("forms");
        JsonObject form = forms == null ? null : forms.getAsJsonObject(des(c.param("gongDanId"), Cipher.DECRYPT_MODE));
        JsonObject contents = form == null || !form.has("contents") ? new JsonObject() : form.getAsJsonObject("contents");
        String name = "01".equals(c.param("isupdate")) && contents.has("update.pdf") ? "update.pdf" : "dzgd.pdf";
        if (!contents.has(name)) {
            throw new java.io.FileNotFoundException("gongdan " + c.param("gongDanId"));
        }
        return new Reply.Raw(java.util.Base64.getDecoder().decode(contents.get(name).getAsString()), "application/pdf");
    }

    /**
     * The photos of a real-name check (faceimages: gongdanId, the serial imageMsgSave answered) or
     * saved with a form (gongdanId), up to three, base64 as imageA..imageC:
     * {"success", "imageA", "imageB", "imageC"}; success false for an unknown form or one without photos.
     */
    static Object facePhotos(Call c) {
        JsonObject forms = esign(c).getAsJsonObject("forms");
        JsonObject form = forms == null ? null : forms.getAsJsonObject(c.param("gongdanId"));
        JsonObject taken = OpenCardPaths.PHOTO_IMAGES.get(c.param("gongdanId"));
        JsonObject answer = taken == null ? new JsonObject() : taken.deepCopy();
        int n = answer.size();
        if (taken == null && form != null && form.has("contents")) {
            for (Map.Entry<String, com.google.gson.JsonElement> e : form.getAsJsonObject("contents").entrySet()) {
                if (!e.getKey().endsWith(".pdf") && n < 3) {
                    answer.add("image" + (char) ('A' + n++), e.getValue());
                }
            }
        }
        answer.addProperty("success", n > 0);
        return new Reply.Raw(new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
    }

    static byte[] resource(String name) throws Exception {
        try (java.io.InputStream in = ESignPaths.class.getResourceAsStream(name)) {
            if (in == null) {
                return null;
            }
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0; ) {
                out.write(b);
            }
            return out.toByteArray();
        }
    }

    /**
     * The signed forms of an area and channel (the business's ext3) whose business day is within
     * bussinessDate..bussinessDate2, optionally one business (businessId) or one mobile, both
     * DES-hex as the list screen sends them, and those with a 补录 (isupdate "01": the saved package holds
     * a 补录 update.pdf) or without (isupdate "00"), when sent. Each
     * form's id (gondanid) is DES-hex, as the app hands it on; the answer {"order": [...]} DES-hex too,
     * without order when none match (the list reads that as no record).
     */
    static Object orderList(Call c) throws Exception {
        String businessId = des(c.param("businessId"), Cipher.DECRYPT_MODE);
        String mobile = des(c.param("mobile"), Cipher.DECRYPT_MODE);
        JsonArray orders = new JsonArray();
        JsonObject infos = esign(c).getAsJsonObject("signInfos");
        JsonObject forms = esign(c).has("forms") ? esign(c).getAsJsonObject("forms") : new JsonObject();
        for (Map.Entry<String, com.google.gson.JsonElement> e : esign(c).getAsJsonObject("records").entrySet()) {
            JsonObject record = e.getValue().getAsJsonObject();
            JsonObject info = infos.getAsJsonObject(e.getKey());
            String gongdanId = record.has("gongdanId") ? record.get("gongdanId").getAsString() : e.getKey();
            JsonObject form = forms.getAsJsonObject(gongdanId);
            String isupdate = form != null && form.has("contents") && form.getAsJsonObject("contents").has("update.pdf") ? "01" : "00";
            if (info == null || !"1".equals(record.get("issucceed").getAsString())
                    || !businessId.isEmpty() && !businessId.equals(e.getKey())
                    || !mobile.isEmpty() && !mobile.equals(info.get("mobile").getAsString())
                    || !c.param("areacode").isEmpty() && !c.param("areacode").equals(str(info, "areaCode"))
                    || !c.param("channelcode").isEmpty() && !c.param("channelcode").equals(str(info, "ext3"))
                    || !inDates(str(info, "bussinessDate"), c.param("bussinessDate"), c.param("bussinessDate2"))
                    || !c.param("isupdate").isEmpty() && !isupdate.equals(c.param("isupdate"))) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("businessid", e.getKey());
            o.addProperty("gondanid", des(gongdanId, Cipher.ENCRYPT_MODE));
            o.addProperty("gongdanname", gongdanId + ".pdf");
            o.addProperty("customername", str(info, "customerName"));
            o.addProperty("mobile", str(info, "mobile"));
            o.addProperty("businesstype", str(info, "businessType"));
            o.addProperty("businesscontext", str(info, "businessContext"));
            o.addProperty("bussinessdate", str(info, "bussinessDate"));
            o.addProperty("optcode", str(info, "optCode"));
            o.addProperty("channelcode", str(info, "ext3"));
            o.addProperty("isupdate", isupdate);
            orders.add(o);
        }
        JsonObject answer = new JsonObject();
        if (orders.size() > 0) {
            answer.add("order", orders);
        }
        return new Reply.Raw(des(new Gson().toJson(answer), Cipher.ENCRYPT_MODE).getBytes(StandardCharsets.UTF_8), "text/plain;charset=UTF-8");
    }

    /** A business date (yyyy-MM-dd HH:mm:ss) on or between the days asked for (yyyy-MM-dd, either may be empty). */
    static boolean inDates(String date, String from, String to) {
        String day = date.length() >= 10 ? date.substring(0, 10) : date;
        return (from.isEmpty() || day.compareTo(from) >= 0) && (to.isEmpty() || day.compareTo(to) <= 0);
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
