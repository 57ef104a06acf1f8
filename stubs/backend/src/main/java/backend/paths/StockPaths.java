package backend.paths;

import backend.Call;
import backend.Reply;
import backend.Routes;
import backend.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The store's stock (ERP): products, stock in (with IMEIs), shelving, stock out against an order,
 * the stock-in/out records. Seed products and orders in resources/backend/stock.json; what is
 * stocked in is counted per product, and each IMEI is kept until it is shipped.
 */
public final class StockPaths {

    public static void register(Routes r) {
        r.on("/erp/erpInventoryManage/queryProductCategory.jsps", StockPaths::productCategory)
                .on("/erp/erpInventoryManage/checkMobileByImeiNo.jsps", StockPaths::checkImei)
                .on("/erp/erpInventoryManage/stockIn.jsps", StockPaths::stockIn)
                .on("/erp/erpGoodsManage/queryProductInventory.jsps", StockPaths::inventory)
                .on("/erp/erpInventoryManage/queryProductInventoryCount.jsps", StockPaths::inventoryCount)
                .on("/erp/erpInventoryManage/queryDeviceClass.jsps", StockPaths::deviceClasses)
                .on("/erp/erpGoodsManage/shelfAndUnshelfProduct.jsps", StockPaths::shelf)
                .on("/erp/erpGoodsManage/queryStockOrder.jsps", StockPaths::stockOrder)
                .on("/erp/erpGoodsManage/queryMobileByImeiNo.jsps", StockPaths::mobileByImei)
                .on("/erp/erpGoodsManage/stockOut.jsps", StockPaths::stockOut)
                .on("/erp/erpInventoryManage/queryStockinRecords.jsps", c -> records(c, "stockIns"))
                .on("/erp/erpInventoryManage/queryStockoutRecords.jsps", c -> records(c, "stockOuts"));
    }

    private static JsonObject stock(Store s) {
        JsonObject d = s.data("stock");
        for (String k : new String[]{"quantities", "imeis", "shelf"}) {
            if (!d.has(k)) {
                d.add(k, new JsonObject());
            }
        }
        for (String k : new String[]{"stockIns", "stockOuts"}) {
            if (!d.has(k)) {
                d.add(k, new JsonArray());
            }
        }
        return d;
    }

