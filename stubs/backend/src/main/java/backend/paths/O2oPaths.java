package backend.paths;

import backend.Call;
import backend.Reply;
import backend.Routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The O2O store's configuration: the phone models it sells (busiType 1, chosen by model), the brands
 * chosen as a whole (busiType 2), its accessory types, and its hot models (the slots of
 * store.json's hotConfigs, each replaced by or added from a model of the catalog). Seed data in
 * resources/backend/o2o.json; what a submit stores is what the next query answers.
 */
public final class O2oPaths {

    public static void register(Routes r) {
        r.on("/o2o/appConfig/queryBrandConfigByStore.jsps", O2oPaths::brands)
                .on("/o2o/appConfig/queryMobileConfigByStore.jsps", O2oPaths::models)
                .on("/o2o/appConfig/storeMobileConfigSummit.jsps", O2oPaths::modelsSubmit)
                .on("/o2o/appConfig/queryDeviceConfigByStore.jsps", O2oPaths::accessories)
                .on("/o2o/appConfig/storeDeviceConfigSummit.jsps", O2oPaths::accessoriesSubmit)
                .on("/o2o/mciPcHotConfig/queryBrandOfConfig.jsps", O2oPaths::hotBrands)
                .on("/o2o/mciPcHotConfig/queryModelOfConfig.jsps", O2oPaths::hotModels)
                .on("/o2o/mciPcHotConfig/saveHotConfig.jsps", O2oPaths::saveHot);
    }

    private static JsonObject data(Call c) {
        return c.store.data("o2o");
    }

    /** This store's entry of an o2o.json map (phones, brands, accessories). */
    private static JsonArray mine(Call c, String key) {
        return data(c).getAsJsonObject(key).getAsJsonArray(StorePaths.store(c).get("storeid").getAsString());
    }

    private static boolean has(JsonArray ids, String id) {
        for (JsonElement e : ids) {
            if (e.getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    private static Reply saved() {
        Reply r = Reply.ok(new JsonObject());
        r.retmsg = "保存成功";
        return r;
    }

    /** busiType 1: the catalog's brands, chosen when the store sells one of their models; 2: the brands chosen as a whole. */
    static synchronized Object brands(Call c) {
        String busiType = c.require("busiType", "业务类型为空");
        JsonArray list = new JsonArray();
        for (JsonElement e : data(c).getAsJsonArray("models")) {
            JsonObject m = e.getAsJsonObject();
            String brandId = m.get("brandId").getAsString();
            JsonObject brand = null;
            for (JsonElement b : list) {
                brand = brandId.equals(b.getAsJsonObject().get("brandId").getAsString()) ? b.getAsJsonObject() : brand;
            }
            if (brand == null) {
                brand = new JsonObject();
                brand.addProperty("brandId", brandId);
                brand.add("brand", m.get("brand"));
                brand.addProperty("busiType", Integer.parseInt(busiType));
                brand.addProperty("isAreadyChoosed", "2".equals(busiType) && has(mine(c, "brands"), brandId) ? 1 : 0);
                list.add(brand);
            }
            if ("1".equals(busiType) && has(mine(c, "phones"), m.get("modelId").getAsString())) {
                brand.addProperty("isAreadyChoosed", 1);
            }
        }
        JsonObject data = new JsonObject();
        data.add("bandList", list);
        return data;
    }

    /** brandId: its models, each chosen or not. */
    static synchronized Object models(Call c) {
        String brandId = c.require("brandId", "请选择品牌");
        JsonArray list = new JsonArray();
        for (JsonElement e : data(c).getAsJsonArray("models")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            if (m.get("brandId").getAsString().equals(brandId)) {
                m.addProperty("busiType", 1);
                m.addProperty("isAreadyChoosed", has(mine(c, "phones"), m.get("modelId").getAsString()) ? 1 : 0);
                list.add(m);
            }
        }
        JsonObject data = new JsonObject();
        data.add("mciSaPhoneConfigList", list);
        return data;
    }

    /** mciSaPhoneConfigListJson [{isAreadyChoosed, brandId, modelId}], busiType 1 (by model) or 2 (by brand). */
    static synchronized Object modelsSubmit(Call c) {
        boolean byBrand = "2".equals(c.require("busiType", "业务类型为空"));
        JsonArray chosen = mine(c, byBrand ? "brands" : "phones");
        for (JsonElement e : JsonParser.parseString(c.require("mciSaPhoneConfigListJson", "请选择机型")).getAsJsonArray()) {
            JsonObject m = e.getAsJsonObject();
            JsonElement id = m.get(byBrand ? "brandId" : "modelId");
            if (id == null) {
                return Reply.fail(1, byBrand ? "请选择品牌" : "请选择机型");
            }
            chosen.remove(id);
            if (m.get("isAreadyChoosed").getAsInt() == 1) {
                chosen.add(id);
            }
        }
        return saved();
    }

    static synchronized Object accessories(Call c) {
        JsonObject data = new JsonObject();
        data.add("mciSaAccessoryConfigList", mine(c, "accessories").deepCopy());
        return data;
    }

    /** mciSaAccessoryConfigListJson [{isAreadyChoosed, name}]: each accessory type sold or not. */
    static synchronized Object accessoriesSubmit(Call c) {
        for (JsonElement e : JsonParser.parseString(c.require("mciSaAccessoryConfigListJson", "请选择配件")).getAsJsonArray()) {
            for (JsonElement a : mine(c, "accessories")) {
                if (a.getAsJsonObject().get("name").equals(e.getAsJsonObject().get("name"))) {
                    a.getAsJsonObject().add("isAreadyChoosed", e.getAsJsonObject().get("isAreadyChoosed"));
                }
            }
        }
        return saved();
    }

    private static JsonArray hot(Call c) {
        JsonObject all = c.store.data("store").getAsJsonObject("hotConfigs");
        String store = StorePaths.store(c).get("storeid").getAsString();
        if (!all.has(store)) {
            all.add(store, new JsonArray());
        }
        return all.getAsJsonArray(store);
    }

    static synchronized Object hotBrands(Call c) {
        c.requireOperator();
        JsonArray list = new JsonArray();
        for (JsonElement e : data(c).getAsJsonArray("models")) {
            JsonObject b = new JsonObject();
            b.add("BRAND", e.getAsJsonObject().get("brand"));
            b.add("BRANDID", e.getAsJsonObject().get("brandId"));
            if (!list.contains(b)) {
                list.add(b);
            }
        }
        JsonObject data = new JsonObject();
        data.add("brandList", list);
        return data;
    }

    /** brandId: its models, ISCHOOSED 1 for those among the store's hot models. */
    static synchronized Object hotModels(Call c) {
        String brandId = c.require("brandId", "请选择品牌");
        JsonArray list = new JsonArray();
        for (JsonElement e : data(c).getAsJsonArray("models")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("brandId").getAsString().equals(brandId)) {
                JsonObject row = new JsonObject();
                row.add("BRANDID", m.get("brandId"));
                row.add("BRANDNAME", m.get("brand"));
                row.add("MODELID", m.get("modelId"));
                row.add("MODELNO", m.get("modelNo"));
                int chosen = 0;
                for (JsonElement h : hot(c)) {
                    chosen = h.getAsJsonObject().get("MODELID").equals(m.get("modelId")) ? 1 : chosen;
                }
                row.addProperty("ISCHOOSED", chosen);
                list.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("modelList", list);
        return data;
    }

    /** sid (the slot replaced; empty adds one), modelId of the catalog. */
    static synchronized Object saveHot(Call c) {
        String modelId = c.require("modelId", "请选择机型");
        JsonObject model = null;
        for (JsonElement e : data(c).getAsJsonArray("models")) {
            model = e.getAsJsonObject().get("modelId").getAsString().equals(modelId) ? e.getAsJsonObject() : model;
        }
        if (model == null) {
            return Reply.fail(1, "机型不存在");
        }
        JsonArray hot = hot(c);
        JsonObject slot = null;
        int last = 0;
        for (JsonElement h : hot) {
            String sid = h.getAsJsonObject().get("SID").getAsString();
            slot = sid.equals(c.param("sid")) ? h.getAsJsonObject() : slot;
            last = Math.max(last, Integer.parseInt(sid.substring(1)));
        }
        if (slot == null) {
            if (!c.param("sid").isEmpty()) {
                return Reply.fail(1, "热销机型不存在");
            }
            slot = new JsonObject();
            slot.addProperty("SID", "H" + (last + 1));
            slot.add("STOREID", StorePaths.store(c).get("storeid"));
            slot.addProperty("ROWNUM", String.valueOf(hot.size() + 1));
            hot.add(slot);
        }
        slot.add("BRANDID", model.get("brandId"));
        slot.add("BRAND", model.get("brand"));
        slot.add("MODELID", model.get("modelId"));
        slot.add("MODELNO", model.get("modelNo"));
        return saved();
    }
}
