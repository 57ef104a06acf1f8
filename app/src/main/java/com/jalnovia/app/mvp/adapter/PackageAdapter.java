/*
 * Shows business packages as radio buttons and checks the one that matches the stored selection.
 * Matching is by value, not by identity: a row matches when both its package code and its business
 * code equal the selection's. setSelectedBusiness only stores the bean, so callers rebind
 * afterwards to update the buttons.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RadioButton;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.number.NumberPackageGsonBean;

import java.util.List;

public class PackageAdapter extends HeaderFooterAdapter<NumberPackageGsonBean.ItemListBean.BusinessinfoBean> {

    private NumberPackageGsonBean.ItemListBean.BusinessinfoBean selectedBusiness;

    public PackageAdapter(Context context, List<NumberPackageGsonBean.ItemListBean.BusinessinfoBean> items) {
        super(context, items);
    }

    @Override
    protected int getItemType(int position, NumberPackageGsonBean.ItemListBean.BusinessinfoBean item) {
        return R.layout.pp;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, NumberPackageGsonBean.ItemListBean.BusinessinfoBean item, int position) {
        RadioButton ckb_local_screening = (RadioButton) holder.getView(R.id.b5s);
        // A selection with an empty or null package code or business code checks nothing. A
        // selection with codes P1 and B2 checks only rows whose package code is P1 and whose
        // business code is B2, so equal codes on several rows check them all.
        boolean isChecked = (selectedBusiness != null && !TextUtils.isEmpty(selectedBusiness.getPackagecode())
                && selectedBusiness.getPackagecode().equals(item.getPackagecode())
                && !TextUtils.isEmpty(selectedBusiness.getBusinesscode())
                && selectedBusiness.getBusinesscode().equals(item.getBusinesscode()));
        ckb_local_screening.setChecked(isChecked);
        // The button's label is the item's own package name, whether or not it is checked.
        ckb_local_screening.setText(item.getPackagename());
    }

    public void setSelectedBusiness(NumberPackageGsonBean.ItemListBean.BusinessinfoBean selectedBusiness) {
        this.selectedBusiness = selectedBusiness;
    }

    public NumberPackageGsonBean.ItemListBean.BusinessinfoBean getSelectedBusiness() {
        return selectedBusiness;
    }
}
