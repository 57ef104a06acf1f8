/*
 * Shows the outcome of a broadband speed-up from the extras set by
 * BroadBandUpdateResultActivity.start. initViews wraps the bound row views in holders and styles
 * the tip row for success. It then either fills the account and product rows as read-only text or,
 * on failure, hides those rows and switches the tip to the failure image and text. The button's
 * ResultClickListener calls returnToBroadband to go back to the broadband main screen.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandupdate;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import app.framework.base.ui.SimpleBaseFragment;
import app.framework.base.viewholder.ImageProgressTextHolder;
import app.framework.base.viewholder.ImageTextEditHolder;

import butterknife.BindView;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.broadband.BroadbandActivity;

/**
 * 类描述：宽带提速结果界面
 */
public class BroadBandUpdateResultFragment extends SimpleBaseFragment {
    //结果提示
    private ImageProgressTextHolder tipsItem;
    //宽带帐号
    private ImageTextEditHolder firstItem;
    //办理产品
    private ImageTextEditHolder secondItem;
    /**
     * Holds the fourth row, which gets no label text and whose view is hidden in initViews.
     */
    private ImageTextEditHolder thirdItem;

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

    @Override
    public void initViews() {
        tipsItem = new ImageProgressTextHolder(tips_view);
        firstItem = new ImageTextEditHolder(first_view);
        secondItem = new ImageTextEditHolder(second_view);
        thirdItem = new ImageTextEditHolder(third_view);

        // The third row is hidden in both outcomes.
        third_view.setVisibility(View.GONE);

        tipsItem.itemView.setBackgroundResource(R.color.gu);
        tipsItem.getImage().setImageResource(R.drawable.w9);

        // The success text and image are set first, and only the failure branch replaces them.
        tipsItem.getText().setText("您已提速成功！");
        tipsItem.getText().setTextSize(20);
        tipsItem.getText().setTextColor(getResources().getColor(R.color.bc));
        // Adds 30 px of top padding to the tip text.
        tipsItem.getText().setPadding(0, 30, 0, 0);

        // Expects the intent to carry the extras bundle that start builds. IS_SUB true means
        // success, and a missing key reads as false, which gives the failure view.
        if (getActivity().getIntent().getExtras().getBoolean("IS_SUB")) {
            firstItem.getLeftText().setText("宽带账号");
            secondItem.getLeftText().setText("办理产品");
            firstItem.getRightEdit().setText(getActivity().getIntent().getExtras().getString("ACCOUNT"));
            secondItem.getRightEdit().setText(getActivity().getIntent().getExtras().getString("SUB_NAME"));

            // Disabling the edits makes these rows display-only.
            firstItem.getRightEdit().setEnabled(false);
            secondItem.getRightEdit().setEnabled(false);
            thirdItem.getRightEdit().setEnabled(false);

            thirdItem.getLeftText().setTextColor(getResources().getColor(R.color.af));
            thirdItem.getRightEdit().setTextColor(getResources().getColor(R.color.af));
            firstItem.itemView.setBackgroundResource(R.color.gu);
            secondItem.itemView.setBackgroundResource(R.color.gu);
            thirdItem.itemView.setBackgroundResource(R.color.gu);
        } else {

            // On failure, hides the account and product rows.
            first_view.setVisibility(View.GONE);
            second_view.setVisibility(View.GONE);
            tipsItem.getImage().setImageResource(R.drawable.pq);
            tipsItem.getText().setText("提速失败！");
        }


        button.setOnClickListener(new ResultClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return  R.layout.ho;
    }

    /**
     * 返回宽带主界面
     */
    final void returnToBroadband(View view) {
        Intent intent = new Intent(getActivity(), BroadbandActivity.class);
        // With CLEAR_TOP, a BroadbandActivity already in the task is brought forward and the
        // activities above it are finished, including this result screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(intent);
    }
}
