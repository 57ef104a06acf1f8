/*
 * Holds the current user's permission tokens in one process-wide instance and answers whether a
 * given token is granted. saveTokens writes the enable and display lists to the "hsh_config"
 * preference file and mirrors them in memory. hasToken reloads an in-memory list from those
 * preferences whenever that list is empty, so checks keep working after a restart.
 * hideIfNoPermission, isNotPermitted and checkPermission are thin checks built on hasToken.
 */
package com.jalnovia.app.mvp.prefs;

import android.text.TextUtils;
import android.view.View;

import app.framework.base.helper.ToastHelper;
import app.framework.base.util.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 用于存储token，并根据相应的值操作相应的页面
 */
public class TokenManager {
    /**
     * In-memory copy of the enable tokens; hasToken treats an empty list as not yet loaded and
     * reads the preferences instead.
     */
    private List<String> enabledTokens = new ArrayList<>();

    private List<String> displayTokens = new ArrayList<>();

    public static TokenManager getInstance() {

        return TokenManagerHolder.instance;
    }

    /**
     * 判断没有 这俩token只隐藏
     */
    public void hideIfNoPermission(View view, String tokenEnable, String tokenDisplay) {
        // The view is hidden only when neither token is granted; holding either one leaves the
        // view as it is.
        if (isNotPermitted(tokenEnable, tokenDisplay)) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 保存权限相关的token
     */
    public void saveTokens(List<String> tokensEnable, List<String> tokensDisplay) {
        // A null list leaves both the stored and in-memory copies of that kind unchanged, while an
        // empty list clears both.
        if (tokensEnable != null) {
            PreferenceStore.getInstance().put("hsh_config", "KEY_TOKENS_ENABEL", tokensEnable);
            if (enabledTokens == null) {
                enabledTokens = new ArrayList<>();
            }
            enabledTokens.clear();
            enabledTokens.addAll(tokensEnable);
        }
        if (tokensDisplay != null) {
            PreferenceStore.getInstance().put("hsh_config", "KEY_TOKENS_DISPLAY", tokensDisplay);
            if (displayTokens == null) {
                displayTokens = new ArrayList<>();
            }
            displayTokens.clear();
            displayTokens.addAll(tokensDisplay);
        }
    }

    /**
     * 如果之前有token 保存起来，重启app取出来
     */
    public boolean hasToken(String token) {

        if (TextUtils.isEmpty(token)) {
            return false;
        }
        if (enabledTokens == null) {
            enabledTokens = new ArrayList<>();
        }
        if (displayTokens == null) {
            displayTokens = new ArrayList<>();
        }
        // Because an empty list also means not loaded, a user whose saved list is empty causes a
        // preference read on every call.
        if (enabledTokens.size() == 0) {

            Object initObj = PreferenceStore.getInstance().getObject("hsh_config", "KEY_TOKENS_ENABEL", List.class);
            if (initObj != null) {
                List<String> initTokens = (List<String>) initObj;
                enabledTokens.addAll(initTokens);
            }
        }
        if (displayTokens.size() == 0) {

            Object initObj = PreferenceStore.getInstance().getObject("hsh_config", "KEY_TOKENS_DISPLAY", List.class);
            if (initObj != null) {
                List<String> initTokens = (List<String>) initObj;
                displayTokens.addAll(initTokens);
            }
        }
        // The lookup list is picked by substring: "ORDER_ENABLE" is searched only among enable
        // tokens, "ORDER_DISPLAY" only among display tokens, and a token with neither word in both
        // lists. A token that contains both words is treated as an enable token, because that
        // check comes first.
        if(token.contains("ENABLE")){
            if (enabledTokens.contains(token)){
                return true;
            }
        }else if(token.contains("DISPLAY")){
            if (displayTokens.contains(token)){
                return true;
            }
        }else{
            if (enabledTokens.contains(token) || displayTokens.contains(token)){
                return true;
            }
        }
        return false;
    }

    private static class TokenManagerHolder {
        private static final TokenManager instance = new TokenManager();
    }

    public boolean isNotPermitted(String enabledToken, String displayToken){
        // True only when both tokens are missing; a null or empty token counts as missing, because
        // hasToken returns false for it.
        return !TokenManager.getInstance().hasToken(enabledToken) && !TokenManager.getInstance().hasToken(displayToken);
    }

    /**
     * 保存空值
     */
    public void reset(){
        // Saving two empty lists also overwrites the stored preference entries, so a later
        // hasToken has nothing to reload.
        TokenManager.getInstance().saveTokens(new ArrayList<String>(),new ArrayList<String>());
    }

    /**
     * @param enabledToken 可操作按钮
     * @param displayToken 可浏览按钮
     * @return 没有权限时返回 true
     */
    public boolean checkPermission(String enabledToken, String displayToken){
        // Only the enable token decides the result here. The return value is inverted: true means
        // denied, and in that case a long toast is shown first.
        if(!getInstance().hasToken(enabledToken)){
            ToastHelper.getInstance().showLong("没有权限");
            return true;
        }else{
            return false;
        }
    }
}
