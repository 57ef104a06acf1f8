/*
 * Builds and submits an order from the saved shopping cart. onCreate reads an optional item to
 * preselect, then refreshItems rebuilds the rows list from the cart in a fixed layout, and several
 * methods rely on those fixed positions. Row 0 is the address and row 1 a title. One row per cart
 * item follows from index 2, then a divider, a title, the pay-type row second from last and the
 * total row last. onResume fetches the address list, and setAddressData patches row 0 in place.
 * submitOrder turns the adapter's selected rows into order lines and request parameters, and on
 * success submitListener opens OrderSuccessActivity with both the submitted lines and the server
 * results.
 */
package com.crm.wdsoft.activity.ordering;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.framework.main.holder.HeaderRowHolder;

import com.app.jaf.image.AppImageLoader;
import com.app.jaf.log.Logger2;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.OrderAddressListGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.OrderListBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.OrderShopCarBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.OrderSubmitListGsonBean;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import com.jalnovia.app.mvp.util.InputValidator;
import com.jalnovia.app.mvp.util.ShopCarHelper;
import com.crm.wdsoft.adapter.OrderSubmitAdapter;
import com.crm.wdsoft.activity.common.BaseActivity;
import com.crm.wdsoft.bean.OrderSubmitRec;
import com.google.gson.Gson;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderSubmitActivity extends BaseActivity implements View.OnClickListener, HeaderFooterAdapter.OnItemClickListener {
    private XRecyclerView recyclerView;
    private OrderSubmitAdapter adapter;
    private TextView backButton;
    private TextView titleView;
    /**
     * Item passed in by the caller to preselect; refreshItems uses it once and then clears it.
     */
    private OrderShopCarBean immediateOrder; //立即下单
    /**
     * Sum of quantities over the lines built by buildOrderList; reset to 0 at the start of each
     * build.
     */
    private int totalNum = 0;
    /**
     * Last list built by submitOrder; submitListener forwards it to OrderSuccessActivity, so it
     * must still hold the submitted lines when the response arrives.
     */
    private List<OrderListBean> orderList = new ArrayList<>();
    /**
     * Chosen shipping address; refreshItems and setAddressData keep it non-null exactly when row 0
     * has type 1, which buildOrderList checks before submitOrder reads its fields.
     */
    private OrderAddressListGsonBean.ListOrderAddressInforBean address;
    /**
     * Pay type sent with the order and shown in the pay row; starts at 2 and is replaced by the
     * value OrderPayActivity returns.
     */
    private int payType = 2;

    private void initViews() {
        backButton = (TextView) findViewById(R.id.pc);
        titleView = (TextView) findViewById(R.id.n5);
        titleView.setText(R.string.a1v);
        backButton.setOnClickListener(this);

        // The bottom bar's title and subtitle texts both route their clicks into onClick.
        HeaderRowHolder bottomBar = new HeaderRowHolder(findViewById(R.id.nh));
        bottomBar.getTitleText().setOnClickListener(this);
        bottomBar.getTitleText().setText(getString(R.string.a1l));
        bottomBar.getSubtitleText().setOnClickListener(this);
        bottomBar.getSubtitleText().setText(getString(R.string.a1t));

        findViewById(R.id.ng).setOnClickListener(this);

    }

    private void initRecycler() {
        recyclerView = (XRecyclerView) findViewById(R.id.hr);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Both gestures are turned off; all rows are built locally by refreshItems.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);

        // The adapter receives the items list itself; refreshItems clears and refills that same
        // list object rather than assigning a new one.
        adapter = new OrderSubmitAdapter(this, items, recyclerView);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setImageLoader(AppImageLoader.getInstance(), false, true);
    }

    @Override
    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        // Both asj and ng open the search screen; ask starts submission, which may stop early with
        // a message instead of sending.
        switch (v.getId()) {
            case R.id.pc:
                finish();
                break;
            case R.id.asj:
                startActivity(new Intent(this, OrderSearchActivity.class));
                break;
            case R.id.ng:
                startActivity(new Intent(this, OrderSearchActivity.class));
                break;
            case R.id.ask:
                submitOrder();
                break;
        }
    }

    /**
     * Rows shown by the adapter; the adapter's selected positions are used as indexes into this
     * list.
     */
    private List<OrderSubmitRec> items = new ArrayList<>();

    /**
     * Rebuilds every row from the saved cart, so an edit made directly on a product row is
     * replaced by what the cart holds. It calls adapter.setSelectedPosition without a null check,
     * so the adapter must exist first.
     */
    private void refreshItems() {
        items.clear();

        if (address == null) {
            OrderSubmitRec addr = new OrderSubmitRec(6);
            items.add(addr);
        } else {
            OrderSubmitRec addr = new OrderSubmitRec(1);
            addr.setAddressName(address.getReceiver());
            addr.setAddressTel(address.getReceiverNum());
            addr.setAddressDetail(address.getShipAddress());
            addr.setAddressExtra(address.getDefaultAddr());

            items.add(addr);
        }

        OrderSubmitRec title = new OrderSubmitRec(7);
        items.add(title);

        boolean hasShopCar = false;
        List<OrderShopCarBean> list = ShopCarHelper.loadShopCar(this);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                OrderShopCarBean shopCarBean = list.get(i);
                OrderSubmitRec product = ShopCarHelper.toProductBean(shopCarBean);
                items.add(product);

                if (immediateOrder != null) {
                    if (shopCarBean.getPhoneId().equals(immediateOrder.getPhoneId())
                            && shopCarBean.getProductid().equals(immediateOrder.getProductid())
                            && shopCarBean.getColorId().equals(immediateOrder.getColorId())) {
                        // Cart index i sits at row i + 2 because rows 0 and 1 are the address and
                        // title; the third cart item (i = 2) is row 4.
                        adapter.setSelectedPosition(i + 2);
                    }
                }
            }
            hasShopCar = true;
        }

        // Cleared so later rebuilds, such as after a count change, do not reselect the item.
        immediateOrder = null;

        OrderSubmitRec divider = new OrderSubmitRec(3);
        items.add(divider);

        items.add(title);

        // The pay row ends up second from last and the total row last; updatePrice, onItemClick
        // and onActivityResult find them by those offsets.
        OrderSubmitRec payRec = new OrderSubmitRec(4);
        payRec.setPayType(payType);
        items.add(payRec);

        OrderSubmitRec summary = new OrderSubmitRec(5);
        summary.setTotal(getTotalPrice());
        items.add(summary);

        // With an empty or missing cart the rows are still built, but the list is hidden and the
        // empty view shown.
        if (!hasShopCar) {
            showEmptyView();
        }

        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Sums price times quantity over type-2 rows whose index is selected in the adapter: selected
     * rows priced 10.5 x 2 and 3.0 x 1 give 24.0. Returns 0 when the adapter or its selection list
     * is null.
     */
    private double getTotalPrice() {
        double total = 0;
        if (adapter != null) {
            List<Integer> gList = adapter.getSelectedPositions();
            if (gList != null) {
                for (int i = 0; i < items.size(); i++) {
                    OrderSubmitRec rec = items.get(i);
                    if (rec.getType() == 2) {
                        if (gList.contains(new Integer(i))) {
                            int num = rec.getGoodsNumber();
                            total += rec.getGoodsPrice() * num;
                        }
                    }
                }
            }
        }

        return total;
    }

    /**
     * Hides the list and the jv view and shows the nd view.
     */
    private void showEmptyView() {
        recyclerView.setVisibility(View.INVISIBLE);
        findViewById(R.id.jv).setVisibility(View.INVISIBLE);
        findViewById(R.id.nd).setVisibility(View.VISIBLE);
    }

    private void submitOrder() {
        // buildOrderList returns null after showing its own message when the address or selection
        // is missing, so nothing is sent in that case.
        orderList = buildOrderList();
        if (orderList != null && orderList.size() > 0) {
            Gson gson = new Gson();
            String jsonList = gson.toJson(orderList);
            Map<String, String> params = new HashMap<>();
            params.put("requestOrderListJson", jsonList);
            params.put("payType", String.valueOf(payType));
            // address is non-null here because buildOrderList only returns a list when row 0 has
            // type 1.
            params.put("toaddress", address.getShipAddress());
            params.put("tolinkman", address.getReceiver());
            params.put("totel", address.getReceiverNum());
            params.put("memo", "test");
            // Amount in cents, rounded to the nearest cent: 4099.0 becomes "409900". Item prices are
            // converted the same way in buildOrderList.
            params.put("orderAmount", String.valueOf((int) Math.round(getTotalPrice() * 100)));

            ApiRequests.submitOrderGoods(this, submitListener, params);
            Logger2.debug("result = " + InputValidator.mapToString(params));
        }
    }

    /**
     * Changes a product row's quantity, writes the change to the cart, then rebuilds. With replace
     * false, count is a delta: stored 2 plus count 1 gives 3, and the cart gets 1. With replace
     * true, count minus the stored number becomes both the stored number and the cart amount:
     * count 5 over stored 2 gives 3. A position of -1 does nothing.
     */
    public void updateCount(int position, int count, boolean replace) {
        if (position != -1) {
            OrderSubmitRec rec = items.get(position);
            int newCount;
            if (replace) {
                newCount = count - rec.getGoodsNumber();
                rec.setGoodsNumber(newCount);
            } else {
                newCount = count;
                rec.setGoodsNumber(rec.getGoodsNumber() + count);
            }

            //更新购物车
            OrderShopCarBean shopCarBean = ShopCarHelper.toShopCarBean(rec);
            ShopCarHelper.addToShopCar(this, shopCarBean, newCount);

            // The rebuild reloads every row from the cart, so what addToShopCar stored is what the
            // screen shows afterwards.
            refreshItems();
        }
    }

    /**
     * responseId 0 carries a parsed OrderSubmitListGsonBean; -1 and -2 are request and parse
     * failures shown as toasts; other ids are ignored.
     */
    public HttpResponseListener submitListener = response -> {
        switch (response.responseId) {
            case 0: {
                OrderSubmitListGsonBean bookingApplyforListGsonBean = (OrderSubmitListGsonBean) response;
                // Retcode 0 opens the result screen and closes this one; any other code shows the
                // server message and leaves the order on screen.
                switch (bookingApplyforListGsonBean.getRetcode()) {
                    case 0: {
                        Intent intent = new Intent(this, OrderSuccessActivity.class);
                        ArrayList<OrderSubmitListGsonBean.BookingApplyforListBean> applyList
                                = (ArrayList<OrderSubmitListGsonBean.BookingApplyforListBean>) bookingApplyforListGsonBean.getBookingApplyforList();
                        // Both lists are attached only when the server returned a result list;
                        // casting orderList works because buildOrderList builds an ArrayList.
                        if (applyList != null) {
                            intent.putParcelableArrayListExtra("KEY_SUBMIT_LIST", (ArrayList<? extends Parcelable>) orderList);
                            intent.putParcelableArrayListExtra("KEY_RESULT_LIST", applyList);
                        }
                        startActivity(intent);
                        finish();
                        break;
                    }

                    default:
                        showMessage(bookingApplyforListGsonBean.getRetmsg());
                        break;
                }
                break;
            }

            case -1:
                Toast.makeText(this, "请求失败，网络不好或者服务器不稳定!", Toast.LENGTH_LONG)
                        .show();
                break;
            case -2:
                Toast.makeText(this, "解析数据时发生错误！", Toast.LENGTH_LONG)
                        .show();
                break;
        }
    };

    /**
     * Turns the selected rows into order lines, or returns null after showing a message. Row 0
     * must be a filled address (type 1) and at least one position must be selected. Each selected
     * index is looked up in items, so positions must match the current rows.
     */
    public List<OrderListBean> buildOrderList() {
        totalNum = 0;
        if (items != null) {
            // items.get(0) needs at least one row; refreshItems always adds the address row first.
            OrderSubmitRec rec = items.get(0);
            if (rec != null) {
                if (rec.getType() != 1) {
                    showMessage("请设置正确的收货地址");
                    return null;
                }
            } else {
                showMessage("请设置正确的收货地址");
                return null;
            }

            if (adapter != null) {
                List<Integer> gList = adapter.getSelectedPositions();
                if (gList != null && gList.size() > 0) {
                    // This local list shadows the field; submitOrder stores the returned list into
                    // the field.
                    List<OrderListBean> orderList = new ArrayList<>();
                    for (int i = 0; i < gList.size(); i++) {
                        OrderSubmitRec gRec = items.get(gList.get(i));

                        OrderListBean bean = new OrderListBean();
                        bean.setProductid(gRec.getGoodsProdId());
                        bean.setColorId(gRec.getGoodsColorId());
                        bean.setColorName(gRec.getGoodsColorName());
                        bean.setNum(gRec.getGoodsNumber());
                        // Unit price in cents, with the same rounding as orderAmount.
                        bean.setPrices((int) Math.round(gRec.getGoodsPrice() * 100));
                        bean.setBrandName(gRec.getGoodsBrand());
                        bean.setPhoneId(gRec.getGoodsSpec());
                        bean.setBusioId(gRec.getGoodsSku());
                        orderList.add(bean);
                        totalNum += gRec.getGoodsNumber();
                    }
                    return orderList;
                } else {
                    showMessage("请先选择商品");
                    return null;
                }
            }
        }
        return null;

    }

    /**
     * Recomputes only the total row and redraws, leaving the other rows and the cart untouched.
     */
    public void updatePrice() {
        items.get(items.size() - 1).setTotal(getTotalPrice());
        adapter.notifyDataSetChanged();
    }

    /**
     * Copies into row 0, in place, the first address whose defaultAddr equals "1" ignoring case,
     * or else the first entry. An empty or missing list clears address and turns row 0 back into
     * the type-6 placeholder, which makes buildOrderList refuse to submit.
     */
    private void setAddressData(OrderAddressListGsonBean bean) {
        List<OrderAddressListGsonBean.ListOrderAddressInforBean> addressList = bean.getListOrderAddressInfor();
        if (addressList != null && addressList.size() > 0) {
            boolean hasDefaultAddress = false;
            for(OrderAddressListGsonBean.ListOrderAddressInforBean addr : addressList) {
                if (addr.getDefaultAddr().equalsIgnoreCase("1")) {
                    address = addr;
                    hasDefaultAddress = true;
                    break;
                }
            }

            if (!hasDefaultAddress)
                address = addressList.get(0);

            items.get(0).setType(1);
            items.get(0).setAddressName(address.getReceiver());
            items.get(0).setAddressTel(address.getReceiverNum());
            items.get(0).setAddressDetail(address.getShipAddress());
            items.get(0).setAddressExtra(address.getDefaultAddr());

        } else {
            address = null;
            items.get(0).setType(6);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Same responseId handling as submitListener; a successful address response goes to
     * setAddressData.
     */
    public HttpResponseListener addressListener = response -> {
        switch (response.responseId) {
            case 0: {
                setAddressData((OrderAddressListGsonBean) response);
                break;
            }
            case -1:
                Toast.makeText(this, "请求失败，网络不好或者服务器不稳定!", Toast.LENGTH_LONG)
                        .show();
                break;
            case -2:
                Toast.makeText(this, "解析数据时发生错误！", Toast.LENGTH_LONG)
                        .show();
                break;
        }
    };

    /**
     * The pay row is second from last, so a tap there opens OrderPayActivity with the current
     * total and pay type; the answer returns through onActivityResult under request code 1300.
     */
    @Override
    public void onItemClick(View view, Object data, int position) {
        if (position == items.size() - 2) {
            Intent intent = new Intent(this, OrderPayActivity.class);
            intent.putExtra("KEY_PAY_PRICE", getTotalPrice());
            intent.putExtra("KEY_PAY_TYPE", items.get(items.size() - 2).getPayType());
            startActivityForResult(intent, 1300);
        }
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    /**
     * The dialog is shown only when something is selected, and it reports back through handler.
     */
    public void confirmClear() {
        if (adapter.getSelectedPositions() != null && adapter.getSelectedPositions().size() > 0)
            showConfirmDialog(handler, getString(R.string.a1u), getString(R.string.y4),
                    getString(R.string.y5));
    }

    /**
     * Message 4 removes every selected item from the cart and rebuilds; message 3 only hides the
     * loading indicator; other values are ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4:
                    List<Integer> list = adapter.getSelectedPositions();
                    if (list != null) {
                        // Sorted ascending, then walked from the end, so removeList runs from the
                        // highest row index to the lowest.
                        Collections.sort(list);
                        List<OrderShopCarBean> removeList = new ArrayList<>();
                        for (int i = list.size() - 1; i >= 0; i--) {
                            removeList.add(ShopCarHelper.toShopCarBean(items.get(list.get(i))));
                        }
                        ShopCarHelper.removeFromShopCar(OrderSubmitActivity.this, removeList);

                        // Selection is cleared before the rebuild because its indexes would point
                        // at different rows once the items are gone.
                        adapter.clearSelection();
                        refreshItems();
                    }
                    hideLoading();
                    break;

                case 3:
                    hideLoading();
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing extra falls back to pay type 2; the field is updated so the next rebuild and
        // submission use the chosen type.
        if (requestCode == 1300 && resultCode == RESULT_OK) {
            payType = data.getIntExtra("KEY_PAY_TYPE", 2);
            items.get(items.size() - 2).setPayType(payType);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bb);

        // Optional item to preselect; null when the screen was opened without it.
        immediateOrder = getIntent().getParcelableExtra("KEY_GOODS_order_immediately");
        initViews();
        // initRecycler must run before refreshItems, which calls the adapter directly.
        initRecycler();
        refreshItems();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the address row is refreshed after returning from other
        // screens; until the response arrives, row 0 keeps its current state.
        ApiRequests.getOrderGoodsAddressList(this, addressListener);
    }
}
