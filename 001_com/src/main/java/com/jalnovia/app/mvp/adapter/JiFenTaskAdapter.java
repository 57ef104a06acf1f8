package com.jalnovia.app.mvp.adapter;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.module.jifen.JiFenActivityFragmentV3;
import com.jalnovia.app.mvp.module.jifen.JiFenTaskBean;
import com.jalnovia.app.mvp.module.jifen.JifenHeaderHolder;
import com.jalnovia.app.mvp.presenter.dailytask.IntegralPicturePresenter;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.List;

/**
 * Shows point tasks with a title, three detail items and a progress bar scaled to the track width.
 */
public class JiFenTaskAdapter extends HeaderFooterAdapter<JiFenTaskBean> {
    private IntegralPicturePresenter presenter;
    private JiFenActivityFragmentV3.ActivityActionListener listener;
    /**
     * Measured once and then shared by every row; 0 means not measured yet.
     */
    private int containerWidth = 0;
    private int imageWidth = 0;
    private Activity activity;

    public JiFenTaskAdapter(Activity paramActivity, List<JiFenTaskBean> paramList) {
        super(paramActivity, paramList);
        this.activity = paramActivity;
    }

    @Override
    protected int getItemType(int paramInt, JiFenTaskBean paramJiFenTaskBean) {
        return R.layout.nt;
    }

