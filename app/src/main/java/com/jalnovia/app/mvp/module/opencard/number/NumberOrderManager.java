/*
 * Process-wide singleton that holds the state of one number-opening flow. Some of that state lives
 * in memory: the order and number fields, the pay-flow flag, the face-check result, the chosen
 * number info and the shared type list. The NumberBean is kept in the "SP_NUMBER" preference group
 * instead. resumeOpenCardOrder rebuilds that bean from the server order detail, saves it and
 * starts real-name card reading. payForOpenCard charges when needed, reports the payment, then
 * opens the password screen. cancelOrder and buildErrorMessage read the saved bean and face-check
 * result, so the bean must be saved and setFaceCheckResult called before they run.
 */
package com.jalnovia.app.mvp.module.opencard.number;

import android.text.TextUtils;

import app.framework.base.bean2.Spacer;
import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.log.Logger2;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.util.NumberUtils;
import com.jalnovia.app.mvp.util.InputValidator;
import com.jalnovia.app.mvp.model.request.NumberApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.number.NumberListGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.number.NumberOrderDetailGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.number.NumberTypeGsonBean;
import com.jalnovia.app.mvp.model.bean.PayCallbackParams;
import com.jalnovia.app.mvp.module.pay.PaymentManager;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameReadCardActivity;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class NumberOrderManager {
    private String orderId;
    private String serverNumber;
    private String identity;
    private String cardType;
    private boolean inPayFlow = false;
    /**
     * -1 means no other result was recorded; reset restores it. buildErrorMessage maps -1, -2 and
     * -3 to their failure texts.
     */
    private int faceCheckResult = -1;
    private NumberListGsonBean.NumberlistBean.ServnuminfoBean servNumInfo;
    /**
     * Created lazily and handed out by reference; NumberTypeFragment clears and refills this same
     * list, so loaded types outlive any one fragment.
     */
    private List<NumberTypeGsonBean.ItemlistBean> typeList;

    /**
     * Holder idiom: INSTANCE is built when SingletonHolder is first touched, and JVM class
     * initialisation makes that creation happen once across threads.
     */
    public static NumberOrderManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setServerNumber(String serverNumber) {
        this.serverNumber = serverNumber;
    }

    public String getServerNumber() {
        return serverNumber;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getIdentity() {
        return identity;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardType() {
        return cardType;
    }

    public void setInPayFlow(boolean inPayFlow) {
        this.inPayFlow = inPayFlow;
    }

    public boolean isInPayFlow() {
        return inPayFlow;
    }

    public void setServNumInfo(NumberListGsonBean.NumberlistBean.ServnuminfoBean servNumInfo) {
        this.servNumInfo = servNumInfo;
    }

    public NumberListGsonBean.NumberlistBean.ServnuminfoBean getServNumInfo() {
        return servNumInfo;
    }

    public void setFaceCheckResult(int result) {
        faceCheckResult = result;
    }

    public int getFaceCheckResult() {
        return faceCheckResult;
    }

    /**
     * Takes the order id and phone number from the persisted bean, not from the in-memory
     * serverNumber. If nothing was saved, loadNumberBean returns an empty bean and both values are
     * sent as null.
     */
    public void cancelOrder(AppActivity appActivity, HttpResponseListener cancelOrderListener,
                            String reason) {
        Map<String, String> map = new HashMap<>();
        NumberBean bean = NumberOrderManager.getInstance().loadNumberBean();
        map.put("cmccOrderid", bean.getCmccOrderId());
        map.put("serverNumber", bean.getTel());
        map.put("reason", reason);
        Logger2.debug(InputValidator.format(map));
        NumberApi.updateFailOrder(appActivity, cancelOrderListener, map);
    }

    public void saveNumberBean(NumberBean bean) {
        // The bean is stored under a single key in the "SP_NUMBER" group, so a new save replaces
        // the old one and reset wipes it.
        PreferenceStore.getInstance().putObject("SP_NUMBER", "SP_KEY_NUMBER_BEAN", bean);
    }

    public NumberBean loadNumberBean() {
        NumberBean bean = (NumberBean) PreferenceStore.getInstance().getObject("SP_NUMBER",
                "SP_KEY_NUMBER_BEAN", NumberBean.class);
        // Never returns null: a missing or unreadable entry yields a fresh empty NumberBean.
        if (bean == null) {
            bean = new NumberBean();
        }
        return bean;
    }

    /**
     * Clears only the chosen number info, the pay flag, the face-check result and the persisted
     * bean; orderId, serverNumber, identity, cardType and typeList keep their values.
     */
    public void reset() {
        servNumInfo = null;
        inPayFlow = false;
        faceCheckResult = -1;
        PreferenceStore.getInstance().clear("SP_NUMBER");
    }


    public List<NumberTypeGsonBean.ItemlistBean> getTypeList() {
        if (typeList == null)
            typeList = new ArrayList<>();
        return typeList;
    }

    /**
     * 拼接失败原因：[编号]说明。[号码：错误信息]
     * 编号为 -1 时改用人脸核验结果作为编号和说明
     */
    public static String buildErrorMessage(int i, String serverNumber, String error) {
        // Codes other than those listed leave desc empty. For example, i = 0 with number N and no
        // error gives "[0]。[N]".
        String desc = "";
        switch (i) {
            case -1:
                // Code -1 is replaced by the stored face-check result, which becomes both the
                // printed code and the text. For example, a result of -2 gives
                // "[-2]开户失败，人工视频不通过。[N]".
                i = NumberOrderManager.getInstance().getFaceCheckResult();
                switch (i) {
                    case -1:
                        desc = "开户失败，人脸接口不通过";
                        break;
                    case -2:
                        desc = "开户失败，人工视频不通过";
                        break;
                    case -3:
                        desc = "开户失败，人工视频通过，调提交接口失败";
                        break;
                }
                break;
            case 1:
                desc = "认证失败界面，客户取消重新拍照";
                break;
            case 2:
                desc = "认证失败界面，客户取消在线视频";
                break;
            case 3:
                desc = "认证成功界面，客户取消在线视频";
                break;
            case 4:
                desc = "认证失败界面，客户取消现场人工确认";
                break;
            case 5:
                desc = "人工核验界面，客户取消在线视频";
                break;
        }
        // A non-empty error is added after a full-width colon. For example, i = 2 and error E give
        // "[2]认证失败界面，客户取消在线视频。[N：E]".
        return "[" + i + "]" + desc + "。[" + serverNumber
                + (TextUtils.isEmpty(error) ? "" : "：" + error) + "]";
    }

    public static void payForOpenCard(AppActivity appActivity, NumberBean bean) {
        // App orders pay whenever the price is above zero; H5 orders also need needPay. For
        // example, fromH5 true, needPay false and price 50 skips checkout and goes straight to the
        // password screen.
        if (!bean.isFromH5() && bean.getTotalPrice() > 0
                || bean.isFromH5() && bean.isNeedPay() && bean.getTotalPrice() > 0) {
            // PS: 需要付钱

            PayCallbackParams callbackParams = new PayCallbackParams(bean.getCmccOrderId(),
                    NumberUtils.oneDigitFormat.format(bean.getTotalPrice() * 100),
                    "PREPAYWHITECARD");
            PaymentManager.getInstance().startCheckout(
                    appActivity, callbackParams, (isSuccess, paySequence, nopName) -> {
                        // Only success is handled: after a failed or cancelled payment nothing
                        // happens and the activity stays open.
                        if (isSuccess) {
                            // Runs on any server response, without checking it: it opens the
                            // password screen, notifies H5-origin flows through a Spacer event,
                            // and closes this activity.
                            HttpResponseListener updateAfterPaySuccessListener = response -> {
                                NumberPasswordActivity.start(appActivity);
                                if (bean.isFromH5()) {
                                    HermesEventBus.getDefault().post(new Spacer());
                                }
                                appActivity.finish();
                            };
                            Map<String, String> params = new HashMap<>();
                            params.put("outorderid", bean.getOrderId());
                            params.put("payType", paySequence);
                            // Unlike the checkout amount, this sends the price itself as text; for
                            // example, 12.5 is sent as "12.5".
                            params.put("orderAmount", String.valueOf(bean.getTotalPrice()));
                            params.put("paySequence", nopName);
                            NumberApi.updateAfterPaySuccess(
                                    appActivity, updateAfterPaySuccessListener, params);
                        }
                    });
        } else {
            // Nothing to pay, so the flow moves straight on to setting the password.
            NumberPasswordActivity.start(appActivity);
            appActivity.finish();
        }
    }

    //从H5回到app开户
    public static void resumeOpenCardOrder(AppActivity appActivity, JSONObject data) {
        // The order id arrives in "param1". A JSON error leaves it null, and the empty check below
        // then shows the retry toast.
        String cmccOrderId = null;
        try {
            cmccOrderId = data.getString("param1");
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
        if (TextUtils.isEmpty(cmccOrderId)) {
            ToastHelper.getInstance().showLong("本地订单号异常，请重试");
        } else {
            // A separate local is needed because cmccOrderId is assigned twice, so it is not
            // effectively final and cannot be captured by the lambda.
            String orderIdForCallback = cmccOrderId;
            HttpResponseListener getOrderInfoListener = response -> {
                // A response that fails checkResponse is ignored here, with no toast or
                // navigation.
                if (HttpHelper.checkResponse(response)) {
                    NumberOrderDetailGsonBean bean = (NumberOrderDetailGsonBean) response;
                    NumberOrderDetailGsonBean.CmccOderBean cmccOder = bean.getCmccOder();
                    NumberOrderDetailGsonBean.OutorderBean outorder = bean.getOutorder();

                    if (cmccOder == null) {
                        ToastHelper.getInstance().showLong("本地订单信息获取异常，请重试");
                    } else if (outorder == null) {
                        ToastHelper.getInstance().showLong("协同订单信息获取异常，请重试");
                    } else {
                        // Clears the previous persisted bean and flow flags so that no stale state
                        // mixes with the rebuilt order.
                        NumberOrderManager.getInstance().reset();

                        NumberBean numberBean = new NumberBean();
                        List<NumberOrderDetailGsonBean.OutorderBean.OrderDetailsBean> orderDetails = outorder.getOrderDetails();
                        // The first detail with goodstype "1" supplies the package name and goods
                        // id; if none matches, both stay null.
                        if (orderDetails != null && orderDetails.size() > 0) {
                            for (NumberOrderDetailGsonBean.OutorderBean.OrderDetailsBean orderDetail : orderDetails) {
                                if ("1".equals(orderDetail.getGoodstype())) {
                                    numberBean.setPkgName(orderDetail.getGoodsName());
                                    numberBean.setGoodsId(orderDetail.getGoodsId());
                                    break;
                                }
                            }
                        }
                        numberBean.setOrderId(cmccOder.getOutorderid());
                        numberBean.setCmccOrderId(orderIdForCallback);
                        numberBean.setTel(outorder.getServnumber());
                        numberBean.setCardId(outorder.getCerNo());
                        numberBean.setBrand(outorder.getBrand());
                        numberBean.setTotalPrice(cmccOder.getOrderamount());
                        // needPay is true only for order state "6".
                        numberBean.setNeedPay("6".equals(cmccOder.getState()));
                        numberBean.setFromH5(true);
                        Logger2.debug(numberBean.toString());

                        NumberOrderManager.getInstance().saveNumberBean(numberBean);

                        // Card reading starts with the order's phone number and is given
                        // NumberPasswordActivity as the next screen.
                        RealNameReadCardActivity.startPreFeeWhiteCard(
                                appActivity, numberBean.getTel(), NumberPasswordActivity.class);
                    }
                }
            };
            Map<String, String> params = new HashMap<>();
            params.put("cmccOrderid", cmccOrderId);
            NumberApi.checkOrderDetail(appActivity, getOrderInfoListener, params);
        }
    }

    /**
     * The instance is created here and reached only through getInstance.
     */
    private static class SingletonHolder {
        private static final NumberOrderManager INSTANCE = new NumberOrderManager();
    }
}
