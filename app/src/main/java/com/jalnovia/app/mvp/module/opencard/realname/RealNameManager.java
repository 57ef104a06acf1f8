/*
 * Tracks the business type and sub type of the current real-name flow and answers every
 * flow-dependent question from them: titles, button text, type codes, which API call or presenter
 * step runs, and which success page opens. The two types are read lazily from RealNameStore by
 * loadTypes, which most public methods call first. A configuration bean is chosen from the
 * business type only when a config getter triggers loadConfig. The singleton keeps the types and
 * config until reset clears them, so a later flow reuses the earlier values unless reset runs
 * first.
 */
package com.jalnovia.app.mvp.module.opencard.realname;

import android.content.Intent;
import android.text.TextUtils;

import app.framework.base.helper.ToastHelper;
import app.framework.base.util.AppContext;
import app.framework.base.util.PreferenceStore;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.data.StringConfig;
import com.app.jaf.nohttp.HttpResponseListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.realName.RealNameConfigGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.realName.RealNameGsonBean;
import com.jalnovia.app.mvp.model.request.GotoneApi;
import com.jalnovia.app.mvp.model.request.RealNameApi;
import com.jalnovia.app.mvp.module.account.member.MemberAddFragment;
import com.jalnovia.app.mvp.module.opencard.number.NumberBean;
import com.jalnovia.app.mvp.module.opencard.number.NumberOrderManager;
import com.jalnovia.app.mvp.module.opencard.number.NumberSuccessActivity;
import com.jalnovia.app.mvp.module.opencard.sim.SimOpenCardManager;
import com.jalnovia.app.mvp.module.opencard.sim.SimSuccessActivity;
import com.jalnovia.app.mvp.prefs.TokenManager;
import com.jalnovia.app.mvp.presenter.opencard.realname.RealNamePresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 实名制管理类
 */

public class RealNameManager {
    /**
     * Zero means "not loaded yet": loadTypes re-reads the store while this is 0, so a store value
     * of 0 is fetched again on every call.
     */
    private int businessType = 0;
    private int subType = 0;
    /**
     * Stays null until a config getter runs loadConfig, then is kept until reset.
     */
    private RealNameConfigGsonBean config = null;

    /**
     * Holder-class idiom: the JVM creates the instance once, on first use of getInstance, and
     * class initialization makes that creation thread-safe.
     */
    private static class InstanceHolder {
        public static final RealNameManager instance = new RealNameManager();
    }

    public static RealNameManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Each field is filled on its own and only while it is still 0, so a nonzero value persists
     * even if the store later changes.
     */
    private void loadTypes() {
        if (businessType == 0) {
            businessType = RealNameStore.getInstance().getAuthType();
        }
        if (subType == 0) {
            subType = RealNameStore.getInstance().getUserType();
        }
    }

    /**
     * Maps the business type to a named config from RealNameConfigLoader. Types 4, 5, 1001 and any
     * unlisted type match no branch and leave config null, which triggers the defaults below.
     */
    private void loadConfig() {
        if (config == null) {
            loadTypes();
            if (6 == businessType) {
                config = RealNameConfigLoader.getConfig("RegCustInfoConfirm");
            } else if (7 == businessType) {
                config = RealNameConfigLoader.getConfig("ChangeEnum");
            } else if (8 == businessType) {
                config = RealNameConfigLoader.getConfig("ResetPassword");
            } else if (11 == businessType) {
                config = RealNameConfigLoader.getConfig("IotInstall");
            } else if (1 == businessType) {
                // Type 1 switches to the alternate config name when the user holds this token,
                // otherwise it uses "CustRegister".
                config = RealNameConfigLoader.getConfig(TokenManager.getInstance().hasToken("CARD_REALNAME_HIGHAUTHOR") ?
                        "CustRegister985558" : "CustRegister");
            } else if (2 == businessType) {
                config = RealNameConfigLoader.getConfig("kuandaiInstall");
            } else if (10 == businessType) {
                config = RealNameConfigLoader.getConfig("mbkuandaiInstall");
            } else if (3 == businessType) {
                config = RealNameConfigLoader.getConfig("Install");
            } else if (9 == businessType) {
                config = RealNameConfigLoader.getConfig("OpenAccount");
            } else if (13 == businessType) {
                config = RealNameConfigLoader.getConfig("ReleaseNumber");
            } else if (12 == businessType) {
                config = RealNameConfigLoader.getConfig("CustomerOverDue");
            } else if (14 == businessType) {
                config = RealNameConfigLoader.getConfig("PreFeeWhiteCard");
            }
            // Fallback for unmatched types or a null loader result. With these defaults
            // isIdCardRequired is false, isOnlineRequired is true, isRelationRequired is false (it
            // checks for 2), getPhotoTimes returns 1 and getSpotMode returns 0.
            if (config == null) {
                config = new RealNameConfigGsonBean();
                config.setIsidcard(0);
                config.setIsonline(1);
                config.setRelation(1);
                config.setVideo(1);
                config.setIsliveness(1);
                config.setIsspot(0);
                config.setPhototimes(1);
                // Applies only on the fallback path: for types 4 and 5 the defaults turn the
                // online check off.
                if (businessType == 4 || businessType == 5) {
                    config.setIsonline(0);
                }
            }
        }
    }

