/*
 * Keeps the state of a real-name authentication flow in the SP_REAL_NAME_INFO preference group,
 * behind a lazily created singleton. Getters and setters wrap single keys such as auth type, user
 * type and return class, while getIdCard chooses which stored ID card applies. startWithAuth
 * resets the flow's stored values through clearRealNameInfo before recording a new auth type and
 * return class. As a result, each accepted flow starts from reset values.
 */
package com.jalnovia.app.mvp.module.opencard.realname;

import app.framework.base.util.PreferenceStore;

import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.module.account.member.MemberAddFragment;
import com.jalnovia.app.mvp.prefs.StoreCache;

import java.util.HashMap;

/**
 * 身份信息存储信息
 */
public class RealNameStore {

    /**
     * The instance is created the first time getInstance touches InstanceHolder, and JVM class
     * initialization makes that creation happen once.
     */
    private static class InstanceHolder {
        public static final RealNameStore INSTANCE = new RealNameStore();
    }

    public static RealNameStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public int getAuthType() {
        return PreferenceStore.getInstance().getInt("SP_REAL_NAME_INFO", "KEY_SP_AUTH_TYPE");
    }

    public void setAuthType(int value) {
        PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_AUTH_TYPE", value);
    }

    /**
     * 获取用户类型
     */
    public int getUserType() {
        return PreferenceStore.getInstance().getInt("SP_REAL_NAME_INFO", "KEY_SP_USER_TYPE");
    }

    /**
     * 存储用户类型
     *
     * @param type 用户类型
     */
    public void setUserType(int type) {
        PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_USER_TYPE", type);
    }

    /**
     * 存储实名页面结束时需要跳转的页面类名
     *
     * @param clazz
     */
    public void setReturnClass(Class clazz) {
        // Only the class name is stored, so clazz must be non-null; getReturnClass turns the name
        // back into a class by reflection.
        PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_RETURN_CLASS_NAME", clazz.getName());
    }

    /**
     * 获取实名页面结束时需要跳转的页面类名
     */
    public Class getReturnClass() {
        String name = PreferenceStore.getInstance().getString("SP_REAL_NAME_INFO", "KEY_SP_RETURN_CLASS_NAME");
        Class clazz = null;
        // After clearRealNameInfo the stored name is an empty string, which Class.forName cannot
        // load; the exception is caught and null is returned, so callers must handle null.
        try {
            clazz = Class.forName(name);
        } catch (ClassNotFoundException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return clazz;
    }

    /**
     * 获取实名身份信息类
     */
    public IdCard getIdCard() {
        IdCard idCard;
        //是否是代办人身份证
        boolean isChanged = PreferenceStore.getInstance().getBoolean("SP_REAL_NAME_INFO", "KEY_SP_IS_OTHER_MANAGER");
        // With the agent flag set, only the agent's card is read. Otherwise the manager card is
        // preferred, and when it is missing the user's own KEY_SP_ID_CARD entry is returned.
        if (isChanged) {
            idCard = (IdCard) PreferenceStore.getInstance().getObject("SP_REAL_NAME_INFO", "KEY_SP_ID_CARD_MANAGER_OTHER", IdCard.class);
        } else {
            idCard = (IdCard) PreferenceStore.getInstance().getObject("SP_REAL_NAME_INFO", "KEY_SP_ID_CARD_MANAGER", IdCard.class);
            if (idCard == null) {
                idCard = (IdCard) PreferenceStore.getInstance().getObject("SP_REAL_NAME_INFO", "KEY_SP_ID_CARD", IdCard.class);
            }
        }
        return idCard;
    }

    public int getRegisterType() {
        // Falls back to 0 when nothing is stored, the same value clearRealNameInfo writes.
        return PreferenceStore.getInstance().getIntWithDefault("SP_REAL_NAME_INFO", "KEY_SP_REALNAME_REGISTER_TYPE", 0);
    }


    /**
     * 启动身份认证之前的 存储认证方式以及认证之后跳转的界面，并且清理上一次的实名认证信息
     *
     * @param authType    认证方式
     * @param returnClass 认证之后跳转的界面
     */
    public boolean startWithAuth(int authType, Class<?> returnClass) {

        boolean result = false;
        // && binds tighter than ||, so this reads as (authType 9 and member mode) or a store is
        // present; for example, authType 3 with no store returns false and leaves stored data
        // untouched.
        if (authType == 9 && MemberAddFragment.isMemberMode()
                || StoreCache.getInstance().requireStore() != null) {
            // Clearing must come first because it empties the return class name; with a null
            // returnClass that name stays empty and getReturnClass yields null.
            clearRealNameInfo();
            setAuthType(authType);
            if (returnClass != null) {
                setReturnClass(returnClass);
            }
            result = true;
        }

        return result;
    }

    /**
     * 清理实名认证信息
     */
    public void clearRealNameInfo() {
        // Each key is overwritten with an empty string, 0, false or an empty map rather than
        // removed, and RealNameManager's own state is reset at the end.
        PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_LINK_NAME", "");
        PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_LINK_TEL", "");
        PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_LINK_ADDRESS", "");
        PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_ID_CARD", "");
        PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_ID_CARD_MANAGER", "");
        PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_CUSTID", "");
        PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_USER_TYPE", 0);
        //重置注册类型
        PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_REALNAME_REGISTER_TYPE", 0);
        PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_TEL_CURRENT_USER", "");
        PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_TEL_MANAGER_USER", "");
        PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_IMAGE_RETURN_NUMBER", "");
        PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_REGISTER_TIMES", 0);
        PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_AUTH_MAP", new HashMap<>());    //清除授权map
        PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_FACE_ID", ""); //清除人脸id
        PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_RETURN_CLASS_NAME", ""); //清除返回类名
        PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_ID_CARD_MANAGER_OTHER", "");//清除代办人身份证
        PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_IS_OTHER_MANAGER", false);//清除是否是代办人
        PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_CRM_ORDER_ID", "");
        PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_CUST_EXPAND_TEL", "");
        PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_IS_985558", false);
        RealNameManager.getInstance().reset();
    }

    public boolean isVideoAuthRequired() {
        int type = getAuthType();
        // True only for auth types 1, 3 and 14.
        return type == 3 || type == 1 || type == 14;
    }
}
