/*
 * Shows a flat list of Department rows in which a level-1 row can show or hide its children just
 * below it. Tapping a level-1 bar flips its isLeaf flag. The tap either splices the children in
 * after the parent (expand) or removes that many rows (collapse), and it rotates the arrow icon.
 * The parent is located by a name match in the shared departments list. Both operations can ask an
 * outside OnScrollToPositionListener to scroll to a position.
 */
package com.jalnovia.app.mvp.adapter;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.Department;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.List;

public class ExpandableTreeAdapter3 extends HeaderFooterAdapter<Department> {
    private   Context context;

    /**
     * The list handed to the constructor. Expand and collapse change it in place to add or remove
     * child rows.
     */
    private List<Department> departments;

    /**
     * Optional. Calls to it are skipped while it is null.
     */
    private OnScrollToPositionListener positionListener;

    public interface OnScrollToPositionListener {
        void onScrollToPosition(int position);
    }

    public ExpandableTreeAdapter3(Context context, List<Department> data) {
        super(context, data);
        this.context =context;
        departments =data;

    }

    /**
     * Animates the view's rotation from start to end degrees over 500 ms, slowing toward the end.
     * On API levels below Honeycomb nothing happens, so the icon keeps its current angle.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void animateRotation(final View view, float start, float end) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ValueAnimator rotateAnimator = ValueAnimator.ofFloat(start, end);
            rotateAnimator.setDuration(500);
            rotateAnimator.setInterpolator(new DecelerateInterpolator());
            rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    view.setRotation((Float) valueAnimator.getAnimatedValue());
                }
            });
            rotateAnimator.start();
        }
    }

    @Override
    protected int getItemType(int position, Department department) {
        // Level 2 rows use layout to; every other level, including 1, uses layout tp.
        int type = R.layout.tp;
        if (department.getLevel() == 2) {
            type = R.layout.to;
        } else if (department.getLevel() == 1) {
        }
        return type;
    }

    /**
     * Returns the index of the first department whose name equals code, ignoring case, or -1 when
     * none matches. With two departments of the same name, the first one wins.
     */
    protected int findPosition(String code) {
        for (int i = 0; i < departments.size(); i++) {
            String name = departments.get(i).getName();
            if (code.equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    protected void removeItems(int start, int count) {
        // Each removal shifts later items left, so removing at start count times drops the range
        // start to start + count − 1.
        for (int i = 0; i < count; i++) {
            departments.remove(start);
        }
        notifyItemRangeRemoved(start, count);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final Department department, int position) {
        // Level 2 rows only show the owner. Level 1 rows show code, "type至region", scope and the
        // expand bar. Other levels bind nothing.
        if (department.getLevel() == 2) {
            holder.setText(R.id.s9, department.getOwner());
        } else if (department.getLevel() == 1) {
            holder.setText(R.id.bd8, department.getCode());
            holder.setText(R.id.bi5, department.getType() + "至" + department.getRegion());
            holder.setText(R.id.bi7, department.getScope());
            RelativeLayout bar = (RelativeLayout) holder.getView(R.id.bi2);
            final View expandIcon = holder.getView(R.id.ar7);
            final View detailView = holder.getView(R.id.bdc);
            // isLeaf true marks a parent whose children are currently shown. Its icon sits at 90°
            // and the detail view is hidden. This is set again on every bind so recycled views
            // match the model.
            if (department.isLeaf()) {
                expandIcon.setRotation(90);
                detailView.setVisibility(View.INVISIBLE);
            } else {
                expandIcon.setRotation(0);
                detailView.setVisibility(View.VISIBLE);
            }
            bar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTrace.onClickEvent(v);
                    // A shown parent collapses and rotates 90→0. A hidden one expands and rotates
                    // 0→90. The flag is flipped after the list change so the next tap reverses it.
                    if (department.isLeaf()) {
                        collapse(department);
                        detailView.setVisibility(View.VISIBLE);
                        department.setLeaf(false);
                        animateRotation(expandIcon, 90, 0);
                    } else {
                        expand(department);
                        detailView.setVisibility(View.INVISIBLE);
                        department.setLeaf(true);
                        animateRotation(expandIcon, 0, 90);
                    }
                }
            });
        }
    }

    public void setOnScrollToPositionListener(OnScrollToPositionListener positionListener) {
        this.positionListener = positionListener;
    }

    /**
     * Inserts the children right after the parent and may request a scroll. With 5 rows, a parent
     * at 2 and 3 children, 3 + 2 > 4 holds, so the listener is asked to scroll to 5, the last
     * child. With a parent at 0 and 2 children, 2 > 4 fails and no scroll is requested.
     */
    public void expand(Department department) {
        int start = findPosition(department.getName());
        List<Department> children = department.getChildren();
        if (children != null && children.size() > 0) {
            // after is the number of rows below the parent before insertion, and beforeItemCount
            // is the size before insertion. Both must be read before insertItems grows the list.
            int after = departments.size() - 1 - start;
            int beforeItemCount = departments.size();
            insertItems(children, start + 1);
            // Scroll only when the inserted children reach the end of the list
            if (children.size() + start > beforeItemCount - 1 && start == departments.size() - children.size() - 1 - after) {
                if (positionListener != null) {
                    positionListener.onScrollToPosition(start + children.size());
                }
            }
        }
    }

	public void insertItems(List<Department> items, int start) {
        // Items go in at start and push later rows down. The whole list is then redrawn rather
        // than notifying only a range.
        departments.addAll(start, items);
        notifyDataSetChanged();
    }

    /**
     * Removes as many rows after the parent as it has children. The children must still be
     * directly below it, as expand put them. The listener is then asked to scroll back to the
     * parent.
     */
    public void collapse(Department department) {
        int start = findPosition(department.getName());
        List<Department> children = department.getChildren();
        int childrenSize = children != null ? children.size() : 0;
        if (childrenSize > 0) {
            removeItems(start + 1, childrenSize);
            if (positionListener != null) {
                positionListener.onScrollToPosition(start);
            }
        }
    }
}
