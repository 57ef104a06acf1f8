/*
 * Shows a failure notice made of an image and text, plus one button that opens the add-address
 * screen. initViews styles the bound tips view through an ImageProgressTextHolder and wires the
 * button. onActivityResult closes the hosting activity when a matching successful result comes
 * back.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandbusiness;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import app.framework.base.ui.SimpleBaseFragment;
import app.framework.base.viewholder.ImageProgressTextHolder;

import butterknife.BindView;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.broadband.broadbandopen.AddAddressVersonTwoActivity;
import com.taltavik.agent.android.instrumentation.EventTrace;

public class QueryAddressFailFragment extends SimpleBaseFragment {

    @BindView(R.id.a2a)
    View tips_view;
    private ImageProgressTextHolder tipsHelper;
    @BindView(R.id.a2b)
    Button add;

    @Override
    public void initViews() {

        // Wraps tips_view so its image and text children can be styled through the holder's
        // accessors.
        tipsHelper = new ImageProgressTextHolder(tips_view);
        tipsHelper.itemView.setBackgroundResource(R.color.gu);
        tipsHelper.getImage().setImageResource(R.drawable.pq);
        tipsHelper.getText().setText(R.string.ao);
        tipsHelper.getText().setTextSize(20f);
        tipsHelper.getText().setTextColor(getResources().getColor(R.color.bc));
        // setPadding takes raw pixels, so this top gap of 30 varies in physical size across screen
        // densities.
        tipsHelper.getText().setPadding(0, 30, 0, 0);

        add.setText(R.string.dj);

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                AddAddressVersonTwoActivity.startWithTitle(getActivity(), getString(R.string.dj));
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.es;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 10001 finishes the host activity. Any other
        // code, or a cancelled result, leaves this screen open.
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
            getActivity().finish();
        }
    }
}
