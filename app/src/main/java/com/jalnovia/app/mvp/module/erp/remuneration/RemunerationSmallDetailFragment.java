/*
 * Renders every field of one RemunerationTypeBean as a twelve-row label/value table. initViews
 * wraps each bound row in a TripleTextHolder and reads the bean from the host Activity's Intent
 * extras under SamllDetail. It then sets twelve labels and twelve values, and restyles every row
 * through hideItem. The bean holds whatever the launching screen built, for example the per-mobile
 * record assembled in RemunerationSmallDetailListFragment.showDetailSum.
 */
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
    View calcmonthRow;
    @BindView(R.id.akk)
    View optypeRow;
    @BindView(R.id.akl)
    View ltypeRow;
    @BindView(R.id.akm)
    View stypeRow;
    @BindView(R.id.akn)
    View productidRow;
    @BindView(R.id.ako)
    View productnameRow;
    @BindView(R.id.akp)
    View mobileRow;
    @BindView(R.id.akq)
    View imeiRow;
    @BindView(R.id.akr)
    View periodsRow;
    @BindView(R.id.aks)
    View paystandardRow;
    @BindView(R.id.akt)
    View paysumRow;
    @BindView(R.id.aku)
    View paystatementRow;
    /**
     * These holders are created in initViews, and the label, value and hideItem passes all
     * dereference them, so nothing may use them before that point.
     */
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
     * and matches the row height to calcmonthRow.
     */
    private void hideItem(TripleTextHolder item) {
        item.getMiddleText().setVisibility(View.GONE);
        item.getRightText().setEms(11);
        item.getRightText().setMinimumHeight(calcmonthRow.getHeight());
        item.container.setBackgroundResource(R.color.gu);
    }

    @Override
    public void initViews() {
        // Holders map to calcmonthRow..paystatementRow in order. The labels and values below
        // follow the same order, so all three lists must change together.
        calcmonthItem = new TripleTextHolder(calcmonthRow);
        optypeItem = new TripleTextHolder(optypeRow);
        ltypeItem = new TripleTextHolder(ltypeRow);
        stypeItem = new TripleTextHolder(stypeRow);
        productidItem = new TripleTextHolder(productidRow);
        productnameItem = new TripleTextHolder(productnameRow);
        mobileItem = new TripleTextHolder(mobileRow);
        imeiItem = new TripleTextHolder(imeiRow);
        periodsItem = new TripleTextHolder(periodsRow);
        paystandardItem = new TripleTextHolder(paystandardRow);
        paysumItem = new TripleTextHolder(paysumRow);
        paystatementItem = new TripleTextHolder(paystatementRow);
        // getExtras() yields null if the Activity was started without extras, and bean is null if
        // SamllDetail is absent. Either case throws below, so launchSmallDetail is the expected
        // entry point.
        Bundle bundle = getActivity().getIntent().getExtras();
        RemunerationTypeBean bean = bundle.getParcelable("SamllDetail");

        // Each label resource pairs with the holder on its own line. The ids are not sequential
        // (k1, k5 to kb, then k2 to k4), so a new row's string id has to be looked up, not
        // inferred from its neighbours.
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


        // Each value goes into the right-hand TextView of the holder whose label was set above,
        // which keeps label and value on the same row.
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


        // Restyling runs last, after every holder exists and all texts are set, because hideItem
        // reads calcmonthRow and changes the right text of each row.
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
        // Layout io must contain all twelve row ids, akj through aku, that the binder looks up.
        return R.layout.io;
    }
}
