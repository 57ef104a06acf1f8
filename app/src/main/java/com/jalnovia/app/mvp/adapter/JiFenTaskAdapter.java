/*
 * Binds task cards from JiFenTaskBean items, all using one layout. Claimable tasks get the active
 * look and a click that submits the task through the presenter and then notifies the action
 * listener; other tasks are drawn inactive and unclickable. Each card has a progress bar whose
 * arrow width is the track width scaled by completed over total, with the badge sized to reach
 * past the arrow's end. Track and badge widths are measured after the first layout and cached in
 * containerWidth and imageWidth, so later binds size the bar at once.
 */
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

public class JiFenTaskAdapter extends HeaderFooterAdapter<JiFenTaskBean> {
    private IntegralPicturePresenter presenter;
    private JiFenActivityFragmentV3.ActivityActionListener listener;
    /**
     * Track width in pixels; 0 means not yet measured and sends bindItem through the layout
     * listener.
     */
    private int containerWidth = 0;
    /**
     * Badge width in pixels, added to the arrow width to size the badge; 0 until measured.
     */
    private int imageWidth = 0;
    private Activity activity;

    public JiFenTaskAdapter(Activity activity, List<JiFenTaskBean> list) {
        super(activity, list);
        this.activity = activity;
    }

    @Override
    protected int getItemType(int position, JiFenTaskBean task) {
        return R.layout.nt;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, JiFenTaskBean task,
                            int position) {
        // The card is wrapped anew on each bind, so every view state changed below is set in both
        // branches to undo a recycled card's look.
        final JifenHeaderHolder taskHolder = new JifenHeaderHolder(holder.getView
                (R.id.b0s));
        taskHolder.getTitleView().setText(task.getTitle());
        taskHolder.getSubtitleView().setText("获取" + task.getPoints() + "积分");
        taskHolder.getFirstItem().getLeftText().setText(task.getFirstItemTitle());
        taskHolder.getFirstItem().getRightText().setText(task.getFirstItemValue());
        taskHolder.getSecondItem().getLeftText().setText(task.getSecondItemTitle());
        taskHolder.getSecondItem().getRightText().setText(task.getSecondItemValue());
        taskHolder.getThirdItem().getLeftText().setText(task.getThirdItemTitle());
        taskHolder.getThirdItem().getRightText().setText(task.getThirdItemValue());
        if (task.isClaimable()) {
            taskHolder.getContainer().setBackgroundResource(R.drawable.l1);
            taskHolder.getIconView().setImageResource(R.drawable.qo);
            taskHolder.getContainer().setClickable(true);
            taskHolder.getSubtitleView().setTextColor(this.activity.getResources()
                    .getColor(R.color.gu));
            // setPresenter and setActionListener must have been called before a claimable row is tapped.
            taskHolder.getContainer().setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    EventTrace.onClickEvent(v);
                    // Submits the task id, points and type before notifying the listener, which
                    // receives the same holder and task.
                    presenter.submitTask(task.getTaskId(), task
                            .getPoints(), task.getTaskType());
                    getListener().onAction(taskHolder, task);
                }
            });
        } else {
            taskHolder.getContainer().setBackgroundResource(R.drawable.l2);
            taskHolder.getIconView().setImageResource(R.drawable.qp);
            taskHolder.getContainer().setClickable(false);
            taskHolder.getSubtitleView().setTextColor(this.activity.getResources()
                    .getColor(R.color.bh));
        }
        // The name shows the task id, and the score and value widths are zeroed on every bind.
        taskHolder.getProgressItem().getName().setText(task.getTaskId());
        taskHolder.getProgressItem().getScore().getLayoutParams().width = 0;
        taskHolder.getProgressItem().getValue().getLayoutParams().width = 0;
        // For example, 2 of 5 done shows "2/5".
        taskHolder.getProgressItem().getHint().setText(task.getCompletedCount()
                + "/" + task.getTotalCount());
        // Until a width is cached, each bind that finds 0 registers its own listener, and each
        // listener sizes only its own card.
        if (getContainerWidth() == 0) {
            // 宽度未知时，等首次布局完成后再测量并计算进度条
            taskHolder.getProgressItem().getIcon().getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        public void onGlobalLayout() {
                            // The listener removes itself first so it runs once per registration;
                            // below API 16 only the older method name exists.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                // API16及以上版本使用
                                taskHolder.getProgressItem().getIcon().getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                            } else {
                                // API16以下版本使用
                                taskHolder.getProgressItem().getIcon().getViewTreeObserver()
                                        .removeGlobalOnLayoutListener(this);
                            }
                            // Widths are read from this card's views after layout, when getWidth
                            // returns real sizes.
                            int trackWidth = taskHolder.getProgressItem().getIcon().getWidth();
                            int badgeWidth = taskHolder.getProgressItem().getBadge().getWidth();
                            // Only the first nonzero measurement is cached; if the view measured
                            // 0, the cache stays 0 and the next bind measures again.
                            if (getContainerWidth() == 0) {
                                setContainerWidth(trackWidth);
                            }
                            if (getImageWidth() == 0) {
                                setImageWidth(badgeWidth);
                            }

                            // A total of 0 takes this branch, so the division below never divides
                            // by zero.
                            if (task.getTotalCount() == 0) {
                                taskHolder.getProgressItem().getBadge().setImageResource(R
                                        .drawable.lf);
                                taskHolder.getProgressItem().getArrow().setVisibility(View
                                        .INVISIBLE);
                            } else {
                                RelativeLayout.LayoutParams arrowParams =
                                        (RelativeLayout.LayoutParams) taskHolder
                                                .getProgressItem().getArrow().getLayoutParams();
                                RelativeLayout.LayoutParams badgeParams =
                                        (RelativeLayout.LayoutParams) taskHolder
                                                .getProgressItem().getBadge().getLayoutParams();
                                // Integer division truncates before the multiply: with track 300,
                                // total 7 and completed 3, this gives 300/7 = 42 and then 126, not
                                // 128. With a 40 px badge, the badge width becomes 166.
                                arrowParams.width = trackWidth / task.getTotalCount()
                                        * task.getCompletedCount();
                                badgeParams.width = (trackWidth / task.getTotalCount()
                                        * task.getCompletedCount() + badgeWidth);
                                taskHolder.getProgressItem().getArrow().setVisibility(View
                                        .VISIBLE);
                                taskHolder.getProgressItem().getBadge().setImageResource(R
                                        .drawable.le);
                                taskHolder.getProgressItem().getHint().setTextColor
                                        (activity.getResources().getColor(R.color.gu));
                                taskHolder.getProgressItem().getArrow().setLayoutParams
                                        (arrowParams);
                                taskHolder.getProgressItem().getBadge().setLayoutParams
                                        (badgeParams);
                                return;
                            }
                        }
                    });
            // Skips the cached path; the listener sizes this card once layout is done.
            return;
        }
        // On the cached path, a task with no count resets the badge to its measured width, so a
        // recycled card that showed progress loses its wider badge. The hint takes the same
        // inactive color as unclaimable subtitles.
        if (task.getTotalCount() == 0) {
            taskHolder.getProgressItem().getBadge().setImageResource(R.drawable.lf);
            taskHolder.getProgressItem().getArrow().setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams badgeParams = (RelativeLayout.LayoutParams)
                    taskHolder.getProgressItem().getBadge().getLayoutParams();
            badgeParams.width = getImageWidth();
            taskHolder.getProgressItem().getBadge().setLayoutParams(badgeParams);
            taskHolder.getProgressItem().getHint().setTextColor(this.activity.getResources()
                    .getColor(R.color.bh));
            return;
        }
        RelativeLayout.LayoutParams arrowParams = (RelativeLayout.LayoutParams)
                taskHolder.getProgressItem().getArrow().getLayoutParams();
        RelativeLayout.LayoutParams badgeParams = (RelativeLayout.LayoutParams)
                taskHolder.getProgressItem().getBadge().getLayoutParams();
        // Same formula as in the listener, using the cached widths.
        arrowParams.width = getContainerWidth() / task.getTotalCount() *
                task.getCompletedCount();
        badgeParams.width = (getContainerWidth() / task.getTotalCount() *
                task.getCompletedCount() + getImageWidth());
        taskHolder.getProgressItem().getArrow().setVisibility(View.VISIBLE);
        taskHolder.getProgressItem().getBadge().setImageResource(R.drawable.le);
        taskHolder.getProgressItem().getHint().setTextColor(this.activity.getResources
                ().getColor(R.color.gu));
        taskHolder.getProgressItem().getArrow().setLayoutParams(arrowParams);
        taskHolder.getProgressItem().getBadge().setLayoutParams(badgeParams);
    }

    /**
     * Stores the listener that row clicks report to.
     */
    public void setActionListener(JiFenActivityFragmentV3.ActivityActionListener listener) {
        this.listener = listener;
    }

    /**
     * The presenter that claimable card clicks submit tasks to.
     */
    public void setPresenter(IntegralPicturePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Setting a nonzero width here makes bindItem skip the layout measurement and use this value.
     */
    public void setContainerWidth(int width) {
        containerWidth = width;
    }

    public int getContainerWidth() {
        return containerWidth;
    }

    /**
     * Setting a nonzero width here stops the layout listener from overwriting it.
     */
    public void setImageWidth(int width) {
        imageWidth = width;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    /**
     * Returns the listener stored by setActionListener; it is null until that is called.
     */
    public JiFenActivityFragmentV3.ActivityActionListener getListener() {
        return this.listener;
    }
}
