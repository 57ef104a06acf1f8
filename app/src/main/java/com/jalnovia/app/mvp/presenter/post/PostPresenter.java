/*
 * Supports member registration: sending a verification code, loading the posts for a channel and
 * region, and submitting the registration. loadPosts and registerMember both branch on
 * MemberAddFragment.isMemberMode(), using the anonymous ShopApi calls in member mode and the
 * regular ones otherwise. registerMember depends on earlier steps having stored the ID card and
 * the image receipt number in PreferenceStore under SP_REAL_NAME_INFO. loadPostsFromToken depends
 * on a stored TokenLoginBean.
 */
package com.jalnovia.app.mvp.presenter.post;

import android.text.TextUtils;

import app.framework.base.helper.HttpHelper;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.account.PostListGsonBean;
import com.jalnovia.app.mvp.model.request.ShopApi;
import com.jalnovia.app.mvp.module.account.member.MemberAddFragment;
import com.jalnovia.app.mvp.module.account.member.MemberAddTipActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostPresenter extends ActivityPresenter<PostContract.View2> {
    public PostPresenter(AppActivity activity, PostContract.View2 view) {
        super(activity, view);
    }

    /**
     * @param phone 手机号码
     *              发送短信验证码
     */
    public void sendVerificationCode(String phone) {
        HttpResponseListener listener = response -> {
            if (HttpHelper.checkResponse(response)) {
                ToastHelper.getInstance().showLong("验证码发送成功");
            }
        };

        Map<String, String> param = new HashMap<>();
        param.put("busphonenumber", phone);
        // The same sendSmsCode endpoint as the reset flow, told apart only by smstype 1.
        param.put("smstype", "1");

        ShopApi.sendSmsCode(getActivity(), listener, param);
    }

    /**
     * Three nested levels are checked in turn. A null at any level, or an empty list, shows the
     * same empty-list toast and skips the view.
     */
    public void loadPosts(String wayid, String region) {
        HttpResponseListener listener = response -> {
            if (HttpHelper.checkResponse(response)) {
                PostListGsonBean responseBean = (PostListGsonBean) response;
                PostListGsonBean.WayidCheckSynResponseBean synResponseBean = responseBean.getWayidCheckSynResponse();
                if (synResponseBean == null) {
                    ToastHelper.getInstance().showLong("岗位列表为空");
                    return;
                }
                PostListGsonBean.WayidCheckSynResponseBean.PostinfolistBean postInfoListBean = synResponseBean.getPostinfolist();
                if (postInfoListBean == null) {
                    ToastHelper.getInstance().showLong("岗位列表为空");
                    return;
                }
                List<PostListGsonBean.WayidCheckSynResponseBean.PostinfolistBean.PostinfoBean> postList = postInfoListBean.getPostinfo();
                if (postList == null || postList.size() == 0) {
                    ToastHelper.getInstance().showLong("岗位列表为空");
                    return;
                }
                getView().showPosts(postList);
            }
        };
        Map<String, String> param = new HashMap<>();
        param.put("wayid", wayid);
        param.put("region", region);
        // Member mode sends the same wayid and region map to the anonymous check endpoint.
        if (MemberAddFragment.isMemberMode()) {
            ShopApi.anonymousCheckWayid(getActivity(), listener, param);
        } else {
            ShopApi.checkWayid(getActivity(), listener, param);
        }
    }

    public void registerMember(String phone, String validationCode, String postId, String wayId, String region) {
        // Both stored values are read before any network call. If either is missing, a keyed toast
        // is shown and nothing is sent.
        IdCard cardInfo = (IdCard) PreferenceStore.getInstance().getObject("SP_REAL_NAME_INFO", "KEY_SP_ID_CARD", IdCard.class);
        if (cardInfo == null) {
            ToastHelper.getInstance().showByKey("Pe0004", "身份信息错误，请重新扫描身份证");
            return;
        }
        String receiptNumber = PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_IMAGE_RETURN_NUMBER");
        if (TextUtils.isEmpty(receiptNumber)) {
            ToastHelper.getInstance().showByKey("Sp0004", "流水号获取失败");
            return;
        }

        HttpResponseListener listener = response -> {
            if (HttpHelper.isValidResponse(response)) {
                // Any accepted response is handed to MemberAddTipActivity.start, and the retcode
                // is not inspected here.
                MemberAddTipActivity.start(getActivity(), response);
            }
        };
        Map<String, String> param = new HashMap<>();
        param.put("type", "1");
        param.put("idcard", cardInfo.idCardNo);
        param.put("name", cardInfo.idName);
        param.put("busphonenumber", phone);
        param.put("postid", postId);
        param.put("password", "DEFAULT_PASSWORD_PLACEHOLDER");
        param.put("vaildationcode", validationCode);
        param.put("staffid", "");
        // The stored image receipt number travels as faceid.
        param.put("faceid", receiptNumber);
        // Only member mode adds wayid and region. The other path sends the map without them, so
        // wayId and region go unused there.
        if (MemberAddFragment.isMemberMode()) {
            param.put("wayid", wayId);
            param.put("region", region);
            ShopApi.anonymousRegister(getActivity(), listener, param);
        } else {
            ShopApi.register(getActivity(), listener, param);
        }
    }


    public void loadPostsFromToken() {
        // The stored channel ID is used as wayid, together with the stored region.
        TokenLoginBean tokenLoginBean = (TokenLoginBean) PreferenceStore.getInstance().getObject("BEAN", "TokenLoginBean", TokenLoginBean.class);
        loadPosts(tokenLoginBean.getChannelId(), tokenLoginBean.getRegion());
    }
}
