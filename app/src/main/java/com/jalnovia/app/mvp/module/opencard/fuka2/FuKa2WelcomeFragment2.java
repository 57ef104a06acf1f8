/*
 * Single-button welcome screen: initViews reads the FUKABEAN card info from the hosting activity's
 * intent and makes the add button log the click through EventTrace, then open
 * FuKa2IsRealNameActivity with that info.
 */
package com.jalnovia.app.mvp.module.opencard.fuka2;

import android.view.View;
import android.widget.TextView;

import app.framework.base.ui.SimpleBaseFragment;

import butterknife.BindView;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.fuka.FuKa2InfoBean;
import com.taltavik.agent.android.instrumentation.EventTrace;

public class FuKa2WelcomeFragment2 extends SimpleBaseFragment {
    @BindView(R.id.a_a)
    TextView add_button;
    private FuKa2InfoBean cardInfo;

    @Override
    public void initViews() {
        // Read once during view setup, so every click passes the bean that was in the intent at
        // that time.
        cardInfo=getActivity().getIntent().getExtras().getParcelable("FUKABEAN");
        add_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                FuKa2IsRealNameActivity.start(getActivity(),cardInfo);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.g5;
    }
}
