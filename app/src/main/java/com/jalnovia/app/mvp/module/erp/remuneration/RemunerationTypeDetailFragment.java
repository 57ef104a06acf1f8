/*
 * Displays one large-type summary item as six label and value rows under a title that holds the
 * query time. initViews wraps each bound row view in a TripleTextHolder. It reads the bean and
 * time from the hosting activity's intent, under the keys that
 * RemunerationTypeDetailActivity.start writes. It fills left labels from string resources and
 * right values from the bean, then hides each middle text and sets the shared background.
 */
package com.jalnovia.app.mvp.module.erp.remuneration;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.framework.base.ui.SimpleBaseFragment;
import app.framework.base.viewholder.TripleTextHolder;

import butterknife.BindView;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.HshLtypePaySumGroupGsonBean;

public class RemunerationTypeDetailFragment extends SimpleBaseFragment {

    @BindView(R.id.al0)
    TextView title;
    @BindView(R.id.akd)
    View amountRow;
    @BindView(R.id.ake)
    View totalityRow;
    @BindView(R.id.akf)
    View succeedRow;
    @BindView(R.id.akg)
    View failRow;
    @BindView(R.id.akh)
    View rateRow;
    @BindView(R.id.aki)
    View statusRow;

    /**
     * These holders are created in initViews from the bound row views, so they exist only after
     * binding.
     */
    private TripleTextHolder amountItem;
    private TripleTextHolder totalityItem;
    private TripleTextHolder succeedItem;
    private TripleTextHolder failItem;
    private TripleTextHolder rateItem;
    private TripleTextHolder statusItem;

    @Override
    protected int getLayoutId() {
        return R.layout.ir;
    }

    /**
     * Runs after the texts are set. Each row then shows only its left label and right value over
     * the same background colour.
     */
    private void resetItem(TripleTextHolder holder) {
        holder.getMiddleText().setVisibility(View.GONE);
        holder.itemView.setBackgroundResource(R.color.gu);
    }

    @Override
    public void initViews() {

        amountItem = new TripleTextHolder(amountRow);
        totalityItem = new TripleTextHolder(totalityRow);
        succeedItem = new TripleTextHolder(succeedRow);
        failItem = new TripleTextHolder(failRow);
        rateItem = new TripleTextHolder(rateRow);
        statusItem = new TripleTextHolder(statusRow);

        // Requires the activity to have been started with extras. Otherwise getExtras returns null
        // and this chain throws.
        Bundle bundle = getActivity().getIntent().getExtras();
        HshLtypePaySumGroupGsonBean.TservinfovalueBean type = bundle.getParcelable("LTypeDeatialBean");
        String time = bundle.getString("LTypeDeatialTime");

        // The title shows the time string passed alongside the bean, not a field of the bean.
        title.setText(time);

        amountItem.getLeftText().setText(R.string.jq);
        totalityItem.getLeftText().setText(R.string.jr);
        succeedItem.getLeftText().setText(R.string.js);
        failItem.getLeftText().setText(R.string.jt);
        rateItem.getLeftText().setText(R.string.ju);
        statusItem.getLeftText().setText(R.string.jv);

        // Each value is passed to setText exactly as the bean getter returns it.
        amountItem.getRightText().setText(type.getAmount());
        totalityItem.getRightText().setText(type.getTotality());
        succeedItem.getRightText().setText(type.getSucceed());
        failItem.getRightText().setText(type.getFail());
        rateItem.getRightText().setText(type.getSuccerate());
        statusItem.getRightText().setText(type.getPaystatus());

        // amountRow to statusRow map, in order, to amount, total count, succeeded, failed, success
        // rate and pay status.
        resetItem(amountItem);
        resetItem(totalityItem);
        resetItem(succeedItem);
        resetItem(failItem);
        resetItem(rateItem);
        resetItem(statusItem);
    }
}
