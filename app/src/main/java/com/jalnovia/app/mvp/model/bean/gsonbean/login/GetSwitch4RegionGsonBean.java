/*
 * Response extending HttpResponse that holds five independent boolean switches, each with an
 * is-getter and a setter that touch only its own field. As primitives they default to false, so a
 * switch that is never set reads as off rather than null. Callers therefore cannot tell an absent
 * value from an explicit false. No switch depends on another in this class.
 */
package com.jalnovia.app.mvp.model.bean.gsonbean.login;

import com.app.jaf.nohttp.HttpResponse;

public class GetSwitch4RegionGsonBean extends HttpResponse {

    //地市是否展示独立宽带智慧化业务
    private boolean switch4region_dukd_intellinet;
    //是否展示五证补录
    private boolean switch4region_fiveaddress;
    //是否展示五证补录-商客
    private boolean switch4region_fiveaddressbiz;
    //是否展示智慧化业务
    private boolean switch4region_intelligentizenet;
    //登录是否可跳过修改密码
    private boolean switch4region_isSkipChangePWD;

    /**
     * The getters use the boolean is-prefix and keep the underscores of the field names exactly,
     * so callers must use these spellings, such as isSwitch4region_isSkipChangePWD.
     */
    public boolean isSwitch4region_dukd_intellinet() {
        return switch4region_dukd_intellinet;
    }

    public boolean isSwitch4region_fiveaddress() {
        return switch4region_fiveaddress;
    }

    public boolean isSwitch4region_fiveaddressbiz() {
        return switch4region_fiveaddressbiz;
    }

    public boolean isSwitch4region_intelligentizenet() {
        return switch4region_intelligentizenet;
    }

    public boolean isSwitch4region_isSkipChangePWD() {
        return switch4region_isSkipChangePWD;
    }

    public void setSwitch4region_dukd_intellinet(boolean switch4region_dukd_intellinet) {
        this.switch4region_dukd_intellinet = switch4region_dukd_intellinet;
    }

    public void setSwitch4region_fiveaddress(boolean switch4region_fiveaddress) {
        this.switch4region_fiveaddress = switch4region_fiveaddress;
    }

    public void setSwitch4region_fiveaddressbiz(boolean switch4region_fiveaddressbiz) {
        this.switch4region_fiveaddressbiz = switch4region_fiveaddressbiz;
    }

    public void setSwitch4region_intelligentizenet(boolean switch4region_intelligentizenet) {
        this.switch4region_intelligentizenet = switch4region_intelligentizenet;
    }

    public void setSwitch4region_isSkipChangePWD(boolean switch4region_isSkipChangePWD) {
        this.switch4region_isSkipChangePWD = switch4region_isSkipChangePWD;
    }

}
