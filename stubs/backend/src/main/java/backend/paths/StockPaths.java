package backend.paths;

import backend.Call;
import backend.Reply;
import backend.Routes;
import backend.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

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
                .on("/erp/erpInventoryManage/queryStockoutRecords.jsps", c -> records(c, "stockOuts"))
                .on("/erp/erpInventoryManage/queryStockinRecordDetail.jsps", c -> recordDetail(c, "stockIns"))
                .on("/erp/erpInventoryManage/querySaleStockOutOrderDetail.jsps", c -> recordDetail(c, "stockOuts"))
                .on("/erp/erpInventoryManage/queryProductInventory.jsps", StockPaths::inventoryList)
                .on("/erp/erpGoodsManage/queryProductInventoryNew.jsps", StockPaths::search)
                .on("/erp/erpGoodsManage/batchUnShelfProduct.jsps", StockPaths::batchUnshelf)
                .on("/erp/productSale/queryProductDetailByCategoryId.jsps", StockPaths::productDetail)
                .on("/ctms/ctms/queryRecvbyCode.jsps", StockPaths::receipts)
                .on("/ctms/ctms/queryRecvbyRecvCode.jsps", StockPaths::receipt)
                .on("/ctms/ctms/updateRecv.jsps", StockPaths::received)
                .on("/erp/erpGoodsManage/queryAllProductClass.jsps", StockPaths::productClasses)
                .on("/erp/erpGoodsManage/addDeviceClass.jsps", StockPaths::addDeviceClass)
                .on("/erp/erpInventoryManage/queryProductBrand.jsps", c -> list(c, "brands", "productBrandResVOList", "brandType"))
                .on("/erp/erpInventoryManage/addProductBrand.jsps", c -> add(c, "brands", "brandId", "brandName", "brandNameEn", "brandType", "logoUrl"))
                .on("/erp/erpInventoryManage/queryProductModel.jsps", c -> list(c, "models", "queryProductModelResVOList", "brandId"))
                .on("/erp/erpInventoryManage/addProductModel.jsps", c -> add(c, "models", "modelId", "modelName", "modelNameEn", "brandId", "productType"))
                .on("/erp/productSale/queryStorageList.jsps", StockPaths::storages)
                .on("/erp/productSale/queryColorList.jsps", StockPaths::colors)
                .on("/erp/erpGoodsManage/addInvetoryProduct.jsps", StockPaths::addProduct);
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

    /** The last stock-in that brought the IMEI in and its line: {record, line}, or null when none did. */
    private static JsonObject[] stockIn(JsonObject d, String imei) {
        JsonObject[] found = null;
        for (JsonElement in : d.getAsJsonArray("stockIns")) {
            for (JsonElement row : in.getAsJsonObject().getAsJsonArray("data")) {
                if (imei.equals(imei(row.getAsJsonObject()))) {
                    found = new JsonObject[]{in.getAsJsonObject(), row.getAsJsonObject()};
                }
            }
        }
        return found;
    }

    private static int quantity(JsonObject d, String categoryId) {
        JsonElement q = d.getAsJsonObject("quantities").get(categoryId);
        return q == null ? 0 : q.getAsInt();
    }

    /** Product row as the app's list beans read it, with the stocked quantity, shelf state and a phone's storage (ramStoreSize). */
    private static JsonObject row(JsonObject d, JsonObject p) {
        JsonObject r = p.deepCopy();
        String id = p.get("categoryId").getAsString();
        r.addProperty("stockId", id);
        r.addProperty("publicCategoryId", id);
        r.addProperty("fullName", p.get("productName").getAsString());
        if (p.has("storageSize")) {
            r.add("ramStoreSize", p.get("storageSize"));
        }
        r.addProperty("quantity", quantity(d, id));
        JsonElement shelf = d.getAsJsonObject("shelf").get(id);
        r.addProperty("shelfState", shelf == null ? "0" : shelf.getAsString());
        return r;
    }

    /**
     * The products on the shelf with quantity, as the shop's product list (getprodspage) reads
     * them: a numeric prodid (1000 + the product's place in the stock), the shelf price, the count.
     */
    static synchronized java.util.List<JsonObject> shelved(Store s) {
        JsonObject d = stock(s);
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        JsonArray products = d.getAsJsonArray("products");
        for (int i = 0; i < products.size(); i++) {
            JsonObject p = products.get(i).getAsJsonObject();
            JsonObject r = row(d, p);
            if ("1".equals(r.get("shelfState").getAsString()) && r.get("quantity").getAsInt() > 0) {
                JsonObject o = new JsonObject();
                o.addProperty("prodid", 1000 + i);
                String name = p.get("productName").getAsString(); // without the colour and storage the app adds
                for (String k : new String[]{"color", "storageSize"}) {
                    name = p.has(k) ? name.replaceAll("\\s*" + java.util.regex.Pattern.quote(p.get(k).getAsString()) + "$", "") : name;
                }
                o.addProperty("prodname", name);
                o.addProperty("brand", p.has("brandName") ? p.get("brandName").getAsString() : "");
                o.addProperty("type", "1".equals(p.get("productType").getAsString()) ? "手机" : "配件");
                o.addProperty("color", p.has("color") ? p.get("color").getAsString() : "");
                o.addProperty("size", p.has("storageSize") ? p.get("storageSize").getAsString() : "");
                o.addProperty("sellprice", p.get("latestPrice").getAsDouble());
                o.addProperty("storenum", r.get("quantity").getAsInt());
                o.addProperty("state", 1);
                out.add(o);
            }
        }
        return out;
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
                    && (p.get("productName").getAsString().toLowerCase().contains(key.toLowerCase()) || p.has("barCode") && p.get("barCode").getAsString().equals(key))) {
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
        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String orderNo = "RK" + time + d.getAsJsonArray("stockIns").size();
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
            if (imei(item) != null) {
                row.addProperty("imei", imei(item));
            }
            rows.add(row);
        }
        JsonObject record = new JsonObject();
        record.addProperty("orderNo", orderNo);
        record.addProperty("supplier", c.param("supplier"));
        record.addProperty("supplierLeader", c.param("supplierLeader"));
        record.addProperty("supplierLeaderMobile", c.param("supplierLeaderMobile"));
        record.addProperty("inboundType", "1".equals(c.param("isB2b")) ? "2" : "1");
        record.addProperty("stockInTime", time);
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

    /** Units in stock: all, phones (productType 1), accessories (2). */
    static synchronized Object inventoryCount(Call c) {
        c.requireOperator();
        JsonObject d = stock(c.store);
        int[] n = new int[3];
        for (java.util.Map.Entry<String, JsonElement> e : d.getAsJsonObject("quantities").entrySet()) {
            n[Integer.parseInt(product(d, e.getKey()).get("productType").getAsString())] += e.getValue().getAsInt();
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalStockQuantity", String.valueOf(n[1] + n[2]));
        data.addProperty("mobileTotalStockQuantity", String.valueOf(n[1]));
        data.addProperty("deviceTotalStockQuantity", String.valueOf(n[2]));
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

    /** orderId: the order to ship, with what is left to ship of each line it names (its count less what the order's stock-outs shipped; none left, no line), each with an empty imeiBeanList. */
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
                Map<String, Integer> shipped = new HashMap<>(); // what the order's stock-outs took, by categoryId
                for (JsonElement out : d.getAsJsonArray("stockOuts")) {
                    if (new JsonPrimitive(orderNo).equals(out.getAsJsonObject().get("outBizNo"))) {
                        for (JsonElement row : out.getAsJsonObject().getAsJsonArray("data")) {
                            shipped.merge(row.getAsJsonObject().get("categoryId").getAsString(), row.getAsJsonObject().get("stockOutNum").getAsInt(), Integer::sum);
                        }
                    }
                }
                double total = 0;
                for (JsonElement i : o.getAsJsonArray("items")) {
                    JsonObject p = product(d, i.getAsJsonObject().get("categoryId").getAsString());
                    int left = i.getAsJsonObject().get("count").getAsInt() - shipped.getOrDefault(p.get("categoryId").getAsString(), 0);
                    if (left <= 0) {
                        continue;
                    }
                    JsonObject line = new JsonObject();
                    line.addProperty("orderId", orderNo);
                    line.add("categoryId", p.get("categoryId"));
                    line.add("prodId", p.get("categoryId"));
                    line.add("fullName", p.get("productName"));
                    line.add("sellPrice", p.get("latestPrice"));
                    line.addProperty("count", left);
                    line.addProperty("prodType", p.get("productType").getAsInt());
                    line.add("imeiBeanList", new JsonArray()); // the IMEIs to ship, which the clerk scans in
                    total += p.get("latestPrice").getAsDouble() * left;
                    list.add(line);
                }
                data.addProperty("totalPrice", String.format("%.2f", total));
                data.add("stockOutProductList", list);
                return data;
            }
        }
        return Reply.fail(1, "订单不存在");
    }

    /** imeiNo: the phone in stock under this IMEI, with the unit price of its stock-in. */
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
        JsonObject[] in = stockIn(d, imei);
        if (in != null) {
            data.addProperty("unitPrice", String.format("%.2f", in[1].get("unitPrice").getAsDouble()));
        }
        return data;
    }

    /** outBizNo and stockOutDetailsJson (productType, categoryId, quantity, imei): takes the goods out under a stock-out number of its own (orderNo), the order's kept as outBizNo. */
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
        double total = 0;
        for (JsonElement e : details) {
            JsonObject item = e.getAsJsonObject();
            String id = item.get("categoryId").getAsString();
            int n = item.get("quantity").getAsInt();
            double price = item.has("outboundPrice") ? item.get("outboundPrice").getAsDouble() : product(d, id).get("latestPrice").getAsDouble();
            d.getAsJsonObject("quantities").addProperty(id, quantity(d, id) - n);
            RewardPaths.sold(c.store, id, item.get("fullName").getAsString(), imei(item), price, n);
            if (imei(item) != null) {
                imeis.remove(imei(item));
            }
            item.addProperty("stockOutNum", n); // the record's line, as the records and their detail read it
            item.addProperty("outboundPrice", String.format("%.2f", price));
            item.addProperty("stockOutPrice", String.format("%.2f", price));
            total += price * n;
        }
        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        JsonObject record = new JsonObject();
        record.addProperty("orderNo", "CK" + time + d.getAsJsonArray("stockOuts").size());
        record.addProperty("outBizNo", c.param("outBizNo"));
        record.addProperty("customerName", c.param("customerName"));
        record.addProperty("customerLinktel", c.param("customerLinktel"));
        record.addProperty("remark", c.param("remark"));
        record.addProperty("totalAmount", String.format("%.2f", total));
        record.addProperty("stockOutTime", time);
        record.add("data", details);
        record.addProperty("storeid", StorePaths.storeId(c)); // the shipping clerk's store, whose sales count it
        d.getAsJsonArray("stockOuts").add(record);
        return null;
    }

    /** The record's time (stored yyyyMMddHHmmss) in milliseconds, as the app's lists read it. */
    private static long millis(JsonObject r) {
        String time = r.has("stockInTime") ? r.get("stockInTime").getAsString() : r.get("stockOutTime").getAsString();
        try {
            return new SimpleDateFormat("yyyyMMddHHmmss").parse(time).getTime();
        } catch (java.text.ParseException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** qMonth (yyyy.MM, this month when not sent): the stock-in or stock-out records of that month. */
    static synchronized Object records(Call c, String kind) {
        c.requireOperator();
        String month = c.param("qMonth").isEmpty() ? new SimpleDateFormat("yyyy.MM").format(new Date()) : c.param("qMonth");
        JsonArray list = new JsonArray();
        for (JsonElement e : stock(c.store).getAsJsonArray(kind)) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            String time = "stockIns".equals(kind) ? "stockInTime" : "stockOutTime";
            if (new SimpleDateFormat("yyyy.MM").format(new Date(millis(r))).equals(month)) {
                r.addProperty(time, String.valueOf(millis(r)));
                list.add(r);
            }
        }
        JsonObject data = page(c);
        data.add("stockIns".equals(kind) ? "queryStockInRecordsResVOList" : "queryStockOutRecordResVOList", list);
        return data;
    }

    /** orderNo: one stock-in or stock-out record with its lines. */
    static synchronized Object recordDetail(Call c, String kind) {
        c.requireOperator();
        String orderNo = c.require("orderNo", "单号不能为空");
        for (JsonElement e : stock(c.store).getAsJsonArray(kind)) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("orderNo").getAsString().equals(orderNo)) {
                JsonObject data = page(c);
                for (String k : new String[]{"orderNo", "supplier", "supplierLeader", "supplierLeaderMobile", "operatorName", "customerName", "customerLinktel", "remark", "totalAmount"}) {
                    if (r.has(k)) {
                        data.add(k, r.get(k));
                    }
                }
                data.addProperty("stockIns".equals(kind) ? "stockInTime" : "stockOutTime", millis(r));
                data.addProperty("totalCount", r.has("totalAmount") ? r.get("totalAmount").getAsString() : "0");
                data.add("stockIns".equals(kind) ? "queryStockInRecordDetailList" : "queryStockOutRecordDetailList", r.get("data"));
                return data;
            }
        }
        return Reply.fail(1, "单据不存在");
    }

    /** productType, optional classId and fullName: the stocked products. */
    static synchronized Object inventoryList(Call c) {
        c.requireOperator();
        JsonObject d = stock(c.store);
        JsonArray list = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            String id = p.get("categoryId").getAsString();
            if (c.param("productType").equals(p.get("productType").getAsString()) && quantity(d, id) > 0
                    && p.get("productName").getAsString().contains(c.param("fullName"))
                    && (c.param("classId").isEmpty() || p.has("classId") && c.param("classId").equals(p.get("classId").getAsString()))) {
                list.add(row(d, p));
            }
        }
        JsonObject data = page(c);
        data.add("queryInventoryDetailList", list);
        return data;
    }

    /** categoryKeyword: every product whose name has it, stocked or not. */
    static synchronized Object search(Call c) {
        c.requireOperator();
        JsonObject d = stock(c.store);
        JsonArray list = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("productName").getAsString().toLowerCase().contains(c.param("categoryKeyword").toLowerCase())) {
                list.add(row(d, e.getAsJsonObject()));
            }
        }
        JsonObject data = page(c);
        data.addProperty("totalRecords", list.size());
        data.add("allProductList", list);
        return data;
    }

    /** stockIds: ids joined by "|", all taken off the shelf. */
    static synchronized Object batchUnshelf(Call c) {
        c.requireOperator();
        JsonObject d = stock(c.store);
        for (String id : c.require("stockIds", "请选择商品").split("\\|")) {
            d.getAsJsonObject("shelf").addProperty(product(d, id).get("categoryId").getAsString(), "0");
        }
        return page(c);
    }

    /**
     * categoryId: the product with the IMEIs it has in stock, each with the order, unit price and
     * time (createTime, milliseconds) of the stock-in that brought it.
     */
    static synchronized Object productDetail(Call c) {
        c.requireOperator();
        JsonObject d = stock(c.store);
        JsonObject p = product(d, c.require("categoryId", "请选择商品"));
        String id = p.get("categoryId").getAsString();
        JsonObject data = row(d, p);
        data.addProperty("currentPrice", p.get("latestPrice").getAsString());
        data.addProperty("stockTotalQuantity", String.valueOf(quantity(d, id)));
        data.addProperty("pageNo", 1);
        data.addProperty("totalPage", 1);
        JsonArray lines = new JsonArray();
        for (java.util.Map.Entry<String, JsonElement> e : d.getAsJsonObject("imeis").entrySet()) {
            if (e.getValue().getAsString().equals(id)) {
                JsonObject line = new JsonObject();
                line.addProperty("imei", e.getKey());
                line.addProperty("remainQuantity", "1");
                JsonObject[] in = stockIn(d, e.getKey());
                if (in != null) {
                    line.add("orderNo", in[1].get("orderNo"));
                    line.addProperty("unitPrice", in[1].get("unitPrice").getAsString());
                    line.addProperty("createTime", String.valueOf(millis(in[0])));
                }
                lines.add(line);
            }
        }
        data.add("queryInventoryDetailResVOList", lines);
        return data;
    }

    private static JsonObject receiptOf(Call c, String recvCode) {
        for (JsonElement e : stock(c.store).getAsJsonArray("receipts")) {
            if (e.getAsJsonObject().get("recvCode").getAsString().equals(recvCode)) {
                return e.getAsJsonObject();
            }
        }
        throw new Reply.Refused(Reply.fail(1, "收货单不存在"));
    }

    /** toOrg: the delivery notes not yet received, as [recvCode, orderCode] pairs. */
    static synchronized Object receipts(Call c) {
        c.requireOperator();
        JsonArray list = new JsonArray();
        for (JsonElement e : stock(c.store).getAsJsonArray("receipts")) {
            JsonObject r = e.getAsJsonObject();
            if ("0".equals(r.get("recvState").getAsString())
                    && (c.param("toOrg").isEmpty() || r.get("toOrg").getAsString().isEmpty() || c.param("toOrg").equals(r.get("toOrg").getAsString()))) {
                JsonArray pair = new JsonArray();
                pair.add(r.get("recvCode"));
                pair.add(r.get("orderCode"));
                list.add(pair);
            }
        }
        JsonObject data = new JsonObject();
        data.add("recvCodeList", list);
        return data;
    }

    static synchronized Object receipt(Call c) {
        c.requireOperator();
        JsonObject data = new JsonObject();
        data.add("Recv", receiptOf(c, c.require("recvCode", "收货单号不能为空")));
        return data;
    }

    /** recvCode: the note is marked received; a note received already is refused. */
    static synchronized Object received(Call c) {
        c.requireOperator();
        JsonObject r = receiptOf(c, c.require("recvCode", "收货单号不能为空"));
        if (!"0".equals(r.get("recvState").getAsString())) {
            return Reply.fail(1, "收货单已入库");
        }
        r.addProperty("recvState", "1");
        return null;
    }

    /** Every product class: phones (classId 1, productType 1), then the accessory classes. */
    static Object productClasses(Call c) {
        c.requireOperator();
        JsonArray list = new JsonArray();
        JsonObject phones = new JsonObject();
        phones.addProperty("classId", "1");
        phones.addProperty("className", "手机");
        list.add(phones);
        list.addAll(stock(c.store).getAsJsonArray("deviceClasses"));
        JsonObject data = new JsonObject();
        data.add("deviceClassResVOList", list);
        return data;
    }

    /** className: a new accessory class; the answer lists them all. */
    static synchronized Object addDeviceClass(Call c) {
        JsonArray classes = stock(c.store).getAsJsonArray("deviceClasses");
        JsonObject k = new JsonObject();
        k.addProperty("classId", "C" + (classes.size() + 1));
        k.addProperty("className", c.require("className", "请输入分类名称"));
        classes.add(k);
        return deviceClasses(c);
    }

    /** The brands or models whose field (brandType, brandId) is the param's, when sent. */
    static synchronized Object list(Call c, String kind, String key, String field) {
        c.requireOperator();
        JsonArray list = new JsonArray();
        for (JsonElement e : stock(c.store).getAsJsonArray(kind)) {
            if (c.param(field).isEmpty() || c.param(field).equals(e.getAsJsonObject().get(field).getAsString())) {
                list.add(e);
            }
        }
        JsonObject data = page(c);
        data.add(key, list);
        return data;
    }

    /** A new brand or model with its fields from the params; a name already there is refused. */
    static synchronized Object add(Call c, String kind, String idKey, String nameKey, String... fields) {
        JsonObject op = c.requireOperator();
        String name = c.require(nameKey, "名称不能为空");
        JsonArray all = stock(c.store).getAsJsonArray(kind);
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get(nameKey).getAsString().equalsIgnoreCase(name)
                    && ("brands".equals(kind) || c.param("brandId").equals(e.getAsJsonObject().get("brandId").getAsString()))) {
                return Reply.fail(1, name + "已存在");
            }
        }
        JsonObject x = new JsonObject();
        x.addProperty(nameKey, name);
        for (String f : fields) {
            x.addProperty(f, c.param(f));
        }
        x.addProperty(idKey, idKey.substring(0, 1).toUpperCase() + (all.size() + 1) + "N");
        x.add("companyId", op.getAsJsonObject("employee").get("storeid")); // the adding clerk's store, as the server assigns it
        x.add("skus", new JsonArray());
        all.add(x);
        return page(c);
    }

    private static JsonObject model(Call c) {
        for (JsonElement e : stock(c.store).getAsJsonArray("models")) {
            if (e.getAsJsonObject().get("modelId").getAsString().equals(c.param("modelId"))) {
                return e.getAsJsonObject();
            }
        }
        throw new Reply.Refused(Reply.fail(1, "型号不存在"));
    }

    static synchronized Object storages(Call c) {
        c.requireOperator();
        JsonArray list = new JsonArray();
        for (JsonElement e : model(c).getAsJsonArray("skus")) {
            if (!list.contains(e.getAsJsonObject().get("storageSize"))) {
                list.add(e.getAsJsonObject().get("storageSize"));
            }
        }
        JsonObject data = new JsonObject();
        data.add("storageList", list);
        return data;
    }

    static synchronized Object colors(Call c) {
        c.requireOperator();
        JsonArray list = new JsonArray();
        for (JsonElement e : model(c).getAsJsonArray("skus")) {
            if (e.getAsJsonObject().get("storageSize").getAsString().equals(c.param("storageSize"))) {
                list.add(e);
            }
        }
        JsonObject data = new JsonObject();
        data.add("colorList", list);
        return data;
    }

    /**
     * productType 1 (a catalogue phone: publicCategoryId names it; a storage or colour new to the
     * model has none and becomes a new catalogue entry of the model) or 2 (an accessory:
     * productName); a phone keeps its brand, model, storage and colour. Answers the new product's
     * categoryId, or the existing one's when it is already listed.
     */
    static synchronized Object addProduct(Call c) {
        c.requireOperator();
        JsonObject d = stock(c.store);
        String type = c.require("productType", "请选择商品类型");
        String id = "1".equals(type) && !c.param("publicCategoryId").isEmpty() ? c.param("publicCategoryId") : "N" + (d.getAsJsonArray("products").size() + 1);
        if ("1".equals(type) && c.param("publicCategoryId").isEmpty()) {
            JsonObject sku = new JsonObject();
            sku.addProperty("storageSize", c.require("storageSize", "请选择内存"));
            sku.addProperty("color", c.require("color", "请选择颜色"));
            sku.addProperty("publicCategoryId", id);
            model(c).getAsJsonArray("skus").add(sku);
        }
        String name = "1".equals(type) ? (c.param("brandName") + " " + c.param("modelName") + " " + c.param("storageSize") + " " + c.param("color")).trim()
                : c.require("productName", "请输入商品名称");
        JsonObject data = new JsonObject();
        for (JsonElement e : d.getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("categoryId").getAsString().equals(id)) {
                data.addProperty("categoryId", id);
                return data;
            }
        }
        JsonObject p = new JsonObject();
        p.addProperty("categoryId", id);
        p.addProperty("productName", name);
        p.addProperty("productType", type);
        if ("1".equals(type)) {
            for (String k : new String[]{"brandName", "modelName", "storageSize", "color"}) {
                p.addProperty(k, c.param(k));
            }
        }
        for (String k : new String[]{"latestPrice", "suggestUnitPrice", "jdSalePrice", "tmSalePrice", "snSalePrice"}) {
            p.addProperty(k, "0.00");
        }
        p.addProperty("hasImage", c.files.containsKey("imageA") || !c.param("imageA").isEmpty());
        d.getAsJsonArray("products").add(p);
        data.addProperty("categoryId", id);
        return data;
    }
}
