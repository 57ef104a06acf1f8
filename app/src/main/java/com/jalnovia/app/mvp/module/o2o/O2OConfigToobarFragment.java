/*
 * Sets up a toolbar whose title and right-hand text button depend on the integer "type" extra of
 * the hosting activity's intent. It also wires the back icon to finish that activity. For types 1,
 * 2 and 4 the right button starts as 全选. Its click listener then toggles select-all on the
 * O2OConfigFragment registered under tag TAG_FRAGMENT_BASE_CONTENT. The button's label text is the
 * only record of which state the toggle is in.
 */
package com.jalnovia.app.mvp.module.o2o;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.ui.SimpleBaseFragment;

import butterknife.BindView;

import com.jalnovia.app.R;

public class O2OConfigToobarFragment extends SimpleBaseFragment {

    @BindView(R.id.ahz)
    ImageView back;
    @BindView(R.id.ai0)
    TextView title;
    @BindView(R.id.ai1)
    TextView right_tv;


    @Override
    protected int getLayoutId() {
        return R.layout.hy;
    }


    @Override
    public void initViews() {
        // Bundle.getInt yields 0 when the key is absent, and 0 or any value outside 1 to 6 matches
        // no branch, leaving title and right_tv as the layout defined them.
        int type = getActivity().getIntent().getExtras().getInt("type");
        if (type == 3) {
            title.setText(getString(R.string.a6));
            right_tv.setVisibility(View.GONE);
        } else if (type == 2) {
            title.setText(getString(R.string.a2));
            right_tv.setText("全选");
            right_tv.setOnClickListener(new SelectAllThirdClickListener(this));
        } else if (type == 1) {
            title.setText(getString(R.string.a4));
            right_tv.setText("全选");
            right_tv.setOnClickListener(new SelectAllSecondClickListener(this));
        } else if (type == 4) {
            title.setText(getString(R.string.a7));
            right_tv.setText("全选");
            right_tv.setOnClickListener(new SelectAllClickListener(this));
        } else if (type == 5) {
            title.setText(getString(R.string.a6));
            right_tv.setVisibility(View.GONE);
        } else if (type == 6) {
            title.setText(getString(R.string.a7));
            right_tv.setVisibility(View.GONE);
        }
        // Wired for every type, including values that matched no branch above.
        back.setOnClickListener(new ToolbarBackClickListener(this));
    }

    final void onBackClick(View view) {
        getActivity().finish();
    }


    /**
     * The label decides the action: with 全选 showing it calls selectAll and switches the label to
     * 取消全选; any other text calls clearSelection and restores 全选, so the next click selects again.
     */
    final void onToggleSelectAll(View view) {
        // The content fragment under this tag must be an O2OConfigFragment, otherwise this cast
        // throws.
        O2OConfigFragment fragment = (O2OConfigFragment) getActivity().getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_BASE_CONTENT");
        if (right_tv.getText().toString().equals("全选")) {
            fragment.selectAll();
            right_tv.setText("取消全选");
        } else {
            fragment.clearSelection();
            right_tv.setText("全选");
        }
    }

    /**
     * Same body as onToggleSelectAll; reached through SelectAllSecondClickListener, which
     * initViews installs for type 1.
     */
    final void onToggleSelectAllSecond(View view) {
        O2OConfigFragment fragment = (O2OConfigFragment) getActivity().getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_BASE_CONTENT");
        if (right_tv.getText().toString().equals("全选")) {
            fragment.selectAll();
            right_tv.setText("取消全选");
        } else {
            fragment.clearSelection();
            right_tv.setText("全选");
        }
    }

    /**
     * Same body as onToggleSelectAll; reached through SelectAllThirdClickListener, which initViews
     * installs for type 2.
     */
    final void onToggleSelectAllThird(View view) {
        O2OConfigFragment fragment = (O2OConfigFragment) getActivity().getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_BASE_CONTENT");
        if (right_tv.getText().toString().equals("全选")) {
            fragment.selectAll();
            right_tv.setText("取消全选");
        } else {
            fragment.clearSelection();
            right_tv.setText("全选");
        }
    }

}
