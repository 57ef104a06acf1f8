/*
 * Drives number selection and ordering for opening a card. loadNumbers fetches a package's number
 * pool and shows it in a dialog ten numbers at a time. A click looks up the number's discount and
 * then locks the number, and choosing another number first releases the one already held.
 * submitOrder saves the order with the ID card, package and discount data, then hands the
 * resulting NumberBean to NumberOrderManager for payment. The held number lives in the
 * NumberOrderManager singleton, while the groups, group cursor and order IDs stay in this
 * presenter across dialogs, so an order saved once is paid again rather than saved again.
 */
package com.jalnovia.app.mvp.presenter.number;

import android.text.TextUtils;
import android.view.View;

import app.framework.base.constants.GuangdongCity;
import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.util.EnumLookup;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.dialog.WaitDialog;
import com.app.jaf.log.Logger2;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.MobileNumberAdapter;
import com.jalnovia.app.mvp.module.opencard.number.NumberBean;
import com.jalnovia.app.mvp.module.opencard.number.NumberOrderManager;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.jalnovia.app.mvp.util.InputValidator;
import com.jalnovia.app.mvp.model.request.NumberApi;
import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.number.NumberDetailGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.number.NumberListGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.number.NumberOrderGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.number.NumberPackageGsonBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选号下单
 */
public class NumberSelectPresenter extends app.framework.base.ui.ActivityPresenter<NumberDetailContract.NumberDetailView>
{
    /**
     * Filled only by loadNumbers and reused by later dialogs until clearNumberGroups empties it.
     * Every group holds 10 entries except possibly the last.
     */
    private List<List<NumberListGsonBean.NumberlistBean.ServnuminfoBean>> numberGroups;  // 号码池（每组10个号码）
    /**
     * The same list instance is handed to the adapter, so nextNumberGroup refills it in place and
     * the adapter sees the new group after notifyDataSetChanged.
     */
    private List<NumberListGsonBean.NumberlistBean.ServnuminfoBean> currentNumbers;       // 当前号码列表
    /**
     * Index of the group nextNumberGroup will show next. It wraps to 0 after the last group.
     */
    private int groupIndex;                                     // 号码批次
    /**
     * Created lazily by hasPendingOrder or the save callback, and dismissed in onDestroy.
     */
    public WaitDialog progressDialog;                           // 进度等待框
    /**
     * A non-empty value makes submitOrder skip saving and go straight to paying the stored order.
     */
    private String orderId;                                     // 订单ID
    private String cmccOrderId;                                 // CMCC订单ID
    /**
     * Set through setOrderAmount before submitOrder. It is sent in the save request and stored in
     * the NumberBean.
     */
    private double orderAmount;                                 // 订单金额

    public NumberSelectPresenter(AppActivity appActivity, NumberDetailContract.NumberDetailView numberDetailView)
    {
        super(appActivity, numberDetailView);

        numberGroups = new ArrayList<>();
        currentNumbers = new ArrayList<>();
        groupIndex = 0;

        orderId = null;
        cmccOrderId = null;
        orderAmount = 0;
    }

    public void clearNumberGroups()
    {
        numberGroups.clear();
    }

    public void setOrderAmount(double amount)
    {
        orderAmount = amount;
    }

