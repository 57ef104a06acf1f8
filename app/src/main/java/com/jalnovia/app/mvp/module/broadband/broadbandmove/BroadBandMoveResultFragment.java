/*
 * Shows the outcome of a broadband move, with the hosting activity's intent extras deciding
 * between a success summary and a failure notice. initViews wraps the bound views in row holders
 * and reads the IS_SUB flag. On success it fills three read-only rows from the parcelled move
 * bean; on failure it hides them. The bottom button returns to BroadbandActivity through
 * BroadBandMoveResultClickListener.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandmove;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.framework.base.ui.SimpleBaseFragment;
import app.framework.base.viewholder.ImageProgressTextHolder;
import app.framework.base.viewholder.ImageTextEditHolder;

import butterknife.BindView;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.KDMoveBean;
import com.jalnovia.app.mvp.module.broadband.BroadbandActivity;

/**
 * 宽带移机结果页面
 */
public class BroadBandMoveResultFragment extends SimpleBaseFragment {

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

    /**
     * These holders stay null until initViews builds them from the ButterKnife-bound view fields,
     * so nothing may use them before that.
     */
    private ImageProgressTextHolder tipsHolder;
    private ImageTextEditHolder firstRow;
    private ImageTextEditHolder secondRow;
    private ImageTextEditHolder thirdRow;

    private KDMoveBean moveBean;
    private boolean isSub;

    @Override
    protected int getLayoutId() {
        return R.layout.ho;
    }

    @Override
    public void initViews() {
        tipsHolder = new ImageProgressTextHolder(tips_view);
        firstRow = new ImageTextEditHolder(first_view);
        secondRow = new ImageTextEditHolder(second_view);
        thirdRow = new ImageTextEditHolder(third_view);

        // The extras come from the hosting activity's intent, so that bundle must exist. A missing
        // IS_SUB key reads as false and shows the failure layout.
        Bundle bundle = getActivity().getIntent().getExtras();
        isSub = bundle.getBoolean("IS_SUB");

        tipsHolder.itemView.setBackgroundResource(R.color.gu);

        if (isSub) {
            // The move bean is read only on success, and its account, old address and new address
            // fill the three rows. A success intent without MOVE_BEAN would leave moveBean null
            // here.
            moveBean = bundle.getParcelable("MOVE_BEAN");
            tipsHolder.getImage().setImageResource(R.drawable.w9);
            tipsHolder.getText().setText("您已成功办理宽带移机！");

            firstRow.getLeftText().setText("宽带账号");
            secondRow.getLeftText().setText("当前地址");
            thirdRow.getLeftText().setText("移机地址");
            firstRow.getRightEdit().setText(moveBean.getAccount());
            secondRow.getRightEdit().setText(moveBean.getOld_address());
            thirdRow.getRightEdit().setText(moveBean.getAddress());

            // Edits are disabled so the rows act as a read-only summary.
            firstRow.getRightEdit().setEnabled(false);
            secondRow.getRightEdit().setEnabled(false);
            thirdRow.getRightEdit().setEnabled(false);

            thirdRow.getLeftText().setTextColor(getResources().getColor(R.color.af));
            thirdRow.getRightEdit().setTextColor(getResources().getColor(R.color.af));

            firstRow.itemView.setBackgroundResource(R.color.gu);
            secondRow.itemView.setBackgroundResource(R.color.gu);
            thirdRow.itemView.setBackgroundResource(R.color.gu);
        } else {
            tipsHolder.getImage().setImageResource(R.drawable.pq);
            tipsHolder.getText().setText("移机失败，请稍后再试！");

            // On failure only the tip icon and message remain; GONE also takes the rows out of the
            // layout.
            first_view.setVisibility(View.GONE);
            second_view.setVisibility(View.GONE);
            third_view.setVisibility(View.GONE);
        }

        tipsHolder.getText().setTextSize(20);
        tipsHolder.getText().setTextColor(getResources().getColor(R.color.bc));
        tipsHolder.getText().setPadding(0, 30, 0, 0);

        button.setOnClickListener(new BroadBandMoveResultClickListener(this));
    }

    /**
     * CLEAR_TOP brings an existing BroadbandActivity in this task forward and finishes the screens
     * above it, so the move flow is closed rather than stacked.
     */
    final void goToBroadband(View view) {
        Intent intent = new Intent(getActivity(), BroadbandActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(intent);
    }

}
