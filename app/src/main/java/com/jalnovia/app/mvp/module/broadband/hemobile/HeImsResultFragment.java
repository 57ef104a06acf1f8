/*
 * Shows the final confirmation page of the order flow. It reads the order bean from the hosting
 * activity's intent and fills a banner and three label/value rows from it. One button returns to
 * the broadband screen. Each row holder wraps one of the bound views and is set up once in
 * initViews().
 */
package com.jalnovia.app.mvp.module.broadband.hemobile;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import app.framework.base.ui.SimpleBaseFragment;
import app.framework.base.viewholder.ImageProgressTextHolder;
import app.framework.base.viewholder.ImageTextEditHolder;

import butterknife.BindView;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.broadband.BroadbandActivity;

public class HeImsResultFragment extends SimpleBaseFragment {

    @BindView(R.id.agl)
    View tips_view;
    @BindView(R.id.agm)
    View line1;
    @BindView(R.id.agn)
    View first_view;
    @BindView(R.id.ago)
    View second_view;
    @BindView(R.id.agp)
    View third_view;
    @BindView(R.id.agq)
    Button button;

    private ImageProgressTextHolder tipsItem;
    private ImageTextEditHolder firstItem;
    private ImageTextEditHolder secondItem;
    private ImageTextEditHolder thirdItem;
    private HeMobileBean bean;

    @Override
    public void initViews() {
        // The bean is used without a null check, so the activity must have been launched with the
        // "HE_BEAN" extra, as HeImsResultActivity.start() does; otherwise getAccount() below
        // throws.
        bean = ((HeMobileBean) getActivity().getIntent().getParcelableExtra("HE_BEAN"));
        tipsItem = new ImageProgressTextHolder(tips_view);
        firstItem = new ImageTextEditHolder(first_view);
        secondItem = new ImageTextEditHolder(second_view);
        thirdItem = new ImageTextEditHolder(third_view);

        // The fixed-line number row is filled further down but kept hidden, so only the account
        // and product rows show.
        third_view.setVisibility(View.GONE);
        tipsItem.itemView.setBackgroundResource(R.color.gu);
        tipsItem.getImage().setImageResource(R.drawable.w9);
        tipsItem.getText().setText("您已办理和家固话成功！");
        tipsItem.getText().setTextSize(20);
        tipsItem.getText().setTextColor(getResources().getColor(R.color.bc));
        tipsItem.getText().setPadding(0, 30, 0, 0);
        firstItem.getLeftText().setText("宽带账号");
        secondItem.getLeftText().setText("办理产品");
        firstItem.getRightEdit().setText(bean.getAccount());
        secondItem.getRightEdit().setText("和家固话");
        // The value fields are disabled so the rows work as display-only text.
        firstItem.getRightEdit().setEnabled(false);
        secondItem.getRightEdit().setEnabled(false);
        thirdItem.getRightEdit().setEnabled(false);

        thirdItem.getLeftText().setText("固话号码");
        thirdItem.getRightEdit().setText(bean.getFixedLineNumber());

        firstItem.itemView.setBackgroundResource(R.color.gu);
        secondItem.itemView.setBackgroundResource(R.color.gu);
        thirdItem.itemView.setBackgroundResource(R.color.gu);

        button.setOnClickListener(this::goToBroadband);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ho;
    }

    final void goToBroadband(View view) {
        Intent intent = new Intent(getActivity(), BroadbandActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if a BroadbandActivity is already in the task, the
        // activities above it are finished, including this result screen, instead of a new copy
        // being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(intent);
    }
}