    @Override
    protected void bindItem(BaseViewHolder paramBaseViewHolder, JiFenTaskBean paramJiFenTaskBean,
                            int paramInt) {
        final JifenHeaderHolder localJifenHeaderHolder = new JifenHeaderHolder(paramBaseViewHolder.getView
                (R.id.b0s));
        localJifenHeaderHolder.getTitleView().setText(paramJiFenTaskBean.getTitle());
        localJifenHeaderHolder.getSubtitleView().setText("获取" + paramJiFenTaskBean.getPoints() + "积分");
        localJifenHeaderHolder.getFirstItem().getLeftText().setText(paramJiFenTaskBean.getFirstItemTitle());
        localJifenHeaderHolder.getFirstItem().getRightText().setText(paramJiFenTaskBean.getFirstItemValue());
        localJifenHeaderHolder.getSecondItem().getLeftText().setText(paramJiFenTaskBean.getSecondItemTitle());
        localJifenHeaderHolder.getSecondItem().getRightText().setText(paramJiFenTaskBean.getSecondItemValue());
        localJifenHeaderHolder.getThirdItem().getLeftText().setText(paramJiFenTaskBean.getThirdItemTitle());
        localJifenHeaderHolder.getThirdItem().getRightText().setText(paramJiFenTaskBean.getThirdItemValue());
        if (paramJiFenTaskBean.isClaimable()) {
            localJifenHeaderHolder.getContainer().setBackgroundResource(R.drawable.l1);
            localJifenHeaderHolder.getIconView().setImageResource(R.drawable.qo);
            localJifenHeaderHolder.getContainer().setClickable(true);
            localJifenHeaderHolder.getSubtitleView().setTextColor(this.activity.getResources()
                    .getColor(R.color.gu));
            // setPresenter and animateItem must have been called before a claimable row is tapped.
            localJifenHeaderHolder.getContainer().setOnClickListener(new View.OnClickListener() {
                public void onClick(View paramAnonymousView) {
                    EventTrace.onClickEvent(paramAnonymousView);
                    presenter.submitTask(paramJiFenTaskBean.getTaskId(), paramJiFenTaskBean
                            .getPoints(), paramJiFenTaskBean.getTaskType());
                    getListener().onAction(localJifenHeaderHolder, paramJiFenTaskBean);
                }
            });
        } else {
            localJifenHeaderHolder.getContainer().setBackgroundResource(R.drawable.l2);
            localJifenHeaderHolder.getIconView().setImageResource(R.drawable.qp);
            localJifenHeaderHolder.getContainer().setClickable(false);
            localJifenHeaderHolder.getSubtitleView().setTextColor(this.activity.getResources()
                    .getColor(R.color.bh));
        }
        localJifenHeaderHolder.getProgressItem().getName().setText(paramJiFenTaskBean.getTaskId());
        // Zero width leaves the progress row's track and count room to lay out.
        localJifenHeaderHolder.getProgressItem().getScore().getLayoutParams().width = 0;
        localJifenHeaderHolder.getProgressItem().getValue().getLayoutParams().width = 0;
        localJifenHeaderHolder.getProgressItem().getHint().setText(paramJiFenTaskBean.getCompletedCount()
                + "/" + paramJiFenTaskBean.getTotalCount());
        // The first rows bound before any layout see width 0. Their bars are drawn from a one-shot
        // layout listener; later rows use the cached widths directly.
        if (getContainerWidth() == 0) {
            // 宽度未知时，等首次布局完成后再测量并计算进度条
            localJifenHeaderHolder.getProgressItem().getIcon().getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        // The listener removes itself first so it only runs on the first layout
                        // pass.
                        public void onGlobalLayout() {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                // API16及以上版本使用
                                localJifenHeaderHolder.getProgressItem().getIcon().getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                            } else {
                                // API16以下版本使用
                                localJifenHeaderHolder.getProgressItem().getIcon().getViewTreeObserver()
                                        .removeGlobalOnLayoutListener(this);
                            }
                            int i = localJifenHeaderHolder.getProgressItem().getIcon().getWidth();
                            int j = localJifenHeaderHolder.getProgressItem().getBadge().getWidth();
                            // Several rows can queue listeners before the first one fires, so only
                            // the first measurement is kept.
                            if (getContainerWidth() == 0) {
                                setContainerWidth(i);
                            }
                            if (getImageWidth() == 0) {
                                setImageWidth(j);
                            }

                            // A total of zero shows the empty indicator and hides the bar, which
                            // also avoids dividing by zero.
                            if (paramJiFenTaskBean.getTotalCount() == 0) {
                                localJifenHeaderHolder.getProgressItem().getBadge().setImageResource(R
                                        .drawable.lf);
                                localJifenHeaderHolder.getProgressItem().getArrow().setVisibility(View
                                        .INVISIBLE);
                            } else {
                                RelativeLayout.LayoutParams localLayoutParams1 =
                                        (RelativeLayout.LayoutParams) localJifenHeaderHolder
                                                .getProgressItem().getArrow().getLayoutParams();
                                RelativeLayout.LayoutParams localLayoutParams2 =
                                        (RelativeLayout.LayoutParams) localJifenHeaderHolder
                                                .getProgressItem().getBadge().getLayoutParams();
                                // Divides before multiplying, so the result is rounded down per
                                // step. Example: track 300, total 4, completed 3 gives 75 * 3 =
                                // 225.
                                localLayoutParams1.width = i / paramJiFenTaskBean.getTotalCount()
                                        * paramJiFenTaskBean.getCompletedCount();
                                // The indicator is as wide as the filled part plus its own image
                                // width, so it ends just past the fill. Example: fill 225 and
                                // image 40 give 265.
                                localLayoutParams2.width = (i / paramJiFenTaskBean.getTotalCount()
                                        * paramJiFenTaskBean.getCompletedCount() + j);
                                localJifenHeaderHolder.getProgressItem().getArrow().setVisibility(View
                                        .VISIBLE);
                                localJifenHeaderHolder.getProgressItem().getBadge().setImageResource(R
                                        .drawable.le);
                                localJifenHeaderHolder.getProgressItem().getHint().setTextColor
                                        (activity.getResources().getColor(R.color.gu));
                                localJifenHeaderHolder.getProgressItem().getArrow().setLayoutParams
                                        (localLayoutParams1);
                                localJifenHeaderHolder.getProgressItem().getBadge().setLayoutParams
                                        (localLayoutParams2);
                                return;
                            }
                        }
                    });
            return;
        }
        // Same zero-total handling as in the layout listener.
        if (paramJiFenTaskBean.getTotalCount() == 0) {
            localJifenHeaderHolder.getProgressItem().getBadge().setImageResource(R.drawable.lf);
            localJifenHeaderHolder.getProgressItem().getArrow().setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams localBadgeParams = (RelativeLayout.LayoutParams)
                    localJifenHeaderHolder.getProgressItem().getBadge().getLayoutParams();
            localBadgeParams.width = getImageWidth();
            localJifenHeaderHolder.getProgressItem().getBadge().setLayoutParams(localBadgeParams);
            localJifenHeaderHolder.getProgressItem().getHint().setTextColor(this.activity.getResources()
                    .getColor(R.color.bh));
            return;
        }
        RelativeLayout.LayoutParams localLayoutParams1 = (RelativeLayout.LayoutParams)
                localJifenHeaderHolder.getProgressItem().getArrow().getLayoutParams();
        RelativeLayout.LayoutParams localLayoutParams2 = (RelativeLayout.LayoutParams)
                localJifenHeaderHolder.getProgressItem().getBadge().getLayoutParams();
        // Same arithmetic as in the layout listener, using the cached widths.
        localLayoutParams1.width = getContainerWidth() / paramJiFenTaskBean.getTotalCount() *
                paramJiFenTaskBean.getCompletedCount();
        localLayoutParams2.width = (getContainerWidth() / paramJiFenTaskBean.getTotalCount() *
                paramJiFenTaskBean.getCompletedCount() + getImageWidth());
        localJifenHeaderHolder.getProgressItem().getArrow().setVisibility(View.VISIBLE);
        localJifenHeaderHolder.getProgressItem().getBadge().setImageResource(R.drawable.le);
        localJifenHeaderHolder.getProgressItem().getHint().setTextColor(this.activity.getResources
                ().getColor(R.color.gu));
        localJifenHeaderHolder.getProgressItem().getArrow().setLayoutParams(localLayoutParams1);
        localJifenHeaderHolder.getProgressItem().getBadge().setLayoutParams(localLayoutParams2);
    }

    /**
     * Despite the name, this only stores the listener that row clicks report to.
     */
    public void animateItem(JiFenActivityFragmentV3.ActivityActionListener paramActivityActionListener) {
        this.listener = paramActivityActionListener;
    }

    public void setPresenter(IntegralPicturePresenter paramIntegralPicturePresenter) {
        this.presenter = paramIntegralPicturePresenter;
    }

    public void setContainerWidth(int paramInt) {
        containerWidth = paramInt;
    }

    public int getContainerWidth() {
        return containerWidth;
    }

    public void setImageWidth(int paramInt) {
        imageWidth = paramInt;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public JiFenActivityFragmentV3.ActivityActionListener getListener() {
        return this.listener;
    }
}