    // 查询可用号码列表
    public void loadNumbers(String commid)
    {
        // The network is queried only when the pool is empty or its first group is empty.
        // Otherwise the cached groups are shown again, continuing from the current groupIndex.
        if (numberGroups.size() == 0 || numberGroups.get(0).size() == 0)
        {
            HttpResponseListener callback = response ->
            {
                if (HttpHelper.checkResponse(response))
                {
                    NumberListGsonBean bean = (NumberListGsonBean) response;

                    List<NumberListGsonBean.NumberlistBean.ServnuminfoBean> numberList = bean.getNumberlist().getServnuminfo();
                    if (numberList == null || numberList.size() == 0)
                    {
                        ToastHelper.getInstance().showLong("号码列表为空");
                        return;
                    }

                    // The cursor is reset so the new pool is shown from its first group.
                    groupIndex = 0;
                    numberGroups.clear();
                    int size = numberList.size();

                    // Integer division gives the number of full groups. For example, 23 numbers
                    // give 2 groups covering indices 0–9 and 10–19.
                    for (int i = 0; i < size / 10; i++)
                    {
                        List<NumberListGsonBean.NumberlistBean.ServnuminfoBean> group = new ArrayList<>();
                        for (int j = 0; j < 10; j++)
                        {
                            group.add(numberList.get(i * 10 + j));
                        }
                        numberGroups.add(group);
                    }

                    // The leftover entries form one short final group. For 23 numbers, remain is
                    // 3, so indices 20–22 become the third group.
                    int remain = numberList.size() % 10;
                    if (remain != 0)
                    {
                        List<NumberListGsonBean.NumberlistBean.ServnuminfoBean> group = new ArrayList<>();
                        for (int i = 0; i < remain; i++)
                        {
                            group.add(numberList.get(size - remain + i));
                        }
                        numberGroups.add(group);
                    }

                    // Only reached when the list is non-empty, so showNumberDialog always finds at
                    // least one group.
                    showNumberDialog();
                }
            };

            Map<String, String> params = new HashMap<>();
            params.put("commid", commid);       // 套餐编码

            NumberApi.getNewNumberList(getActivity(), callback, params);
        }
        else
        {
            showNumberDialog();
        }
    }

    // 展示号码选择框
    private void showNumberDialog()
    {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dt, null);
        XRecyclerView xRecyclerView = view.findViewById(R.id.vb);
        MobileNumberAdapter adapter = new MobileNumberAdapter(getActivity(), currentNumbers);
        // A click branches on whether a number is already held. With none held, the number's
        // discount is queried and the number is then locked. With one held, it is released first
        // and the new number is processed in the release callback.
        adapter.setOnItemClickListener((view1, object, position) ->
        {
            final NumberListGsonBean.NumberlistBean.ServnuminfoBean serv = currentNumbers.get(position);

            if (NumberOrderManager.getInstance().getServNumInfo() == null)
            {
                queryDiscount(serv);    // 查询套餐优惠
            }
            else
            {
                selectNumber(serv);     // 释放已选号码后重新选择
            }
        });
        RecyclerViewHelper.setupGridList(getActivity(), xRecyclerView, adapter, 2);

        // The first group is loaded into currentNumbers before the dialog opens. The adapter
        // already holds that list, so it shows this group without a separate notify.
        nextNumberGroup();

