/*
 * Process-wide singleton that keeps one PasswordBean in the preference store named SP_PASSWORD,
 * under KEY_PASSWORD_BEAN. The nested holder class creates the instance on the first getInstance
 * call.
 */
package com.jalnovia.app.mvp.module.sensebusiness.password;

import app.framework.base.util.PreferenceStore;

/**
 * 重置密码Store
 */

public class PasswordStore {

    private static final String SP_PASSWORD = "sp_sense_password";

    private static final String KEY_PASSWORD_BEAN = "key_password_bean";

    private static class Holder{
        private static final PasswordStore INSTANCE = new PasswordStore();
    }
    public static PasswordStore getInstance() {
        return Holder.INSTANCE;
    }

    public void saveBean(PasswordBean result) {
        PreferenceStore.getInstance().put(SP_PASSWORD,KEY_PASSWORD_BEAN,result);
    }

    public PasswordBean loadBean(){
        // The cast assumes PreferenceStore returns an instance of the requested class.
        return (PasswordBean) PreferenceStore.getInstance().get(SP_PASSWORD,KEY_PASSWORD_BEAN,PasswordBean.class);
    }

    public void clear(){
        // Removes the whole named store, not just the bean key.
        PreferenceStore.getInstance().remove(SP_PASSWORD);
    }
}
