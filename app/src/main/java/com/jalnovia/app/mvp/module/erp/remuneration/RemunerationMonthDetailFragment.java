/*
 * Shows one monthly statistics record as six label/value rows. initViews wraps each bound row view
 * in a TripleTextHolder and sets the left labels, then calls fillFields to copy the bean's values
 * into the right texts, and finally restyles every row through hideItem. The bean comes from the
 * host Activity's Intent extras, not from fragment arguments, so this fragment only works inside a
 * host that was started with the TservinfovalueBean extra.
 */
package com.jalnovia.app.mvp.module.erp.remuneration;

import android.os.Bundle;
import android.view.View;

import app.framework.base.ui.SimpleBaseFragment;
import app.framework.base.viewholder.TripleTextHolder;

import butterknife.BindView;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.QueryHshWayPaySumGsonBean;

/**
 * Description: 月统计item详情
 */
public class RemunerationMonthDetailFragment extends SimpleBaseFragment {

    @BindView(R.id.akd)
    View amountRow;
    @BindView(R.id.ake)
    View totalityRow;
    @BindView(R.id.akf)
    View succeedRow;
    @BindView(R.id.akg)
    View failRow;
    @BindView(R.id.akh)
    View succerateRow;
    @BindView(R.id.aki)
    View paystatusRow;
    private TripleTextHolder amountItem;
    private TripleTextHolder totalityItem;
    private TripleTextHolder succeedItem;
    private TripleTextHolder failItem;
    private TripleTextHolder succerateItem;
    private TripleTextHolder paystatusItem;

    /**
     * Collapses the middle column so each row shows only its label and value, and gives the row
     * container the R.color.gu background.
     */
    private void hideItem(TripleTextHolder item) {
        item.getMiddleText().setVisibility(View.GONE);
        item.container.setBackgroundResource(R.color.gu);
    }

    /**
     * Needs the holders that initViews creates; called before them, each getRightText() call
     * dereferences null. The bean's getters feed setText directly, in the same row order as the
     * labels.
     */
    private void fillFields() {
        Bundle bundle = getActivity().getIntent().getExtras();
        QueryHshWayPaySumGsonBean.TservinfovalueBean bean = bundle.getParcelable("TservinfovalueBean");
        amountItem.getRightText().setText(bean.getAmount());
        totalityItem.getRightText().setText(bean.getTotality());
        succeedItem.getRightText().setText(bean.getSucceed());
        failItem.getRightText().setText(bean.getFail());
        succerateItem.getRightText().setText(bean.getSuccerate());
        paystatusItem.getRightText().setText(bean.getPaystatus());
    }

    @Override
    public void initViews() {
        // Holders are paired with amountRow..paystatusRow in the same order as the labels set
        // below.
        // Reordering one list without the other mislabels values.
        amountItem = new TripleTextHolder(amountRow);
        totalityItem = new TripleTextHolder(totalityRow);
        succeedItem = new TripleTextHolder(succeedRow);
        failItem = new TripleTextHolder(failRow);
        succerateItem = new TripleTextHolder(succerateRow);
        paystatusItem = new TripleTextHolder(paystatusRow);
        amountItem.getLeftText().setText(R.string.jq);
        totalityItem.getLeftText().setText(R.string.jr);
        succeedItem.getLeftText().setText(R.string.js);
        failItem.getLeftText().setText(R.string.jt);
        succerateItem.getLeftText().setText(R.string.ju);
        paystatusItem.getLeftText().setText(R.string.jv);
        // Labels, values and restyling touch different parts of each holder: the left text, the
        // right text, and the middle text plus container. Their order only matters in that all
        // three need the holders created above.
        fillFields();
        hideItem(amountItem);
        hideItem(totalityItem);
        hideItem(succeedItem);
        hideItem(failItem);
        hideItem(succerateItem);
        hideItem(paystatusItem);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.in;
    }
}
