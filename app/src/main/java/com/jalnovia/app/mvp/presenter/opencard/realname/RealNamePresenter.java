/*
 * Builds request maps for several real-name verification and card-opening submissions from the ID
 * card, store and contact data held in PreferenceStore. It sends each map through its own API and
 * routes the server's answer to RealNameTipActivity or to follow-up pages. Every submission except
 * the gov user collection shares realNameCallback, which branches on the return code, the
 * resultSet value and the photo attempt count. That callback may call handleRealNameResult or
 * checkManualVerify, and the latter makes a second request for a switch config before choosing a
 * tip. The regLogId field is written by the response handlers and read whenever a tip page starts,
 * and every submission except the gov collection writes its map under KEY_SP_AUTH_MAP before
 * sending.
 */
package com.jalnovia.app.mvp.presenter.opencard.realname;

import android.text.TextUtils;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.data.StringConfig;
import com.app.jaf.log.Logger2;
import com.app.jaf.nohttp.HttpResponse;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.model.bean.gsonbean.CurrentStoreGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.gov.GovUserGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.realName.RealNameGetSwitchConfigGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.realName.RealNameGsonBean;
import com.jalnovia.app.mvp.model.request.ChangeCardApi;
import com.jalnovia.app.mvp.model.request.GotoneApi;
import com.jalnovia.app.mvp.model.request.GovBusinessApi;
import com.jalnovia.app.mvp.model.request.IotApi;
import com.jalnovia.app.mvp.model.request.RealNameApi;
import com.jalnovia.app.mvp.model.request.ShopApi;
import com.jalnovia.app.mvp.module.opencard.comeback.ComebackParams;
import com.jalnovia.app.mvp.module.opencard.gov.GovBean;
import com.jalnovia.app.mvp.module.opencard.gov.GovCache;
import com.jalnovia.app.mvp.module.opencard.number.NumberBean;
import com.jalnovia.app.mvp.module.opencard.number.NumberOrderManager;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameManager;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameTipActivity;
import com.jalnovia.app.mvp.module.opencard.sim.SimOpenCardManager;
import com.jalnovia.app.mvp.module.opencard.sim.SimOpenData;
import com.jalnovia.app.mvp.prefs.StoreCache;

import java.util.HashMap;
import java.util.Map;

/**
 * Every public method is an entry point from the view and returns nothing. Results arrive later
 * through the listeners.
 */
public class RealNamePresenter extends ActivityPresenter<RealNameContract.RealNameView> {

