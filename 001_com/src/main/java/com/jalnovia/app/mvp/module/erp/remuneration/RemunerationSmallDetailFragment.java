package com.jalnovia.app.mvp.module.erp.remuneration;

import android.os.Bundle;
import android.view.View;

import app.framework.base.ui.SimpleBaseFragment;
import app.framework.base.viewholder.TripleTextHolder;

import butterknife.BindView;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.RemunerationTypeBean;

/**
 * Description: 收入体现详情页
 */
public class RemunerationSmallDetailFragment extends SimpleBaseFragment {

    @BindView(R.id.akj)
    View view1;
    @BindView(R.id.akk)
    View view2;
    @BindView(R.id.akl)
    View view3;
    @BindView(R.id.akm)
    View view4;
    @BindView(R.id.akn)
    View view5;
    @BindView(R.id.ako)
    View view6;
    @BindView(R.id.akp)
    View view7;
    @BindView(R.id.akq)
    View view8;
    @BindView(R.id.akr)
    View view9;
    @BindView(R.id.aks)
    View view10;
    @BindView(R.id.akt)
    View view11;
    @BindView(R.id.aku)
    View view12;
    TripleTextHolder calcmonthItem;
    TripleTextHolder optypeItem;
    TripleTextHolder ltypeItem;
    TripleTextHolder stypeItem;
    TripleTextHolder productidItem;
    TripleTextHolder productnameItem;
    TripleTextHolder mobileItem;
    TripleTextHolder imeiItem;
    TripleTextHolder periodsItem;
    TripleTextHolder paystandardItem;
    TripleTextHolder paysumItem;
    TripleTextHolder paystatementItem;

    /**
     * Besides hiding the middle column, this fixes the value width at 11 ems so long values wrap,
     * and matches the row height to view1.
     */
    private void hideItem(TripleTextHolder item) {
        item.getMiddleText().setVisibility(View.GONE);
        item.getRightText().setEms(11);
        // getHeight() returns 0 before the first layout pass. When initViews runs before layout,
        // this minimum is 0 and has no effect.
        item.getRightText().setMinimumHeight(view1.getHeight());
        item.container.setBackgroundResource(R.color.gu);
    }

    @Override
    public void initViews() {
        // Holders map to view1..view12 in order. The labels and values below follow the same
        // order, so all three lists must change together.
        calcmonthItem = new TripleTextHolder(view1);
        optypeItem = new TripleTextHolder(view2);
        ltypeItem = new TripleTextHolder(view3);
        stypeItem = new TripleTextHolder(view4);
        productidItem = new TripleTextHolder(view5);
        productnameItem = new TripleTextHolder(view6);
        mobileItem = new TripleTextHolder(view7);
        imeiItem = new TripleTextHolder(view8);
        periodsItem = new TripleTextHolder(view9);
        paystandardItem = new TripleTextHolder(view10);
        paysumItem = new TripleTextHolder(view11);
        paystatementItem = new TripleTextHolder(view12);
        // The bean is read from the host activity's intent under "SamllDetail". A null bean makes
        // the value setters below throw.
        Bundle bundle = getActivity().getIntent().getExtras();
        RemunerationTypeBean bean = bundle.getParcelable("SamllDetail");

        calcmonthItem.getLeftText().setText(R.string.k1);
        optypeItem.getLeftText().setText(R.string.k5);
        ltypeItem.getLeftText().setText(R.string.k6);
        stypeItem.getLeftText().setText(R.string.k7);
        productidItem.getLeftText().setText(R.string.k8);
        productnameItem.getLeftText().setText(R.string.k9);
        mobileItem.getLeftText().setText(R.string.k_);
        imeiItem.getLeftText().setText(R.string.ka);
        periodsItem.getLeftText().setText(R.string.kb);
        paystandardItem.getLeftText().setText(R.string.k2);
        paysumItem.getLeftText().setText(R.string.k3);
        paystatementItem.getLeftText().setText(R.string.k4);


        calcmonthItem.getRightText().setText(bean.getCalcmonth());
        optypeItem.getRightText().setText(bean.getOptype());
        ltypeItem.getRightText().setText(bean.getLtype());
        stypeItem.getRightText().setText(bean.getStype());
        productidItem.getRightText().setText(bean.getProductid());
        productnameItem.getRightText().setText(bean.getProductname());
        mobileItem.getRightText().setText(bean.getMobile());
        imeiItem.getRightText().setText(bean.getImei());
        periodsItem.getRightText().setText(bean.getPeriods());
        paystandardItem.getRightText().setText(bean.getPaystandard());
        paysumItem.getRightText().setText(bean.getPaysum());
        paystatementItem.getRightText().setText(bean.getPaystatement());


        // Applied after the values are set, and it changes only the middle column, width, height
        // and background, so the text set above stays.
        hideItem(calcmonthItem);
        hideItem(optypeItem);
        hideItem(ltypeItem);
        hideItem(stypeItem);
        hideItem(productidItem);
        hideItem(productnameItem);
        hideItem(mobileItem);
        hideItem(imeiItem);
        hideItem(periodsItem);
        hideItem(paystandardItem);
        hideItem(paysumItem);
        hideItem(paystatementItem);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.io;
    }
}
