/*
 * Hub screen for the comeback flow, with a back icon and three tappable rows. All four go through
 * one debounced listener, which either finishes the screen, asks the presenter to check gains, or
 * opens the mine or open screens. The framework calls createPresenter, which builds a
 * ComebackGainPresenter with this activity as both view and context. It then calls initViews,
 * which attaches the listener to the bound views.
 */
package com.jalnovia.app.mvp.module.opencard.comeback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseActivity;

import butterknife.BindView;

import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.presenter.comeback.ComebackGainContract;
import com.jalnovia.app.mvp.presenter.comeback.ComebackGainPresenter;

public class ComebackMainActivity extends MvpBaseActivity implements ComebackGainContract.ComebackGainView {
    @BindView(R.id.ju)
    ImageView iv_back;
    @BindView(R.id.a52)
    LinearLayout ly_goals;
    @BindView(R.id.a53)
    LinearLayout ly_mine;
    @BindView(R.id.a54)
    LinearLayout ly_open;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ComebackMainActivity.class));
    }

    /**
     * Adds the boolean extra "isOpen". In this class it is read only in onNewIntent, so it acts
     * when the intent reaches an instance that already exists.
     */
    public static void startWithOpen(Context context, boolean isOpen) {
        context.startActivity(new Intent(context, ComebackMainActivity.class).putExtra("isOpen", isOpen));
    }

    /**
     * Debouncing drops rapid repeat taps, so a double tap does not start two screens. The switch
     * keys on the same ids the fields are bound to, and any other id does nothing.
     */
    private DebouncedClickListener onClickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View view) {
            switch (view.getId()) {
                case R.id.ju:
                    finish();
                    break;
                case R.id.a52:
                    ((ComebackGainPresenter) presenter).checkGained();
                    break;
                case R.id.a53:
                    ComebackMineActivity.start(ComebackMainActivity.this);
                    break;
                case R.id.a54:
                    ComebackOpenActivity.start(ComebackMainActivity.this);
                    break;
            }
        }
    };

    @Override
    public ActivityPresenter createPresenter() {
        return setupBeforeViews();
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public void initViews() {
        onClickListener.setClickListeners(ly_goals, ly_mine, ly_open, iv_back);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fa;
    }

    public ComebackGainPresenter setupBeforeViews() {
        return new ComebackGainPresenter(this, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Opened again with "isOpen": go straight on to the open-card screen
        if (intent.getBooleanExtra("isOpen", false)) {
            ComebackOpenActivity.start(this);
        }
    }
}
