/*
 * Lets the user pick a store type from a map of type id to name kept in preferences and returns
 * the choice to the calling activity. initViews turns each map entry into a list row. onItemClick
 * reads the row back from the same list, sets typeId and typeName as an OK result and finishes the
 * activity.
 */
package com.jalnovia.app.mvp.module.substore;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.framework.base.ui.SimpleBaseFragment;
import app.framework.base.util.PreferenceStore;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.StoreTypeAdapter;
import com.jalnovia.app.mvp.model.bean.gsonbean.substore.StoreTypeGsonBean;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubStoreConfigFragment extends SimpleBaseFragment implements HeaderFooterAdapter.OnItemClickListener {

    @BindView(R.id.nc)
    XRecyclerView rec_result;

    private StoreTypeAdapter storeTypeAdapter;
    private List<StoreTypeGsonBean.StoreTypeBean> storeTypes;

    public SubStoreConfigFragment() {
        storeTypes = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e6;
    }

    @Override
    public void initViews() {
        Map<String, String> sp = (Map<String, String>)PreferenceStore.getInstance().get("sp_store_type", "sp_store_type_map", HashMap.class);
        // Rows follow the HashMap's key order, which is not sorted; storeTypes is also the
        // adapter's list, so a click position still indexes the same row.
        for(String k: sp.keySet()) {
            StoreTypeGsonBean.StoreTypeBean typeBean = new StoreTypeGsonBean.StoreTypeBean();
            typeBean.setTypeId(k);
            typeBean.setTypeName(sp.get(k));
            storeTypes.add(typeBean);
        }
        storeTypeAdapter = new StoreTypeAdapter(getActivity(), storeTypes);
        storeTypeAdapter.setOnItemClickListener(this);
        RecyclerViewHelper.setupLinearList((AppActivity)getActivity(), rec_result, storeTypeAdapter);
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        //返回选中的类别
        Intent intent = new Intent();
        intent.putExtra("typeId", storeTypes.get(position).getTypeId());
        intent.putExtra("typeName", storeTypes.get(position).getTypeName());
        // The result reaches the activity that started this one for a result, and finishing closes
        // the picker right away.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
