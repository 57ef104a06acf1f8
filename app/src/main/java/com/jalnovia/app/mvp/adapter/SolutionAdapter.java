/*
 * Shows discount solutions as radio buttons in the same layout PackageAdapter uses, checking the
 * row that is the stored selection.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.widget.RadioButton;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.number.NumberDetailGsonBean;

import java.util.List;

public class SolutionAdapter extends HeaderFooterAdapter<NumberDetailGsonBean.DiscountBean.InfosBean> {
    private NumberDetailGsonBean.DiscountBean.InfosBean selectedInfo;

    public SolutionAdapter(Context context, List<NumberDetailGsonBean.DiscountBean.InfosBean> items) {
        super(context, items);
    }

    @Override
    protected int getItemType(int position, NumberDetailGsonBean.DiscountBean.InfosBean item) {
        return R.layout.pp;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, NumberDetailGsonBean.DiscountBean.InfosBean item, int position) {
        RadioButton ckb_local_screening = (RadioButton) holder.getView(R.id.b5s);
        // Uses reference equality, so only the exact object passed to setSelectedInfo is checked;
        // an equal bean from another response checks nothing.
        ckb_local_screening.setChecked(selectedInfo==item);
        ckb_local_screening.setText(item.getSolutionname());
    }

    /**
     * Only stores the selection; callers rebind to refresh the buttons.
     */
    public void setSelectedInfo(NumberDetailGsonBean.DiscountBean.InfosBean selectedOffer) {
        this.selectedInfo = selectedOffer;
    }

    public NumberDetailGsonBean.DiscountBean.InfosBean getSelectedInfo() {
        return selectedInfo;
    }
}
