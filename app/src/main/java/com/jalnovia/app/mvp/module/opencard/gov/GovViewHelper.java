/*
 * Static helpers for the business form. They copy a delegate's ID card and a chosen document type
 * into the given views, check the requested number count, and tell whether a document type is an
 * organization code card or a business licence. bindDict calls isOrgOrLicence to pick one of two
 * layouts for the count controls.
 */
package com.jalnovia.app.mvp.module.opencard.gov;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.view.IvTvIvTvLayout;

import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.model.bean.gsonbean.basejsonbean.BaseDictGsonBean;

public class GovViewHelper {
    public static void fillIdCard(IdCard idCard, TextView tv_delegate_name, TextView tv_delegate_number
            , TextView tv_read_delegate, View group_delegate) {
        // A null card changes nothing, so any delegate text and visibility already shown are kept.
        if (idCard != null) {
            tv_delegate_name.setText(idCard.idName);
            tv_delegate_number.setText(idCard.idCardNo);
            tv_read_delegate.setText("更换");
            group_delegate.setVisibility(View.VISIBLE);
        }
    }

    public static void bindDict(BaseDictGsonBean.MciSaDictBean bean, TextView tv_document_type
            , IvTvIvTvLayout ic_number_count, View fl_number_count, CheckBox cb_number_count) {
        if (bean != null) {
            tv_document_type.setText(bean.getDictName());
            // Organization code cards and business licences turn on the right side of
            // ic_number_count and hide fl_number_count. Every other type turns that side off,
            // shows fl_number_count and unchecks cb_number_count.
            if (isOrgOrLicence(bean)) {
                ic_number_count.setRightEnable(true);
                fl_number_count.setVisibility(View.GONE);
            } else {
                ic_number_count.setRightEnable(false);
                fl_number_count.setVisibility(View.VISIBLE);
                cb_number_count.setChecked(false);
            }
        }
    }

    /**
     * Returns true only for a whole number from 1 through 500. For example, 500 passes, while 0,
     * 501 and empty text each fail with the same long toast. The text goes through
     * Integer.parseInt, so the field is expected to hold decimal digits.
     */
    public static boolean validateCount(EditText et_number_count) {
        String text = et_number_count.getText().toString();
        int count = -1;
        if (!TextUtils.isEmpty(text)) {
            count = Integer.parseInt(text);
            if (count < 1 || count > 500) {
                ToastHelper.getInstance().showLong("请输入1-500之间的办理号码量");
                return false;
            }
        } else {
            ToastHelper.getInstance().showLong("请输入1-500之间的办理号码量");
            return false;
        }
        return true;
    }

    /**
     * bean must be non-null; bindDict checks that before calling. The match is exact and
     * case-sensitive on the dict id.
     */
    public static boolean isOrgOrLicence(BaseDictGsonBean.MciSaDictBean bean) {
        return "OrgCodeCard".equals(bean.getDictId()) || "BusinessLicence".equals(bean.getDictId());
    }
}