    /**
     * Holds the error registration log id from the latest response handled by realNameCallback or
     * by the gov user callback. It is passed to every RealNameTipActivity start, so each callback
     * assigns it before opening any tip.
     */
    private String regLogId;
    /**
     * Shared listener for faceVerify, realNameInstall, checkEwayFacePhoto, register,
     * realNameAndOpenAccount, openAccount and both shop face-photo checks. A response that fails
     * isValidResponse is dropped with no UI change.
     */
    private HttpResponseListener realNameCallback = new HttpResponseListener() {
        @Override
        public void onResponse(HttpResponse response) {

            if (HttpHelper.isValidResponse(response)) {
                RealNameGsonBean dbRealName = (RealNameGsonBean) response;
                int retCode = dbRealName.getRetcode();
                // regLogId is updated before branching. That way every tip started below,
                // including those from handleRealNameResult and from the later switch-config
                // callback, carries this response's id.
                regLogId = dbRealName.getErrRegLogId();
                if (retCode == 0) {
                    // 清空存放的base64内容
                    PreferenceStore.getInstance().put("RECORD_BASE64", "KEY_SP_FACE_BITMAP_FRONT", "");
                    PreferenceStore.getInstance().put("RECORD_BASE64", "KEY_SP_FACE_BITMAP_BACK", "");

                    // The order id is stored and the result routed only when saveCustId reports
                    // success. If it returns false, the callback ends without opening any page.
                    boolean isSaveSuccess = RealNameManager.getInstance().saveCustId(dbRealName.getResultSet());
                    if (isSaveSuccess) {
                        // A null or empty CRM order id is stored as an empty string, never as
                        // null.
                        String orderId = TextUtils.isEmpty(dbRealName.getCrmOrderId()) ? "" : dbRealName.getCrmOrderId();
                        PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_CRM_ORDER_ID", orderId);
                        handleRealNameResult(true, dbRealName);
                    }
                } else {
                    String resultSet = dbRealName.getResultSet();
                    // An empty or "0" resultSet takes the video branch. Any other value is treated
                    // as a photo failure and checked against the attempt limit.
                    if (TextUtils.isEmpty(resultSet) || "0".equals(resultSet)) {
                        // A missing canVideo counts as false, and only the value 1 allows video.
                        // Video also needs isRegisterType to be true.
                        boolean canVideo = dbRealName.getCanVideo() == null ? false : (dbRealName.getCanVideo() == 1);
                        boolean isVideoAllow = RealNameManager.getInstance().isRegisterType() && canVideo;
                        if (isVideoAllow) {
                            // The flag is written before choosing between tip mode 4 and the
                            // manual-verify lookup, so both paths find it set.
                            PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_IS_985558", true);
                            if (RealNameManager.getInstance().shouldShowSpot()) {
                                RealNameTipActivity.start(getActivity(), 4, dbRealName.getRemindType(), dbRealName.getRetmsg(), dbRealName.getGuideWord(), regLogId);
                            } else {
                                checkManualVerify(false, dbRealName);
                            }
                        } else {
                            // Without video permission the flow ends at a mode -1 tip showing the
                            // server's message and guide word.
                            RealNameTipActivity.start(getActivity(), -1, dbRealName.getRemindType(), dbRealName.getRetmsg(), dbRealName.getGuideWord(), regLogId);
                        }
                    } else {
                        // A null times counts as 0. For example, times 3 with getPhotoTimes() of 3
                        // takes the limit branch, while times 1 with a limit of 3 stores 1 and
                        // offers another attempt through mode 1.
                        int uploadPhotoTimes = dbRealName.getTimes() == null ? 0 : dbRealName.getTimes();
                        int maxTimes = RealNameManager.getInstance().getPhotoTimes();
                        if (uploadPhotoTimes >= maxTimes) {
                            // At the limit, shouldShowSpot decides between tip mode 4 and
                            // handleRealNameResult with isSuccess false.
                            if (RealNameManager.getInstance().shouldShowSpot()) {
                                RealNameTipActivity.start(getActivity(), 4, dbRealName.getRemindType(), dbRealName.getRetmsg(), dbRealName.getGuideWord(), regLogId);
                            } else {
                                handleRealNameResult(false, dbRealName);
                            }
                        } else {
                            // The server's count is saved so the next submit method reads it back
                            // from KEY_SP_REGISTER_TIMES and sends it with the retry.
                            PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_REGISTER_TIMES", uploadPhotoTimes);
                            RealNameTipActivity.start(getActivity(), 1, dbRealName.getRemindType(), dbRealName.getRetmsg(), dbRealName.getGuideWord(), regLogId);
                        }
                    }
                }
            }
        }

    };

    public RealNamePresenter(AppActivity context, RealNameContract.RealNameView view) {
        super(context, view);
    }