        getDialogManager().setTitle("请你选择号码").setConfirmText("换一批").setContentView(view).setItemListener(which ->
        {
            // A which of -1 closes the dialog, and a which of 0 rotates to the next group and
            // refreshes the grid. Other values are ignored.
            if (which == -1)
            {
                getDialogManager().dismiss();
            }
            else if (which == 0)
            {
                nextNumberGroup();
                adapter.notifyDataSetChanged();
            }
        }).show();
    }

    // 获取下一组号码
    private void nextNumberGroup()
    {
        // The list is cleared and refilled in place rather than replaced, because the adapter
        // keeps a reference to it.
        currentNumbers.clear();
        currentNumbers.addAll(numberGroups.get(groupIndex));
        groupIndex++;
        // Wraps around. With 3 groups, repeated calls show groups 0, 1, 2, 0, 1 and so on.
        if (groupIndex == numberGroups.size())
            groupIndex = 0;
    }

    // 查询已选择号码的优惠信息
    private void queryDiscount(NumberListGsonBean.NumberlistBean.ServnuminfoBean serv)
    {
        HttpResponseListener callback = response ->
        {
            if (HttpHelper.checkResponse(response))
            {
                NumberDetailGsonBean detailBean = (NumberDetailGsonBean) response;

                NumberDetailGsonBean.DiscountBean discountBean = detailBean.getDiscount();    // 号码附加优惠
                // Without discount data the number is never locked, so the flow stops here with
                // only a toast.
                if (discountBean == null)
                {
                    ToastHelper.getInstance().showLong("查询套餐优惠失败");
                    return;
                }

                // Locking happens only after the discount is known, so showNumberDetail always
                // receives a non-null discount.
                confirmNumber(serv, discountBean);
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("sid", serv.getMobileno());  // 手机号码

        NumberApi.getNumberDiscountDetail(getActivity(), callback, params);
    }

    // 选择号码
    private void confirmNumber(NumberListGsonBean.NumberlistBean.ServnuminfoBean serv, NumberDetailGsonBean.DiscountBean discount)
    {
        final String num = serv.getMobileno();

        HttpResponseListener responseListener = response ->
        {
            if (HttpHelper.checkResponse(response))
            {
                // The number is recorded as held only after the lock request is accepted. That
                // value is what later click handling and submitOrder read.
                NumberOrderManager.getInstance().setServNumInfo(serv);
                getDialogManager().dismiss();
                getView().showNumberDetail(serv, discount);
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("mobileno", num);                            // 手机号码
        NumberApi.lockNumber(getActivity(), responseListener, params);
    }

    // 释放号码
    public void selectNumber(NumberListGsonBean.NumberlistBean.ServnuminfoBean serv)
    {
        // Runs after the release request returns, whatever its outcome, for the first two
        // branches. Only the last branch checks the response before clearing the held number and
        // starting queryDiscount for the new one.
        HttpResponseListener callback = response ->
        {
            // A null argument is used to release the held number and then close the activity.
            if (serv == null)
            {
                getActivity().finish();
            }
            else if ("-1".equals(serv.getMobileno()))
            {
                NumberOrderManager.getInstance().setServNumInfo((NumberListGsonBean.NumberlistBean.ServnuminfoBean) null);
                getView().clearSelectedNumber();
            }
            else
            {
                if (HttpHelper.checkResponse(response))
                {
                    NumberOrderManager.getInstance().setServNumInfo((NumberListGsonBean.NumberlistBean.ServnuminfoBean) null);
                    getView().clearSelectedNumber();
                    queryDiscount(serv); // 查询套餐优惠
                }
            }
        };

        Map<String, String> params = new HashMap<>();
        // The release targets the currently held number, not the argument. A number must therefore
        // be held whenever this method is called.
        params.put("mobileno", NumberOrderManager.getInstance().getServNumInfo().getMobileno());    // 手机号码

        NumberApi.releaseNumber(getActivity(), callback, params);
    }

    // 订单检查
    private boolean hasPendingOrder()
    {
        // An order ID left over from an earlier successful save means that order still exists.
        // Paying it again avoids creating a second order.
        if (!TextUtils.isEmpty(orderId))
        {
            if (progressDialog == null)
            {
                progressDialog = new WaitDialog(getActivity());
            }
            progressDialog.show();
            // 已存在订单时，直接对其发起支付
            NumberOrderManager.payForOpenCard(getActivity(), NumberOrderManager.getInstance().loadNumberBean());

            return true;
        }

        return false;
    }

    // 确认下单
    public void submitOrder(IdCard idCard, String serviceTel, String brand, NumberPackageGsonBean.ItemListBean.BusinessinfoBean orderItem,
                            NumberDetailGsonBean.DiscountBean.InfosBean infosBean)
    {
        if (hasPendingOrder()) return;

        HttpResponseListener callback = response ->
        {
            if (HttpHelper.checkResponse(response))
            {
                NumberOrderGsonBean orderBean = (NumberOrderGsonBean) response;
                // orderId is stored before the checks. When cmccOrderId is empty it is cleared
                // again, so a later submitOrder saves again instead of going to payment.
                orderId = orderBean.getOrderid();
                cmccOrderId = orderBean.getCmccOrderid();

                // Here orderId stays empty, so a later submitOrder saves again.
                if (TextUtils.isEmpty(orderId))
                {
                    ToastHelper.getInstance().showLong("入库成功，协同订单ID为空");
                    return;
                }

                if (TextUtils.isEmpty(cmccOrderId))
                {
                    ToastHelper.getInstance().showLong("入库成功，本地订单ID为空");
                    orderId = null;
                    return;
                }

                // The bean combines the response IDs with the held number, the selected package
                // and orderAmount. It is saved before payment starts so that hasPendingOrder can
                // reload it on a later attempt.
                NumberBean bean = new NumberBean();
                bean.setOrderId(orderId);
                bean.setCmccOrderId(cmccOrderId);
                bean.setTel(NumberOrderManager.getInstance().getServNumInfo().getMobileno());
                bean.setCardId(null);
                bean.setBrand(brand);
                bean.setPkgName(orderItem.getPackagename());
                bean.setGoodsId(orderItem.getPackagecode());
                bean.setTotalPrice(orderAmount);
                bean.setFromH5(false);

                NumberOrderManager.getInstance().saveNumberBean(bean);
                getView().showOrderResult(true);

                // The ID card is persisted under fixed preference keys only after the order is
                // saved successfully.
                PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_ID_CARD", idCard);

                if (progressDialog == null)
                {
                    progressDialog = new WaitDialog(getActivity());
                }
                progressDialog.show();

                NumberOrderManager.payForOpenCard(getActivity(), bean);
            }
            else
            {
                getView().showOrderResult(false);
            }
        };

        // The held number's region is first looked up as a city name. If that fails, the region
        // stored in the login TokenLoginBean is looked up as a city code.
        GuangdongCity city = EnumLookup.findByName(NumberOrderManager.getInstance().getServNumInfo().getRegion()); // 出售地名 or 出售地code
        if (city == null)
        {
            TokenLoginBean tokenLoginBean = (TokenLoginBean) PreferenceStore.getInstance().get("BEAN", "TokenLoginBean", TokenLoginBean.class);
            city = EnumLookup.findByCode(tokenLoginBean.getRegion());
        }

        Map<String, String> params = new HashMap<>();
        // The raw region string is sent as the area code, while areaName comes from the resolved
        // city.
        params.put("areaCode", NumberOrderManager.getInstance().getServNumInfo().getRegion());     // 地区编码
        params.put("areaName", city.getName());     // 地区名称
        params.put("servnumber", NumberOrderManager.getInstance().getServNumInfo().getMobileno());  // 服务号码
        params.put("userName", idCard.idName);      // 用户姓名
        params.put("brand", brand);                 // 受理品牌
        // String concatenation of the double, so 50 becomes "50.0".
        params.put("orderAmount", orderAmount + "");   // 订单金额
        params.put("deductCash", "");
        params.put("telno", serviceTel);            // 联系号码
        params.put("cerNo", idCard.idCardNo);       // 证件号码
        params.put("cerType", "5");                 // 证件类型
        params.put("mainprodid", orderItem.getPackagecode());       // 套餐id
        params.put("mainprodname", orderItem.getPackagename());     // 套餐名称
        // Without a chosen discount offer, the goods fields are sent empty and the monthly charge
        // is sent as "0".
        params.put("goodsId", infosBean == null ? "" : infosBean.getSolutionid());      // 商品id
        params.put("goodsName", infosBean == null ? "" : infosBean.getSolutionname());  // 商品名称
        params.put("charge", infosBean == null ? "0" : infosBean.getAccount());         // 商品月租

        Logger2.debug(InputValidator.mapToString(params));

        NumberApi.saveOrder(getActivity(), callback, params);
    }

    // Presenter销毁时调用
    @Override
    public void onDestroy()
    {
        // The wait dialog shown before payment is dismissed here so it does not outlive the
        // presenter.
        if (progressDialog != null)
        {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
