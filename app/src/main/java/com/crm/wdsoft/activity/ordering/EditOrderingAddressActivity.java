/*
 * Reads an edit mode and an address bean from the launching Intent's extras, picks a title bar for
 * that mode and then attaches EditOrderAddressFragment as content. In mode 2 the title gets a
 * right text action that blanks the second text of every row in the fragment's item list and
 * redraws its adapter.
 */
package com.crm.wdsoft.activity.ordering;

import android.app.Activity;
import android.os.Bundle;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.BascItemRec;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.OrderAddressListGsonBean;
import com.jalnovia.app.mvp.module.base.BaseTitleFragment;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.crm.wdsoft.fragment.address.EditOrderAddressFragment;

import java.util.List;

/**
 * 编辑，添加 ， 收货地址
 */

public class EditOrderingAddressActivity extends SimpleBaseActivity {

    public static String orderBeanKey="ORDER_EDIT_BEAN";

    public static String editTypeKey="ORDER_EDIT_TYPE";

    /**
     * Filled from the orderBeanKey extra in initViews; stays null when that extra is absent.
     */
    public OrderAddressListGsonBean.ListOrderAddressInforBean addressBean;

    public int   editType=0;


    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initViews() {
        // getExtras returns null when the Intent has no extras, so callers must always pass a
        // bundle; a missing editTypeKey reads as 0.
        Bundle bundle=getIntent().getExtras();
        editType=bundle.getInt(editTypeKey);
        addressBean=bundle.getParcelable(orderBeanKey);
        // Only modes 1 and 2 set a title; any other value, including the default 0, attaches the
        // content with no title set.
        switch (editType){
            case 1:
                FragmentNavigator.setTitle(this,getString(R.string.an));
                break;
            case 2:
                FragmentNavigator.setTitleWithRightAction(this, getString(R.string.h2),
                        getString(R.string.a1a), 0, new BaseTitleFragment.RightTitleListener() {
                            @Override
                            public void onTitleClick() {
                                //清除编辑框值
                                EditOrderAddressFragment fragment=(EditOrderAddressFragment) FragmentNavigator.findContentFragment(EditOrderingAddressActivity.this);
                                // Returns early if the fragment has not built its list or adapter
                                // yet.
                                if(fragment.adapter==null || fragment.items==null) return;
                                // The raw cast requires every element of fragment.items to be a
                                // BascItemRec, or the loop throws ClassCastException.
                                for(BascItemRec rec: (List<BascItemRec>) (List) fragment.items){
                                    rec.setTextView2_String("");
                                }
                                fragment.adapter.notifyDataSetChanged();
                            }
                        });

                break;
        }
        FragmentNavigator.setContentFragmentByClass(this, EditOrderAddressFragment.class);
    }
}