    /**
     * 获取未成年提示
     *
     * @param auth  是否为经办人身份证提示
     * @param limit 未成年年龄控制配置
     */
    public String getUnderageTip(boolean auth, int limit) {
        // The inline message is passed to getFormattedString together with the key and a map
        // holding the age. For example, limit 16 gives the map {"age": "16"}.
        String tip;
        loadTypes();
        Map<String, String> map = new HashMap<>();
        map.put("age", String.valueOf(limit));
        // Same type set as isSpecialType. For these types an underage agent gets key Sp0013, while
        // the other types get Sp0015. When auth is false, both branches use Sp0014.
        if (businessType == 4
                || businessType == 5
                || businessType == 7
                || businessType == 8
                || businessType == 9
                || businessType == 1001
                || businessType == 12
                || businessType == 13
                || businessType == 14) {
            if (auth) {
                tip = "\u60a8\u672a\u6ee1" + limit + "\u5c81\uff0c\u4e0d\u80fd\u529e\u7406\u4e1a\u52a1!";
                tip = StringConfig.getInstance().getFormattedString("Sp0013", tip, map);
            } else {
                tip = "\u60a8\u672a\u6ee1" + limit + "\u5c81\uff0c\u4e0d\u80fd\u4f5c\u4e3a\u7ecf\u529e\u4eba\u8eab\u4efd!";
                tip = StringConfig.getInstance().getFormattedString("Sp0014", tip, map);
            }
        } else {
            if (auth) {
                tip = "\u60a8\u672a\u6ee1" + limit
                        + "\u5c81\uff0c\u9700\u63d0\u4f9b\u7ecf\u529e\u4eba\u8eab\u4efd\u8bc1\u4fe1\u606f!";
                tip = StringConfig.getInstance().getFormattedString("Sp0015", tip, map);
            } else {
                tip = "\u60a8\u672a\u6ee1" + limit + "\u5c81\uff0c\u4e0d\u80fd\u4f5c\u4e3a\u7ecf\u529e\u4eba\u8eab\u4efd!";
                tip = StringConfig.getInstance().getFormattedString("Sp0014", tip, map);
            }
        }
        return tip;
    }

    /**
     * 开始验证
     *
     * @param activity 当前context
     * @param listener 请求监听
     * @param records  附加业务参数
     */
    public void startVerifyFlow(final AppActivity activity, HttpResponseListener listener, Map records) {
        // Business types 4, 5 and 1001 have no case, so nothing starts for them. The listener and
        // records are passed on only for types 1, 2, 3, 6, 13 and 14.
        loadTypes();
        switch (businessType) {
            case 1:
            case 6:
                RealNameApi.faceDistWithoutProving(activity, listener, records);
                break;
            case 2:
            case 3:
                GotoneApi.realNameInstallWithoutProving(activity, listener, records);
                break;

            case 7:
            case 8:
            case 9:
            case 11:
            case 12:
                // For these types verification moves to the tip screen with zero and null
                // arguments, and the listener is not used.
                RealNameTipActivity.start(activity, 0, 0, null, null, null);
                break;

            case 10:
                RealNameCertSubmitter.submitCert(activity);
                break;

            case 13:
                RealNameApi.submitRealNameOpen(activity, listener, records);
                break;

            case 14:
                RealNameApi.submitOpenAccount(activity, listener, records);
                break;
        }
    }

