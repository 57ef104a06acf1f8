/*
 * Shows a failure notice with an image and message, plus an add-address button that opens
 * AddAddressVersonTwoActivity. When a result with request code 10001 and RESULT_OK comes back, it
 * finishes the host activity.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import app.framework.base.ui.SimpleBaseFragment;
import app.framework.base.viewholder.ImageProgressTextHolder;

import butterknife.BindView;

import com.jalnovia.app.R;
import com.taltavik.agent.android.instrumentation.EventTrace;

public class QueryAddressFailFragment extends SimpleBaseFragment {
    @BindView(R.id.a2a) View tips_view;
    @BindView(R.id.a2b) Button add;

    private ImageProgressTextHolder tipsHolder;

    @Override
    protected int getLayoutId() {
        return R.layout.es;
    }

    @Override
    public void initViews() {
        // Wraps the bound tips view so its background, image and text can be styled in code: 20sp
        // text, a top padding of 30 pixels and fixed colour resources.
        tipsHolder = new ImageProgressTextHolder(tips_view);
        tipsHolder.itemView.setBackgroundResource(R.color.gu);
        tipsHolder.getImage().setImageResource(R.drawable.pq);
        tipsHolder.getText().setText(R.string.ao);
        tipsHolder.getText().setTextSize(20f);
        tipsHolder.getText().setTextColor(getResources().getColor(R.color.bc));
        tipsHolder.getText().setPadding(0, 30, 0, 0);
        add.setText(R.string.dj);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // The button's own label is also passed as the title of the opened screen.
                AddAddressVersonTwoActivity.startWithTitle(getActivity(), getString(R.string.dj));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or result, such as a cancelled add, leaves this screen open.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            getActivity().finish();
        }
    }
}
