/*
 * Shows a result whose layout depends on the type extra. Its top link runs the host activity's
 * onMembersAdded, and its bottom link opens FukaDiscountActivity.
 */
package com.jalnovia.app.mvp.module.opencard.fuka;

import android.view.View;
import android.widget.TextView;

import app.framework.base.ui.SimpleBaseFragment;

import butterknife.BindView;

import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;

/**
 * 副卡申请-申请成功
 */
public class FukaSuccessFragment extends SimpleBaseFragment {
    @BindView(R.id.xz)
    TextView tv_top;
    @BindView(R.id.y0)
    TextView tv_bottom;
    @BindView(R.id.xx)
    TextView tv_tip_detail;
    private int resultType;
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.xz:
                    ((FukaSuccessActivity) getActivity()).onMembersAdded();
                    break;
                case R.id.y0:
                    FukaDiscountActivity.start(getActivity());
                    break;
            }
        }
    };

    @Override
    public void initViews() {
        // -1 stands for a missing extra. Only type 2 hides the tip detail and the bottom link, so
        // 1, -1 and any other value leave every view visible.
        resultType = getActivity().getIntent().getIntExtra("type", -1);
        if (resultType == 1) {
        } else if (resultType == 2) {
            tv_tip_detail.setVisibility(View.GONE);
            tv_bottom.setVisibility(View.GONE);
        }
        tv_top.setOnClickListener(clickListener);
        tv_bottom.setOnClickListener(clickListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.g_;
    }
}