    /**
     * 步骤分发
     *
     * @param activity  实名制基础流程Activity
     * @param presenter 流程Presenter
     */
    public void dispatchStep(AppActivity activity, RealNamePresenter presenter) {
        // Called once the base real-name steps are done. Types 1 and 6 share submitAuth and differ
        // only in the "1"/"2" argument. Types 2 and 10 both call submitOpenCard. Unlisted types do
        // nothing.
        loadTypes();
        switch (businessType) {
            case 1:
                presenter.submitAuth("1");//提交实名制验证
                break;
            case 2:
                presenter.submitOpenCard();
                break;
            case 3:
                presenter.submitOpenCardData();
                break;
            case 4:
                // Type 4 skips the presenter and opens face recognition, passing the image number
                // saved earlier in the real-name preferences.
                activity.startActivity(new Intent(activity, RealNameFaceRecognitionActivity.class)
                        .putExtra("imgNo", PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_IMAGE_RETURN_NUMBER")));
                break;
            case 5:
                presenter.submitGovUserCollect();
                break;
            case 6:
                presenter.submitAuth("2");//提交实名制验证
                break;
            case 7:
                presenter.submitAgentRealName();
                break;
            case 8:
                presenter.resubmitAgent();
                break;
            case 9:
                presenter.submitCheckOpen();
                break;
            case 10:
                presenter.submitOpenCard();
                break;
            case 11:
                presenter.submitOnlineOpenCard();
                break;
            case 12:
                presenter.retryAgentFlow();
                break;
            case 13:
                presenter.submitSimCardOpen();
                break;
            case 14:
                presenter.submitNumberOpen();
                break;
        }
    }

    /**
     * 尝试打开家庭宽带页
     *
     * @return true:已处理
     */
    public boolean tryOpenFamilyPage(AppActivity activity) {
        // Only type 10 is handled here, by submitting the certificate. A false result tells the
        // caller to continue its own navigation.
        loadTypes();
        if (businessType == 10) {
            RealNameCertSubmitter.submitCert(activity);
            return true;
        }
        return false;
    }

    /**
     * 打开成功后跳转的页面(如插卡成功页)
     *
     * @return 如果已处理, 返回true, 否则false
     */
    public boolean openSuccessPage(AppActivity activity, RealNameGsonBean bean) {
        loadTypes();
        // Unlike the other methods, this reads the auth type straight from the store rather than
        // the cached businessType. The page choice therefore follows the store's current value.
        if (RealNameStore.getInstance().getAuthType() == 13) {
            SimSuccessActivity.start(activity, bean);
        } else if (RealNameStore.getInstance().getAuthType() == 14) {
            NumberSuccessActivity.start(activity, bean);
        } else {
            return false;
        }
        return true;
    }

    /**
     * 是否同一个用户的实名数据
     */
    public boolean isSameCustomer(String pssptId) {
        // Starts as true, so every type except 13 and 14 counts as the same customer without a
        // comparison.
        boolean result = true;
        loadTypes();
        switch (businessType) {
            case 13:
                // For type 13, the ID number from the saved SIM open data must match pssptId
                // exactly.
                result = SimOpenCardManager.getInstance().loadOpenData().getIdCard().equals(pssptId);
                break;
            case 14:
                // For type 14, the comparison runs only when the number order came from H5.
                // Otherwise the result stays true.
                if (NumberOrderManager.getInstance().loadNumberBean().isFromH5()) {
                    result = NumberOrderManager.getInstance().loadNumberBean().getCardId().equals(pssptId);
                }
                break;
        }
        return result;
    }

    /**
     * 重置数据
     */
    public void reset() {
        // Zeroing the types and nulling config makes the next call to loadTypes or loadConfig read
        // fresh values from the store.
        businessType = 0;
        subType = 0;
        config = null;
    }

    // 保存返回的客户ID
    public boolean saveCustId(String custId) {
        // Only types 2, 3 and 11 store the customer ID. An empty ID shows a toast and returns
        // false, which stops the caller. All other types return true without saving anything.
        loadTypes();
        if (businessType == 3 || businessType == 2
                || businessType == 11) {
            if (TextUtils.isEmpty(custId)) {
                ToastHelper.getInstance().showLong("\u8fd4\u56de\u7684\u5ba2\u6237ID\u4e3a\u7a7a");
                return false;
            }
            PreferenceStore.getInstance().putString("SP_REAL_NAME_INFO", "KEY_SP_CUSTID", custId);
        }
        return true;
    }

    /**
     * 获取标题
     *
     * @return 标题内容
     */
    public String getTitle() {
        // Type 1 picks its title by register type. Type 11 has no case and falls to the default
        // title.
        loadTypes();
        String title;
        switch (businessType) {
            case 1:
                if (RealNameStore.getInstance().getRegisterType() == 1) {
                    title = "\u526f\u5361\u5b9e\u540d";
                } else {
                    title = AppContext.getInstance().getContext().getString(R.string.a01);
                }
                break;
            case 2:
                title = "\u72ec\u7acb\u5bbd\u5e26";
                break;
            case 3:
                title = AppContext.getInstance().getContext().getString(R.string.zq);
                break;
            case 4:
                title = AppContext.getInstance().getContext().getString(R.string.a03);
                break;
            case 5:
                title = "\u4f7f\u7528\u4eba\u4fe1\u606f\u9884\u91c7\u96c6";
                break;
            case 6:
                title = AppContext.getInstance().getContext().getString(R.string.zm);
                break;
            case 7:
                title = AppContext.getInstance().getContext().getString(R.string.a5v);
                break;
            case 8:
                title = AppContext.getInstance().getContext().getString(R.string.a5u);
                break;
            case 9:
                title = AppContext.getInstance().getContext().getString(R.string.xx);
                break;
            case 10:
                title = AppContext.getInstance().getContext().getString(R.string.ur);
                break;
            case 12:
                title = AppContext.getInstance().getContext().getString(R.string.zj);
                break;
            case 13:
                title = "\u767d\u5361\u653e\u53f7";
                break;
            case 14:
                title = AppContext.getInstance().getContext().getString(R.string.zv);
                break;
            case 1001:
                title = "\u5de5\u53f7\u8eab\u4efd\u9274\u6743";
                break;
            default:    // 默认
                title = "\u8bfb\u53d6\u8eab\u4efd\u8bc1";
                break;
        }
        return title;
    }

    /**
     * 获取打开类型
     */
    public String getOpenType() {
        loadTypes();
        String result;
        // Type 9 and the default both return an empty string, so callers cannot tell them apart by
        // this value.
        switch (businessType) {
            case 1:
            case 6:
            case 13:
            case 14:
                result = "register";
                break;
            case 2:
            case 10:
                result = "kdOpen";
                break;
            case 3:
                result = "gotoneOpen";
                break;
            case 4:
            case 5:
                result = "zhengqi";
                break;
            case 7:
            case 8:
            case 12:
                result = "ChangeEnum";
                break;
            case 9:
                result = "";
                break;
            default:    // 默认
                result = "";
                break;
        }
        return result;
    }

    /**
     * 是否需要保存客户ID
     */
    public boolean isCustIdNeeded() {
        // Sub type 3 overrides the business type. For example, type 2 with sub type 3 gives false,
        // while type 2 with sub type 1 gives true.
        loadTypes();
        return subType != 3 && (businessType == 2
                || businessType == 10
                || businessType == 11
                || businessType == 3);
    }

    /**
     * True for type 4, for any type with sub type 3, and for type 14 when the order did not come
     * from H5.
     */
    public boolean needsConfirmation() {
        loadTypes();
        return (businessType == 4)
                || (subType == 3)
                || (businessType == 14 && !NumberOrderManager.getInstance().loadNumberBean().isFromH5());
    }

    /**
     * Same set as the first branch of getUnderageTip, so changing one list without the other makes
     * the tips and this flag disagree.
     */
    public boolean isSpecialType() {
        loadTypes();
        return businessType == 4
                || businessType == 5
                || businessType == 7
                || businessType == 8
                || businessType == 9
                || businessType == 12
                || businessType == 13  // 白卡放号
                || businessType == 14
                || businessType == 1001;
    }

    /**
     * 获取按钮文字
     */
    public String getButtonText() {
        // Branch order sets the precedence: types 4 and 1001 win over sub type 3, and sub type 3
        // wins over the type 14 logic.
        loadTypes();
        String text;
        if (businessType == 4) {
            text = AppContext.getInstance().getContext().getString(R.string.bb);
        } else if (businessType == 1001) {
            text = "\u9a8c\u8bc1";
        } else if (subType == 3) {
            text = AppContext.getInstance().getContext().getString(R.string.b9);
        } else if (businessType == 14) {
            NumberBean bean = NumberOrderManager.getInstance().loadNumberBean();
            if (bean != null && bean.isFromH5()) {
                // The price is appended via double-to-string conversion. A total of 25.5 shows
                // "25.5" and 25.0 shows "25.0". A price of 0.0, or an order that needs no payment,
                // falls back to the R.string.bb label.
                double price = bean.getTotalPrice();
                if (bean.isNeedPay() && price > 0.0) {
                    text = "\u652f\u4ed8\uff08" + price + "\u5143\uff09";
                } else {
                    text = AppContext.getInstance().getContext().getString(R.string.bb);
                }
            } else {
                text = AppContext.getInstance().getContext().getString(R.string.b9);
            }
        } else {
            text = AppContext.getInstance().getContext().getString(R.string.a35);
        }
        return text;
    }

    /**
     * 获取当前状态是否可以进入下一步
     */
    public boolean isReadyToProceed() {
        // Type 4 proceeds only with sub type 1. Every other type proceeds unless its sub type is
        // 3.
        loadTypes();
        if (businessType == 4) {
            return subType == 1;
        }
        return subType != 3;
    }

    //设置是否需要拍摄拍身份证照片
    public boolean isIdCardRequired() {
        // Like the getters below, this loads the config on first use and compares a single flag. A
        // config flag of 1 means the ID card photo is required.
        loadConfig();
        return config.getIsidcard() == 1;
    }

    // 设置是否重新验证联网实名制核查
    public boolean isOnlineRequired() {
        loadConfig();
        return config.getIsonline() == 1;
    }

    // 设置是否需要输入经办人关系
    public boolean isRelationRequired() {
        loadConfig();
        // The relation flag counts as required only at value 2, so the default value of 1 yields
        // false.
        return config.getRelation() == 2;
    }

    // 设置拍照次数
    public int getPhotoTimes() {
        loadConfig();
        return config.getPhototimes();
    }

    // 设置视频录制次数
    public int getVideoTimes() {
        loadConfig();
        return config.getVideo();
    }

    // 是否需要活体检测
    public boolean isLivenessRequired() {
        loadConfig();
        // getIsliveness returns a boxed Integer, which is unboxed before the comparison with 1.
        return config.getIsliveness().intValue() == 1;
    }

    // 视频录制形式
    public int getSpotMode() {
        loadConfig();
        return config.getIsspot();
    }

    // 是否显示读数字和点头摇头
    public boolean shouldShowSpot() {
        // Needs spot mode 1 and the feature token, and is then suppressed only when type 1 and
        // register type 1 occur together. The fallback config has spot mode 0, so it never shows
        // the spot steps.
        boolean show = false;
        if (getSpotMode() == 1
                && TokenManager.getInstance().hasToken("NEW_CustRegister_ISSPOT_ENABLE")) {
            loadTypes();
            if (businessType != 1 || RealNameStore.getInstance().getRegisterType() != 1) {
                show = true;
            }
        }
        return show;
    }

    /**
     * 是否正式开卡
     */
    public boolean isRegisterType() {
        loadTypes();
        return businessType == 1;
    }

    /**
     * 获取Key值
     *
     * @return key
     */
    public String getConfigKey() {
        // These keys differ from loadConfig's names. For example, type 1 returns
        // "RegCustInfoConfirm" here, while loadConfig uses "CustRegister". Types 2 and 10 share
        // "FamilyInstall", types 3 and 13 share "Install", and unlisted types get an empty string.
        loadTypes();
        if (businessType == 1) {
            return "RegCustInfoConfirm";
        }
        if (businessType == 6) {
            return "RegCustInfoConfirm";
        }
        if (businessType == 3) {
            return "Install";
        }
        if (businessType == 2) {
            return "FamilyInstall";
        }
        if (businessType == 10) {
            return "FamilyInstall";
        }
        if (businessType == 7) {
            return "ChangeEnum";
        }
        if (businessType == 8) {
            return "ResetPassword";
        }
        if (businessType == 9) {
            return "EmpNoReg";
        }
        if (businessType == 13) {
            return "Install";
        }
        return "";
    }

    /**
     * 获取实名制类型
     *
     * @return 类型
     */
    public String getTypeCode() {
        // Translates the internal business type into a separate code string. For example, type 6
        // gives "1" and type 1 gives "4". Types without a case, such as 4, 5, 9, 10 and 11, get an
        // empty string.
        loadTypes();
        String result;
        switch (businessType) {
            case 1:
                result = "4";
                break;
            case 2:
                result = "5";
                break;
            case 3:
                result = "6";
                break;
            case 6:
                result = "1";
                break;
            case 7:
                result = "3";
                break;
            case 8:
                result = "2";
                break;
            case 12:
                result = "7";
                break;
            case 13:
                result = "8";
                break;
            case 14:
                result = "9";
                break;
            default:
                result = "";
        }
        return result;
    }

    /**
     * 是否经办人新增模式
     */
    public boolean isEmpNoAdd() {
        // True only for type 9 while MemberAddFragment reports member mode.
        loadTypes();
        return businessType == 9 && MemberAddFragment.isMemberMode();
    }
}