    private static JsonObject product(JsonObject d, String categoryId) {
        for (JsonElement e : d.getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("categoryId").getAsString().equals(categoryId)) {
                return e.getAsJsonObject();
            }
        }
        throw new Reply.Refused(Reply.fail(1, "商品不存在"));
    }

    /** The item's IMEI, or null when it has none (accessories, phones counted without IMEI). */
    private static String imei(JsonObject item) {
        JsonElement e = item.get("imei");
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? null : e.getAsString();
    }

    private static int quantity(JsonObject d, String categoryId) {
        JsonElement q = d.getAsJsonObject("quantities").get(categoryId);
        return q == null ? 0 : q.getAsInt();
    }

    /** Product row as the app's list beans read it, with the stocked quantity and shelf state. */
    private static JsonObject row(JsonObject d, JsonObject p) {
        JsonObject r = p.deepCopy();
        String id = p.get("categoryId").getAsString();
        r.addProperty("stockId", id);
        r.addProperty("publicCategoryId", id);
        r.addProperty("fullName", p.get("productName").getAsString());
        r.addProperty("quantity", quantity(d, id));
        JsonElement shelf = d.getAsJsonObject("shelf").get(id);
        r.addProperty("shelfState", shelf == null ? "0" : shelf.getAsString());
        return r;
    }

    /** productType, pageNo and an optional categoryKeyword; one page holds every match. */
    static synchronized Object productCategory(Call c) {
        c.requireOperator();
        JsonObject d = stock(c.store);
        String type = c.param("productType");
        String key = c.param("categoryKeyword");
        JsonArray list = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if ((type.isEmpty() || type.equals(p.get("productType").getAsString()))
                    && p.get("productName").getAsString().toLowerCase().contains(key.toLowerCase())) {
                list.add(row(d, p));
            }
        }
        JsonObject data = page(c);
        data.addProperty("totalRecords", String.valueOf(list.size()));
        data.add("queryProductCategoryResVOList", list);
        return data;
    }

    private static JsonObject page(Call c) {
        JsonObject data = new JsonObject();
        data.addProperty("pageNo", c.param("pageNo").isEmpty() ? 1 : Integer.parseInt(c.param("pageNo")));
        data.addProperty("pageSize", 20);
        data.addProperty("totalPage", 1);
        return data;
    }

    /** An IMEI must have 15 digits and not be in stock already. */
    static synchronized Object checkImei(Call c) {
        c.requireOperator();
        String imei = c.require("imeiNo", "请输入IMEI");
        if (!imei.matches("\\d{15}")) {
            return Reply.fail(1, "请输入正确的15位IMEI");
        }
        if (stock(c.store).getAsJsonObject("imeis").has(imei)) {
            return Reply.fail(1, "IMEI[" + imei + "]已在库存中");
        }
        return null;
    }

    /**
     * supplier fields, isB2b/recvCode, isAllOnline and stockInDetailsJson (productType, categoryId,
     * fullName, inboundQuantity, unitPrice, imei). Adds to the quantities and keeps the IMEIs; the
     * whole order is refused when one IMEI is already in stock.
     */
    static synchronized Object stockIn(Call c) {
        c.requireOperator();
        JsonObject d = stock(c.store);
        JsonArray details = JsonParser.parseString(c.require("stockInDetailsJson", "请录入商品")).getAsJsonArray();
        if (details.size() == 0) {
            return Reply.fail(1, "请录入商品");
        }
        JsonObject imeis = d.getAsJsonObject("imeis");
        for (JsonElement e : details) {
            JsonObject item = e.getAsJsonObject();
            product(d, item.get("categoryId").getAsString());
            if (imei(item) != null && imeis.has(imei(item))) {
                return Reply.fail(1, "IMEI[" + imei(item) + "]已在库存中");
            }
        }
        String orderNo = "RK" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + d.getAsJsonArray("stockIns").size();
        double total = 0;
        JsonArray rows = new JsonArray();
        for (JsonElement e : details) {
            JsonObject item = e.getAsJsonObject();
            String id = item.get("categoryId").getAsString();
            int n = item.get("inboundQuantity").getAsInt();
            d.getAsJsonObject("quantities").addProperty(id, quantity(d, id) + n);
            if (imei(item) != null) {
                imeis.addProperty(imei(item), id);
            }
            if ("1".equals(c.param("isAllOnline"))) {
                d.getAsJsonObject("shelf").addProperty(id, "1");
            }
            double price = item.has("unitPrice") ? item.get("unitPrice").getAsDouble() : 0;
            total += price * n;
            JsonObject row = new JsonObject();
            row.addProperty("productType", item.get("productType").getAsInt());
            row.addProperty("orderNo", orderNo);
            row.addProperty("categoryId", id);
            row.addProperty("fullName", item.get("fullName").getAsString());
            row.addProperty("stockInNum", n);
            row.addProperty("unitPrice", price);
            row.addProperty("supplier", c.param("supplier"));
            rows.add(row);
        }
        JsonObject record = new JsonObject();
        record.addProperty("orderNo", orderNo);
        record.addProperty("supplier", c.param("supplier"));
        record.addProperty("inboundType", "1".equals(c.param("isB2b")) ? "2" : "1");
        record.addProperty("stockInTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        record.addProperty("totalAmount", String.format("%.2f", total));
        record.add("operatorName", c.requireOperator().get("opername"));
        record.add("data", rows);
        d.getAsJsonArray("stockIns").add(record);
        JsonObject data = new JsonObject();
        data.addProperty("orderNo", orderNo);
        return data;
    }

    /** productType (1 phones, 2 accessories, with an optional classId), split into on/off shelf. */
    static synchronized Object inventory(Call c) {
        c.requireOperator();
        JsonObject d = stock(c.store);
        JsonArray on = new JsonArray();
        JsonArray off = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            String id = p.get("categoryId").getAsString();
            if (!c.param("productType").equals(p.get("productType").getAsString()) || quantity(d, id) == 0
                    || (!c.param("classId").isEmpty() && !c.param("classId").equals(p.has("classId") ? p.get("classId").getAsString() : ""))) {
                continue;
            }
            JsonObject r = row(d, p);
            ("1".equals(r.get("shelfState").getAsString()) ? on : off).add(r);
        }
        JsonObject data = page(c);
        data.add("onLineProdList", on);
        data.add("offLineProdList", off);
        return data;
    }

    static synchronized Object inventoryCount(Call c) {
        c.requireOperator();
        JsonObject d = stock(c.store);
        int n = 0;
        for (java.util.Map.Entry<String, JsonElement> e : d.getAsJsonObject("quantities").entrySet()) {
            n += e.getValue().getAsInt();
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", n);
        return data;
    }

    static Object deviceClasses(Call c) {
        c.requireOperator();
        JsonObject data = new JsonObject();
        data.add("deviceClassResVOList", stock(c.store).get("deviceClasses"));
        return data;
    }

    /** stockId, shelfState (1 on shelf at currentPrice, 0 off); answers the suggested price. */
    static synchronized Object shelf(Call c) {
        c.requireOperator();
        JsonObject d = stock(c.store);
        JsonObject p = product(d, c.require("stockId", "请选择商品"));
        String state = c.require("shelfState", "请选择上下架");
        if ("1".equals(state) && !c.param("currentPrice").isEmpty()) {
            p.addProperty("latestPrice", c.param("currentPrice"));
        }
        d.getAsJsonObject("shelf").addProperty(p.get("categoryId").getAsString(), state);
        JsonObject data = page(c);
        data.addProperty("suggestUnitPrice", p.get("suggestUnitPrice").getAsString());
        return data;
    }

    /** orderId: the order to ship, with the product lines it names. */
    static synchronized Object stockOrder(Call c) {
        c.requireOperator();
        JsonObject d = stock(c.store);
        String orderNo = c.require("orderId", "订单号不能为空");
        for (JsonElement e : d.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("orderNo").getAsString().equals(orderNo)) {
                JsonObject data = new JsonObject();
                data.addProperty("outBizNo", orderNo);
                data.add("customerName", o.get("customerName"));
                data.add("customerLinktel", o.get("customerLinktel"));
                data.add("remark", o.get("remark"));
                JsonArray list = new JsonArray();
                double total = 0;
                for (JsonElement i : o.getAsJsonArray("items")) {
                    JsonObject p = product(d, i.getAsJsonObject().get("categoryId").getAsString());
                    JsonObject line = new JsonObject();
                    line.addProperty("orderId", orderNo);
                    line.add("categoryId", p.get("categoryId"));
                    line.add("prodId", p.get("categoryId"));
                    line.add("fullName", p.get("productName"));
                    line.add("sellPrice", p.get("latestPrice"));
                    line.add("count", i.getAsJsonObject().get("count"));
                    line.addProperty("prodType", p.get("productType").getAsInt());
                    total += p.get("latestPrice").getAsDouble() * i.getAsJsonObject().get("count").getAsInt();
                    list.add(line);
                }
                data.addProperty("totalPrice", String.format("%.2f", total));
                data.add("stockOutProductList", list);
                return data;
            }
        }
        return Reply.fail(1, "订单不存在");
    }

    /** imeiNo: the phone in stock under this IMEI. */
    static synchronized Object mobileByImei(Call c) {
        c.requireOperator();
        JsonObject d = stock(c.store);
        String imei = c.require("imeiNo", "请输入IMEI");
        JsonElement id = d.getAsJsonObject("imeis").get(imei);
        if (id == null) {
            return Reply.fail(1, "IMEI[" + imei + "]不在库存中");
        }
        JsonObject data = row(d, product(d, id.getAsString()));
        data.addProperty("imeiNo", imei);
        data.addProperty("remainQuantity", String.valueOf(quantity(d, id.getAsString())));
        return data;
    }

    /** outBizNo and stockOutDetailsJson (productType, categoryId, quantity, imei): takes the goods out. */
    static synchronized Object stockOut(Call c) {
        c.requireOperator();
        JsonObject d = stock(c.store);
        JsonArray details = JsonParser.parseString(c.require("stockOutDetailsJson", "请录入商品")).getAsJsonArray();
        JsonObject imeis = d.getAsJsonObject("imeis");
        for (JsonElement e : details) {
            JsonObject item = e.getAsJsonObject();
            String id = item.get("categoryId").getAsString();
            if (quantity(d, id) < item.get("quantity").getAsInt()) {
                return Reply.fail(1, item.get("fullName").getAsString() + "库存不足");
            }
            if (imei(item) != null && (!imeis.has(imei(item)) || !id.equals(imeis.get(imei(item)).getAsString()))) {
                return Reply.fail(1, "IMEI[" + imei(item) + "]不在库存中");
            }
        }
        for (JsonElement e : details) {
            JsonObject item = e.getAsJsonObject();
            String id = item.get("categoryId").getAsString();
            d.getAsJsonObject("quantities").addProperty(id, quantity(d, id) - item.get("quantity").getAsInt());
            if (imei(item) != null) {
                imeis.remove(imei(item));
            }
        }
        JsonObject record = new JsonObject();
        record.addProperty("orderNo", c.param("outBizNo"));
        record.addProperty("customerName", c.param("customerName"));
        record.addProperty("stockOutTime", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        record.add("data", details);
        d.getAsJsonArray("stockOuts").add(record);
        return null;
    }

    static synchronized Object records(Call c, String kind) {
        c.requireOperator();
        JsonObject data = page(c);
        data.add("stockIns".equals(kind) ? "queryStockInRecordsResVOList" : "queryStockOutRecordsResVOList", stock(c.store).get(kind));
        return data;
    }
}