    /**
     * Routes a final outcome by the special-type flag. Success outside special type goes to the
     * family, success or tip pages, and failure in special type ends at mode -1. The two remaining
     * combinations depend on isOnlineRequired.
     */
    private void handleRealNameResult(boolean isSuccess, RealNameGsonBean dbRealName) {

        if (isSuccess && !RealNameManager.getInstance().isSpecialType()) {

            // tryOpenFamilyPage is tried first. When it returns false, openSuccessPage is tried,
            // and the mode 0 tip opens only if both return false.
            boolean isFamily = RealNameManager.getInstance().tryOpenFamilyPage(getActivity());
            if (!isFamily) {

                boolean isFillInfo = RealNameManager.getInstance().openSuccessPage(getActivity(), dbRealName);
                if (!isFillInfo) {
                    RealNameTipActivity.start(getActivity(), 0, dbRealName.getRemindType(), dbRealName.getRetmsg(), dbRealName.getGuideWord(), regLogId);
                }
            }
        } else if (!isSuccess && RealNameManager.getInstance().isSpecialType()) {
            RealNameTipActivity.start(getActivity(), -1, dbRealName.getRemindType(), dbRealName.getRetmsg(), dbRealName.getGuideWord(), regLogId);
        } else {
            // Reached for success in special type or failure outside it. When online checking is
            // required, the choice is handed to the switch-config request.
            if (RealNameManager.getInstance().isOnlineRequired()) {
                checkManualVerify(isSuccess, dbRealName);
            } else {
                // On success the guide word comes from config key Tr0008, with the given fallback
                // text, instead of from the response. On failure the response's own guide word is
                // kept.
                String guideWord = isSuccess
                        ? StringConfig.getInstance().getString("Tr0008", "当前业务不允许在线视频")
                        : dbRealName.getGuideWord();
                RealNameTipActivity.start(getActivity(), -1, dbRealName.getRemindType(), dbRealName.getRetmsg(), guideWord, regLogId);
            }
        }
    }

