/*
 * Shows four fixed rows, each a bound view wrapped in a view holder. initViews() hides the fourth
 * row unless a stored flag is set and points all rows at one shared click listener. It then fills
 * labels, icons and the phone text from PreferenceStore. The listener switches on view id: taps on
 * ags and agt are only traced, while agu and agv each open a web page.
 */
package com.jalnovia.app.mvp.module.main.nav;

import android.graphics.Color;
import android.view.View;

import app.framework.base.viewholder.ImageTextTextHolder;
import app.framework.base.viewholder.CircleImageTextHolder;
import app.framework.base.util.PreferenceStore;
import app.framework.base.ui.SimpleBaseFragment;
import app.framework.base.webview.WebViewLauncher;

import butterknife.BindView;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.Date;

public class PersonInfoFragment extends SimpleBaseFragment  {
    @Override
    protected int getLayoutId() {
        return R.layout.hr;
    }
    @BindView(R.id.ags)
    View head_im;
    @BindView(R.id.agt)
    View tel;
    @BindView(R.id.agu)
    View set_id;
    @BindView(R.id.agv)
    View state;

    /**
     * EventTrace.onClickEvent runs first for every click, including the two rows whose cases do
     * nothing more.
     */
    View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EventTrace.onClickEvent(v);
            switch (v.getId()){
                case R.id.ags:
                    break;
                case R.id.agt:
                    break;
                case R.id.agu:
                    // The URL builder gets the current epoch milliseconds as a decimal string. The
                    // page title reuses the row's own label, R.string.yr.
                    WebViewLauncher.openUrlWithTitle(getActivity(), ApiUrls.changeAccountUrl(new Date().getTime()+""),getString(R.string.yr));
                    break;
                case R.id.agv:
                    WebViewLauncher.openUrlWithTitle(getActivity(), ApiUrls.onlineConfigUrl(new Date().getTime()+""),getString(R.string.ys));
                    break;
            }
        }
    };

    @Override
    public void initViews() {
        // Unless getBoolean returns true for SHOW_O2O_SWITCH in "hsh_config", the state row is
        // GONE and takes no space. It is still wired and labelled below.
        if(!PreferenceStore.getInstance().getBoolean("hsh_config","SHOW_O2O_SWITCH")){
            state.setVisibility(View.GONE);
        }
        head_im.setOnClickListener(clickListener);
        tel.setOnClickListener(clickListener);
        set_id.setOnClickListener(clickListener);
        state.setOnClickListener(clickListener);
        CircleImageTextHolder head = new CircleImageTextHolder(head_im);
        ImageTextTextHolder telHolder = new ImageTextTextHolder(tel);
        ImageTextTextHolder set_idHolder = new ImageTextTextHolder(set_id);
        ImageTextTextHolder stateHolder = new ImageTextTextHolder(state);

        head.itemView.setBackgroundColor(Color.WHITE);
        telHolder.itemView.setBackgroundColor(Color.WHITE);
        set_idHolder.itemView.setBackgroundColor(Color.WHITE);
        stateHolder.itemView.setBackgroundColor(Color.WHITE);

        head.getText().setText(R.string.yq);
        telHolder.getLeftText().setText(R.string.yt);
        set_idHolder.getLeftText().setText(R.string.yr);
        stateHolder.getLeftText().setText(R.string.ys);

        head.getImage().setImageResource(R.drawable.r9);
        // INVISIBLE keeps the image's space while hiding it. Only the set_id and state rows show
        // the icon.
        head.getImage().setVisibility(View.INVISIBLE);
        telHolder.getImage().setImageResource(R.drawable.r9);
        telHolder.getImage().setVisibility(View.INVISIBLE);
        set_idHolder.getImage().setImageResource(R.drawable.r9);
        stateHolder.getImage().setImageResource(R.drawable.r9);
        head.getCircleImage().setImageResource(R.drawable.pm);

        // The "employee_tel" value is read once here, so a later change shows only after initViews
        // runs again.
        telHolder.getRightText().setText(PreferenceStore.getInstance().getString("hsh_config","employee_tel"));
        telHolder.getRightText().setTextColor(getResources().getColor(R.color.bc));
    }
}
