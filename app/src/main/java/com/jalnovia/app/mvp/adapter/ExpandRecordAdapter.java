/*
 * Shows customer records along with extra rows for loading more and for plain phone numbers. The
 * record type uses layout me, and every other type uses mc. Record rows mask the phone number and
 * colour their text. Action rows ask the fragment for the next page.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import app.framework.base.viewholder.TripleTextHolder;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.customerexpand.CustomerExpandRecordItemBean;
import com.jalnovia.app.mvp.module.customerexpand.CustomerExpandRecordFragment;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.List;

public class ExpandRecordAdapter extends HeaderFooterAdapter<CustomerExpandRecordItemBean> {
    /**
     * These values are compared with each item's getType to choose the layout and the binding
     * branch.
     */
    public static int TYPE_RECORD = 3;
    public static int TYPE_ACTION = 4;
    public static int TYPE_PHONE = 5;

    /**
     * These fields are replaced on every record bind, so they only ever refer to the last record
     * row drawn.
     */
    private TripleTextHolder firstHolder;
    private TripleTextHolder secondHolder;
    private CustomerExpandRecordFragment fragment;

    public ExpandRecordAdapter(Context context, List<CustomerExpandRecordItemBean> items, CustomerExpandRecordFragment fragment) {
        super(context, items);
        this.fragment = fragment;
    }

    @Override
    protected int getLayoutId(int position, CustomerExpandRecordItemBean item) {
        return item.getType() == TYPE_RECORD ? R.layout.me : R.layout.mc;
    }

    @Override
    protected void convert(BaseViewHolder holder, CustomerExpandRecordItemBean item, int position) {
        if (item.getType() == TYPE_RECORD) {
            firstHolder = new TripleTextHolder(holder.getView(R.id.ay3));
            secondHolder = new TripleTextHolder(holder.getView(R.id.ay4));

            // Keeps the first three characters and characters 7 to 10, and puts asterisks in
            // between: "12345678901" becomes "123****8901". phone_no must have at least 11
            // characters, or substring throws.
            firstHolder.getLeftText().setText(item.getPhone_no().substring(0, 3) + "****" + item.getPhone_no().substring(7, 11));
            firstHolder.getMiddleText().setText(item.getId_no());
            firstHolder.getMiddleText().setGravity(Gravity.CENTER);
            firstHolder.getRightText().setText(item.getTime_str());

            secondHolder.getMiddleText().setText(item.getCity_str());
            // The left padding moves the second line's middle text, so the city does not sit in
            // the same place as the ID above it.
            secondHolder.getMiddleText().setPadding(60, 0, 0, 0);

            // The colour is read through the fragment's resources, which requires the fragment to
            // be attached when the row is bound.
            firstHolder.getLeftText().setTextColor(fragment.getResources().getColor(R.color.bc));
            firstHolder.getMiddleText().setTextColor(fragment.getResources().getColor(R.color.bc));
            firstHolder.getRightText().setTextColor(fragment.getResources().getColor(R.color.bc));
        }else if (item.getType() == TYPE_ACTION){
            holder.setOnClickListener(R.id.axx, new View.OnClickListener() { //加载
                @Override
                public void onClick(View v) {
                    EventTrace.onClickEvent(v);
                    fragment.loadNextPage();
                }
            });
            // For action rows, the phone_no field holds the label of the load row.
            holder.setText(R.id.axy,item.getPhone_no());
        }else if (item.getType() == TYPE_PHONE){
            // Clearing the listener stops a recycled action view from still loading pages when
            // tapped.
            holder.getView(R.id.axx).setOnClickListener(null);
            holder.setText(R.id.axy,item.getPhone_no());
        }
    }
}