    /**
     * Builds the face-verification map shared by submitAuth, submitSimCardOpen and
     * submitNumberOpen. It returns null with a toast when no ID card is stored, and null with no
     * toast when requireStore yields no store, so callers must stop on null.
     */
    private Map<String, String> buildAuthMap(String bussType) {
        Map<String, String> result = new HashMap<>();
        IdCard idCard = PreferenceStore.getInstance().getObject("SP_REAL_NAME_INFO",
                "KEY_SP_ID_CARD", IdCard.class);
        IdCard managerCard = PreferenceStore.getInstance().getObject("SP_REAL_NAME_INFO",
                "KEY_SP_ID_CARD_MANAGER", IdCard.class);

        if (idCard == null) {
            ToastHelper.getInstance().showByKey("Pe0004", "身份信息错误，请重新扫描身份证");
            return null;
        }
        String officeTel = PreferenceStore.getInstance().getString("hsh_config", "employee_tel");
        String accountId = PreferenceStore.getInstance().getString("hsh_config", "H5_AccountId", "");
        CurrentStoreGsonBean recordStore = StoreCache.getInstance().requireStore();
        if (recordStore == null) {
            return null;
        }
        String region = recordStore.getStore().getRegion();
        // The ID card birthday becomes a dash-separated date through the three replacements. For
        // example, 1990年01月02日 becomes 1990-01-02.
        String birthday = idCard.idBorn;
        birthday = birthday.replace("年", "-");
        birthday = birthday.replace("月", "-");
        birthday = birthday.replace("日", "");

        result.put("officeTel", officeTel);//工号电话号码
        result.put("mobileNo", PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_TEL_CURRENT_USER"));//用户电话号码
        result.put("custName", idCard.idName);
        // 男 maps to "1" and 女 to "0". Any other value leaves custGender out of the map entirely.
        if ("男".equals(idCard.idSex)) {
            result.put("custGender", "1");
        } else if ("女".equals(idCard.idSex)) {
            result.put("custGender", "0");
        }
        result.put("custNation", idCard.idNation);
        result.put("custBirth", birthday);
        result.put("custCertId", idCard.idCardNo);
        result.put("custCertType", "5");
        result.put("custCertAddr", idCard.idAddress);
        result.put("custIssuingAuthority", idCard.idPolice);//签发机关
        result.put("custCertValiddate", idCard.idTimeBegin);//证件生效日期
        result.put("custCertExpdate", idCard.idTimeEnd);//证件失效日期
        // chkFaceType starts as CustFace and is overwritten below when a delegate card exists,
        // since the map keeps one value per key.
        result.put("chkFaceType", "CustFace");//本人比对CustFace,代办比对DelegateFace
        result.put("ipAddr", "");//不传值
        result.put("region", region);//受理地市
        result.put("accountId", accountId);//	操作员id
        // A stored manager card switches the request to delegate handling. The same stored face id
        // then goes to delegateFaceId instead of custFaceId.
        if (managerCard == null) {
            //hasDelegate： 0 本人办理，1 代理办理
            result.put("hasDelegate", "0");
            result.put("custFaceId", PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_IMAGE_RETURN_NUMBER"));
        } else {

            result.put("hasDelegate", "1");
            result.put("delegateName", managerCard.idName);
            result.put("delegateCertId", managerCard.idCardNo);
            result.put("delegateCertType", "5");
            result.put("delegateCertAddr", managerCard.idAddress);
            result.put("delegatePhone", PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_TEL_MANAGER_USER"));
            result.put("delegateFaceId", PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_IMAGE_RETURN_NUMBER"));
            result.put("chkFaceType", "DelegateFace");
        }
        // Sim and number opening pass an empty bussType, which is still sent as a key.
        result.put("bussType", bussType);
        result.put("issameregion", RealNameApi.getSameRegion());
        return result;
    }

    /**
     * Asks the server through getSwitchConfig, with the operator account id, whether manual
     * verification is on, then opens a tip chosen from that answer and isSuccess. isSuccess and
     * dbRealName are captured from the caller, while regLogId is read from the field when the
     * response arrives.
     */
    private void checkManualVerify(boolean isSuccess, RealNameGsonBean dbRealName) {
        HttpResponseListener realNameSwitchCallback = new HttpResponseListener() {
            @Override
            public void onResponse(HttpResponse response) {

                if (HttpHelper.isValidResponse(response)) {
                    RealNameGetSwitchConfigGsonBean realNameSwitchGsonBean = (RealNameGetSwitchConfigGsonBean) response;
                    int retCode = realNameSwitchGsonBean.getRetcode();

                    if (retCode == 0) {
                        // Manual verification counts as enabled only when the return code is 0 and
                        // resultSet is exactly "1". It then opens mode 3 after success and mode 2
                        // after failure.
                        String modeName = realNameSwitchGsonBean.getResultSet();
                        if (!TextUtils.isEmpty(modeName)) {

                            if (modeName.equals("1")) {
                                if (isSuccess) {
                                    RealNameTipActivity.start(getActivity(), 3, dbRealName.getRemindType(), dbRealName.getRetmsg(), dbRealName.getGuideWord(), regLogId);
                                } else {
                                    RealNameTipActivity.start(getActivity(), 2, dbRealName.getRemindType(), dbRealName.getRetmsg(), dbRealName.getGuideWord(), regLogId);
                                }
                                // The return skips the disabled fallback below.
                                return;
                            }
                        }
                    }
                    // Any other valid answer ends at mode -1: a non-zero code, an empty resultSet
                    // or any other value. The Tr0010 message and guide strings replace the
                    // response's own. An invalid response opens nothing.
                    RealNameTipActivity.start(getActivity(), -1, dbRealName.getRemindType(), StringConfig.getInstance().getString("Tr0010", "对不起，当前地市不允许人工核验 "), StringConfig.getInstance().getGuideString("Tr0010", "地市未放开人工，业务无法跳转人工继续验证 "), regLogId);
                }
            }
        };
        String accountId = PreferenceStore.getInstance().getString("hsh_config", "H5_AccountId", "");
        RealNameApi.getSwitchConfig(getActivity(), realNameSwitchCallback, accountId);
    }

    /**
     * Face verification for the given bussType. It stops silently when buildAuthMap returns null,
     * since buildAuthMap has already shown any toast.
     */
    public void submitAuth(String bussType) {
        Map<String, String> map = buildAuthMap(bussType);
        if (map == null) {
            return;
        }
        // fillParams runs only after the null check and takes the mobile number that buildAuthMap
        // read from storage.
        ComebackParams.getInstance().fillParams(map, 1,
                map.get("mobileNo"), "", "");
        PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_AUTH_MAP", map);

        // The attempt count saved by an earlier failed response is sent with the request. The map
        // is saved before the call, so it is already stored when the response is handled.
        int uploadPhotoTimes = PreferenceStore.getInstance().getInt("SP_REAL_NAME_INFO", "KEY_SP_REGISTER_TIMES");
        RealNameApi.faceVerify(getActivity(), realNameCallback, map, uploadPhotoTimes);
    }

    /**
     * Builds its own lowercase-key map rather than using buildAuthMap, then sends it to
     * realNameInstall. It returns early on a missing ID card, with a toast, or a missing store,
     * without one.
     */
    public void submitOpenCardData() {
        Map<String, String> map = new HashMap<>();
        IdCard idCard = PreferenceStore.getInstance().getObject("SP_REAL_NAME_INFO",
                "KEY_SP_ID_CARD", IdCard.class);
        IdCard managerCard = PreferenceStore.getInstance().getObject("SP_REAL_NAME_INFO",
                "KEY_SP_ID_CARD_MANAGER", IdCard.class);
        if (idCard == null) {
            ToastHelper.getInstance().showByKey("Pe0004", "身份信息错误，请重新扫描身份证");
            return;
        }
        String accountId = PreferenceStore.getInstance().getString("hsh_config", "H5_AccountId", "");
        CurrentStoreGsonBean recordStore = StoreCache.getInstance().requireStore();
        if (recordStore == null) {
            return;
        }
        map.put("region", recordStore.getStore().getRegion());
        map.put("operatorId", accountId);
        map.put("custname", idCard.idName);
        // CertType here is "1", unlike the "5" buildAuthMap uses for custCertType. Country, nation
        // and ipaddr are sent empty.
        map.put("CertType", "1");
        map.put("certid", idCard.idCardNo);
        map.put("certaddress", idCard.idAddress);
        map.put("llinkman", PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_LINK_NAME"));
        map.put("linkphone", PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_LINK_TEL"));
        map.put("address", PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_LINK_ADDRESS"));
        if ("男".equals(idCard.idSex)) {
            map.put("gender", "1");
        } else if ("女".equals(idCard.idSex)) {
            map.put("gender", "0");
        }
        map.put("country", "");
        map.put("nation", "");
        map.put("ipaddr", "");
        // Without a manager card the customer's face id is sent. With one, the delegate fields
        // carry the face id and ChkFaceType becomes DelegateFace.
        if (managerCard == null) {
            map.put("custfaceid", PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_IMAGE_RETURN_NUMBER"));
            map.put("ChkFaceType", "CustFace");
        } else {
            map.put("delegatename", managerCard.idName);
            map.put("DelegateidType", "1");
            map.put("delegateid", managerCard.idCardNo);
            map.put("delegateaddr", managerCard.idAddress);
            map.put("delegatephone", PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_TEL_MANAGER_USER"));
            map.put("delegatefaceid", PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_IMAGE_RETURN_NUMBER"));
            map.put("ChkFaceType", "DelegateFace");
        }
        PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_AUTH_MAP", map);
        int uploadPhotoTimes = PreferenceStore.getInstance().getInt("SP_REAL_NAME_INFO", "KEY_SP_REGISTER_TIMES");
        GotoneApi.realNameInstall(getActivity(), realNameCallback, map, uploadPhotoTimes);
    }

    /**
     * Delegates unchanged to submitOpenCardData.
     */
    public void submitOpenCard() {
        submitOpenCardData();
    }

    /**
     * Sends a gov collection-member ADD request for the stored ID card, with the work id taken
     * from GovCache. It uses its own listener instead of realNameCallback and does not write
     * KEY_SP_AUTH_MAP.
     */
    public void submitGovUserCollect() {
        HttpResponseListener govUserCallBack = new HttpResponseListener() {
            @Override
            public void onResponse(HttpResponse response) {

                if (HttpHelper.isValidResponse(response)) {
                    GovUserGsonBean govRealNameGsonBean = (GovUserGsonBean) response;

                    // Sets regLogId first, as realNameCallback does, so the tips opened below
                    // carry it.
                    regLogId = govRealNameGsonBean.getErrRegLogId();

                    if (govRealNameGsonBean.getRetcode() == 0) {
                        String tip = "使用人实名信息预采集成功";
                        // Success opens mode 0 with a fixed success tip and a null guide word.
                        RealNameTipActivity.start(getActivity(), 0, govRealNameGsonBean.getRemindType(), tip, null, regLogId);
                    } else {
                        // A null photoAllowed counts as disallowed and a null takePhotoTimes as 0.
                        // Failures show a fixed failure tip as the message and the server's retmsg
                        // as the guide text.
                        boolean isUploadAllow = govRealNameGsonBean.getPhotoAllowed() == null ? false : govRealNameGsonBean.getPhotoAllowed().booleanValue();
                        int uploadPhotoTimes = govRealNameGsonBean.getTakePhotoTimes() == null ? 0 : govRealNameGsonBean.getTakePhotoTimes();
                        if (!isUploadAllow) {
                            String tip = "使用人实名信息预采集失败";
                            RealNameTipActivity.start(getActivity(), -1, govRealNameGsonBean.getRemindType(), tip, govRealNameGsonBean.getRetmsg(), regLogId);
                        } else {
                            //次数
                            int maxTimes = RealNameManager.getInstance().getPhotoTimes();
                            // When upload is allowed but the count is at or over getPhotoTimes(),
                            // the flow ends at mode -1 like the disallowed case. Below the limit,
                            // the count is stored and mode 1 offers a retry.
                            if (uploadPhotoTimes >= maxTimes) {
                                String tip = "使用人实名信息预采集失败";
                                RealNameTipActivity.start(getActivity(), -1, govRealNameGsonBean.getRemindType(), tip, govRealNameGsonBean.getRetmsg(), regLogId);
                            } else {
                                PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_REGISTER_TIMES", uploadPhotoTimes);
                                String tip = "使用人实名信息预采集失败";
                                RealNameTipActivity.start(getActivity(), 1, govRealNameGsonBean.getRemindType(), tip, govRealNameGsonBean.getRetmsg(), regLogId);
                            }
                        }
                    }
                }
            }
        };
        GovBean person = GovCache.getInstance().getGovBean();
        IdCard idCard = PreferenceStore.getInstance().getObject("SP_REAL_NAME_INFO",
                "KEY_SP_ID_CARD", IdCard.class);
        if (idCard == null) {
            ToastHelper.getInstance().showByKey("Pe0004", "身份信息错误，请重新扫描身份证");
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("workid", person.getWorkId());
        paramsMap.put("opertype", "ADD");
        paramsMap.put("dutyusername", idCard.idName);
        paramsMap.put("dutycerttype", "5");
        paramsMap.put("dutycertid", idCard.idCardNo);
        paramsMap.put("dutycertaddr", idCard.idAddress);
        paramsMap.put("dutyuserfaceid", PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_IMAGE_RETURN_NUMBER"));
        // The stored attempt count is sent as a string, so 2 becomes "2".
        paramsMap.put("takePhotoTimes", PreferenceStore.getInstance().getInt("SP_REAL_NAME_INFO", "KEY_SP_REGISTER_TIMES")+"");

        GovBusinessApi.changeInfoCollectionMember(getActivity(), govUserCallBack, paramsMap);
    }

    /**
     * Agent real-name check through checkEwayFacePhoto. It sends the current user's phone, the
     * card name and number, the configured busiType, the stored face id and the attempt count.
     * Unlike the buildAuthMap paths, it needs no store.
     */
    public void submitAgentRealName() {
        IdCard idCard = PreferenceStore.getInstance().getObject("SP_REAL_NAME_INFO",
                "KEY_SP_ID_CARD", IdCard.class);
        if (idCard == null) {
            ToastHelper.getInstance().showByKey("Pe0004", "身份信息错误，请重新扫描身份证");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("servnumber", PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_TEL_CURRENT_USER"));
        map.put("checkname", idCard.idName);
        map.put("checkcertid", idCard.idCardNo);
        map.put("busiType", RealNameManager.getInstance().getConfigKey());
        map.put("faceid", PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_IMAGE_RETURN_NUMBER"));
        map.put("times", String.valueOf(PreferenceStore.getInstance().getInt("SP_REAL_NAME_INFO", "KEY_SP_REGISTER_TIMES")));
        PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_AUTH_MAP", map);
        ChangeCardApi.checkEwayFacePhoto(getActivity(), realNameCallback, map);
    }

    /**
     * Sends the same request as submitAgentRealName, as retryAgentRealName and retryAgentFlow do.
     * Each call rebuilds the map from current storage, so an attempt count saved by the last
     * failed response is included.
     */
    public void resubmitAgent() {
        submitAgentRealName();
    }

    /**
     * Builds the same key set as submitOpenCardData but sends it to IotApi.register. It returns
     * early on a missing ID card, with a toast, or a missing store, without one.
     */
    public void submitOnlineOpenCard(){
        Map<String, String> paramsMap = new HashMap<>();
        IdCard idCard = PreferenceStore.getInstance().getObject("SP_REAL_NAME_INFO",
                "KEY_SP_ID_CARD", IdCard.class);
        IdCard managerCard = PreferenceStore.getInstance().getObject("SP_REAL_NAME_INFO",
                "KEY_SP_ID_CARD_MANAGER", IdCard.class);
        if (idCard == null) {
            ToastHelper.getInstance().showByKey("Pe0004", "身份信息错误，请重新扫描身份证");
            return;
        }
        String accountId = PreferenceStore.getInstance().getString("hsh_config", "H5_AccountId", "");
        CurrentStoreGsonBean recordStore = StoreCache.getInstance().requireStore();
        if (recordStore == null) {
            return;
        }
        paramsMap.put("region", recordStore.getStore().getRegion());
        paramsMap.put("operatorId", accountId);
        paramsMap.put("custname", idCard.idName);
        paramsMap.put("CertType", "1");
        paramsMap.put("certid", idCard.idCardNo);
        paramsMap.put("certaddress", idCard.idAddress);//证件地址
        paramsMap.put("llinkman", PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_LINK_NAME"));//联系人
        paramsMap.put("linkphone", PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_LINK_TEL"));//	联系人电话
        paramsMap.put("address", PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_LINK_ADDRESS"));//联系地址
        if ("男".equals(idCard.idSex)) {
            paramsMap.put("gender", "1");
        } else if ("女".equals(idCard.idSex)) {
            paramsMap.put("gender", "0");
        }
        //国籍
        paramsMap.put("country", "");
        //基本信息--民族
        paramsMap.put("nation", "");
        paramsMap.put("ipaddr", "");
        if (managerCard == null) {
            // 本人办理
            paramsMap.put("custfaceid", PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_IMAGE_RETURN_NUMBER"));
            paramsMap.put("ChkFaceType", "CustFace");
        } else {

            paramsMap.put("delegatename", managerCard.idName);
            paramsMap.put("DelegateidType", "1");
            paramsMap.put("delegateid", managerCard.idCardNo);
            paramsMap.put("delegateaddr", managerCard.idAddress);
            paramsMap.put("delegatephone", PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_TEL_MANAGER_USER"));
            paramsMap.put("delegatefaceid", PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_IMAGE_RETURN_NUMBER"));
            paramsMap.put("ChkFaceType", "DelegateFace");
        }
        PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_AUTH_MAP", paramsMap);

        int uploadPhotoTimes = PreferenceStore.getInstance().getInt("SP_REAL_NAME_INFO", "KEY_SP_REGISTER_TIMES");

        IotApi.register(getActivity(), realNameCallback, paramsMap, uploadPhotoTimes);
    }

    /**
     * Another entry point to submitAgentRealName with no extra state.
     */
    public void retryAgentRealName() {
        submitAgentRealName();
    }

    /**
     * Adds the order number, SIM number and password from loadOpenData to the common auth map
     * before calling realNameAndOpenAccount. The saved map therefore holds these values as well.
     */
    public void submitSimCardOpen() {
        Map<String, String> map = buildAuthMap("");
        if (map == null) {
            return;
        }
        SimOpenData simOpenData = SimOpenCardManager.getInstance().loadOpenData();
        map.put("outorderid", simOpenData.getOrderNo());
        map.put("simid", simOpenData.getSimNo());
        map.put("password", simOpenData.getPassword());
        PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_AUTH_MAP", map);

        int uploadPhotoTimes = PreferenceStore.getInstance().getInt("SP_REAL_NAME_INFO", "KEY_SP_REGISTER_TIMES");
        RealNameApi.realNameAndOpenAccount(getActivity(), realNameCallback, map, uploadPhotoTimes);
    }

    /**
     * A third entry point that only calls submitAgentRealName.
     */
    public void retryAgentFlow() {
        submitAgentRealName();
    }

    /**
     * Extends the common auth map with the number order's phone, order ids, SIM and password
     * before calling openAccount.
     */
    public void submitNumberOpen(){
        Map<String, String> map = buildAuthMap("");
        if (map == null) {
            return;
        }
        NumberBean numberBean = NumberOrderManager.getInstance().loadNumberBean();
        // This overwrites the mobileNo that buildAuthMap read from storage, so the chosen number's
        // phone is the one sent and saved.
        map.put("mobileNo", numberBean.getTel());
        map.put("outorderid", numberBean.getOrderId());
        map.put("cmccOrderid", numberBean.getCmccOrderId());
        map.put("simid", numberBean.getSim());
        map.put("password", numberBean.getPassword());

        // Unlike submitAuth, fillParams runs after the order fields are added. It is called with
        // second argument 2, plus the goods id and package name.
        ComebackParams.getInstance().fillParams(map, 2,
                numberBean.getTel(),numberBean.getGoodsId(),numberBean.getPkgName());

        // only the keys are logged; the values hold personal data and the SIM password
        Logger2.debug("result = " + map.keySet(), new Object[0]);
        PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_AUTH_MAP", map);

        int uploadPhotoTimes = PreferenceStore.getInstance().getInt("SP_REAL_NAME_INFO", "KEY_SP_REGISTER_TIMES");
        RealNameApi.openAccount(getActivity(), realNameCallback, map, uploadPhotoTimes);
    }

    /**
     * Face photo check sending servnumber, name, card number, face id and attempt count. It needs
     * no store and no busiType.
     */
    public void submitCheckOpen(){
        IdCard idCard = PreferenceStore.getInstance().getObject("SP_REAL_NAME_INFO",
                "KEY_SP_ID_CARD", IdCard.class);
        if (idCard == null) {
            ToastHelper.getInstance().showByKey("Pe0004", "身份信息错误，请重新扫描身份证");
            return;
        }

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("servnumber", PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_TEL_CURRENT_USER"));
        paramsMap.put("checkname", idCard.idName);
        paramsMap.put("checkcertid", idCard.idCardNo);
        paramsMap.put("faceid", PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_IMAGE_RETURN_NUMBER"));
        paramsMap.put("times", String.valueOf(PreferenceStore.getInstance().getInt("SP_REAL_NAME_INFO", "KEY_SP_REGISTER_TIMES")));

        PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_AUTH_MAP", paramsMap);
        // isEmpNoAdd selects the anonymous endpoint. Both endpoints send the same map and report
        // to realNameCallback.
        if (RealNameManager.getInstance().isEmpNoAdd()) {
            ShopApi.anonymousCheckFacePhoto(getActivity(), realNameCallback, paramsMap);
        } else {
            ShopApi.checkFacePhoto(getActivity(), realNameCallback, paramsMap);
        }
    }
}
