/*
 * Shows product nodes as a tree that expands in place, with all visible rows kept in one flat
 * list. Opening a level-2 row inserts its children right after it, and closing it removes that
 * many rows again. A node named "true" gets a summary layout, and other nodes choose a layout by
 * level. Row clicks call expandItem or collapseItem, which edit the list, flip the node's active
 * flag that drives the arrow, and may report a row index to an optional presenter. Rows are
 * located by matching desc, not by object identity.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.ProductDetail;
import com.jalnovia.app.mvp.presenter.flowmanager.ProductContract;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.List;

/*
*可扩展树形列表
 */
public class ExpandableTreeAdapter2 extends HeaderFooterAdapter<ProductDetail.Node> {
    /**
     * Refers to the list given to the constructor; expand and collapse edit that list in place and
     * then notify.
     */
    private List<ProductDetail.Node> nodes = new ArrayList<>();
    private Context context;
    /**
     * Optional listener; while it is null, expand and collapse only change the list.
     */
    private ProductContract.CountView presenter;

    public ExpandableTreeAdapter2(Context context, List<ProductDetail.Node> items) {
        super(context, items);
        this.context = context;
        nodes = items;
    }


    @Override
    protected int getItemType(int position, ProductDetail.Node item) {
        // The name takes priority over the level, so a level-2 node named "true" still gets tu.
        // Otherwise level 2 picks ka and level 3 picks kb, and any other level falls back to tu.
        int layoutId = R.layout.tu;
        if (item.getName() != null && item.getName().equals("true")) {
            layoutId = R.layout.tu;
        } else {
            if (item.getLevel() == 2) {
                layoutId = R.layout.ka;
            } else if (item.getLevel() == 3) {
                layoutId = R.layout.kb;
            }
        }
        return layoutId;
    }

    // 移除
    protected void removeRange(int positionStart, int itemCount) {
        // Each removal shifts the later rows left, so removing at positionStart itemCount times
        // takes out one contiguous block. For example, start 3 and count 2 remove the rows that
        // were at 3 and 4.
        for (int i = 0; i < itemCount; i++) {
            nodes.remove(positionStart);
        }
        notifyItemRangeRemoved(positionStart, itemCount);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final ProductDetail.Node item, int position) {
        if (item.getName() != null && item.getName().equals("true")) {
            View hideView = holder.getView(R.id.bi9);
            // Both cases are set because holders are reused; bi9 is hidden only when this row is
            // at position 0.
            if (position == 0) {
                hideView.setVisibility(View.GONE);
            } else {
                hideView.setVisibility(View.VISIBLE);
            }


            holder.setText(R.id.bi_, item.getPath());
            holder.setText(R.id.bib, String.format(context.getResources().getString(R.string.a61), item.getIcon()));
            holder.setText(R.id.bid, String.format(context.getResources().getString(R.string.a5z), item.getRoute()));
            holder.setText(R.id.bif, String.format(context.getResources().getString(R.string.a5z), item.getKey()));
            if (item.getHint() != null) {
                holder.setText(R.id.bih, item.getHint());
            }
            if (item.getKind() != null) {
                holder.setText(R.id.bij, item.getKind());
            }
        } else {
            // A name of "false" shows the detail block with the path and extra. Any other name
            // hides that block, shows the sort text instead and puts the url into the ar5 label.
            if (item.getLevel() == 2) {
                final LinearLayout detailLayout = (LinearLayout) holder.getView(R.id.ar1);
                final LinearLayout linearLayout4 = (LinearLayout) holder.getView(R.id.ar4);
                linearLayout4.setVisibility(View.VISIBLE);

                final TextView textView = (TextView) holder.getView(R.id.ar6);
                if (item.getName() != null && item.getName().equals("false")) {
                    detailLayout.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.GONE);

                    holder.setText(R.id.ar3, item.getPath());
                    holder.setText(R.id.ar5, "副号：" + item.getExtra());
                } else {
                    detailLayout.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(String.format(context.getResources().getString(R.string.a5z), item.getSort()));
                    holder.setText(R.id.ar5, "副号" + item.getUrl() + "：" + item.getExtra());
                }
                ImageView arrow = (ImageView) holder.getView(R.id.ar7);
                // The arrow is reset on every bind because holders are reused; it turns 180
                // degrees while the node is active.
                if (item.isActive()) {
                    arrow.setRotation(180);
                } else {
                    arrow.setRotation(0);

                }
                // The listener captures this node and reads isActive at click time, so each click
                // toggles the node's current state.
                linearLayout4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        EventTrace.onClickEvent(v);
                        if (item.isActive()) {
                            collapseItem(item);
                        } else {
                            expandItem(item);
                        }

                    }
                });
            } else if (item.getLevel() == 3) {
                holder.setText(R.id.arb, String.format(context.getResources().getString(R.string.my), item.getSort()));
                if (item.getGroup() != null) {
                    holder.setText(R.id.arg, item.getGroup());
                }
                if (item.getMark() != null) {
                    holder.setText(R.id.ari, item.getMark());
                }

                final RelativeLayout detailLayout = (RelativeLayout) holder.getView(R.id.arc);


                // Writing "-1".equals with the literal first means a null code falls to the
                // formatted branch instead of throwing. In both branches, "-1" shows the fixed 未限制
                // text.
                if (item.getName() != null && item.getName().equals("false")) {
                    detailLayout.setVisibility(View.VISIBLE);
                    holder.setText(R.id.are, item.getIcon());
                    if ("-1".equals(item.getCode())) {
                        holder.setText(R.id.ar_, "未限制");
                    } else {
                        holder.setText(R.id.ar_, String.format(context.getResources().getString(R.string.my), item.getCode()));
                    }
                } else {
                    detailLayout.setVisibility(View.GONE);
                    if ("-1".equals(item.getCode())) {
                        holder.setText(R.id.ar_, "未限制");
                    } else {
                        holder.setText(R.id.ar_, String.format(context.getResources().getString(R.string.my), item.getCode()));
                    }

                }

            }
        }
    }

    //expandItem 展开item对应的项
    public void expandItem(ProductDetail.Node item) {
        int index = indexOf(item);//获取到item在列表中的索引
        List<ProductDetail.Node> children = item.getChildren();
        if (children != null && children.size() > 0) {
            item.setActive(true);
            int i = nodes.size() - 1 - index;
            int itemCount = nodes.size();
            insertItems(children, index + 1);
            // This holds only when the new children reach or pass the old end of the list. For
            // example, with an old size of 5, the item at 4 and two children, 2 + 4 > 4 holds and
            // 6 is reported, which is the last child's row. With the item at 1 instead, 3 > 4
            // fails and nothing is reported.
            if (children.size() + index > itemCount - 1) {
                // After insertion, nodes.size() minus children.size() is the old size. The right
                // side therefore reduces to index, and this check holds whenever it is reached.
                if (index == nodes.size() - children.size() - 1 - i) {
                    if (presenter != null) {
                        presenter.onCountChanged(index + children.size());
                    }
                }


            }
        }
    }

    public void setPresenter(ProductContract.CountView presenter) {
        this.presenter = presenter;
    }

    /**
     * Redraws every row, which also rebinds the expanded item so its arrow turns.
     */
    public void insertItems(List<ProductDetail.Node> dataSet, int position) {
        nodes.addAll(position, dataSet);
        notifyDataSetChanged();
    }

    public void collapseItem(ProductDetail.Node item) {
        if (item.getChildren() == null || item.getChildren().size() == 0) {//无子节点
            return;
        }
        int index = indexOf(item);//获取到item在列表中的索引
        List<ProductDetail.Node> children = item.getChildren();
        if (children != null && children.size() > 0) {
            item.setActive(false);
            // Rows are removed by count, not by identity: exactly children.size() rows following
            // the item.
            removeRange(index + 1, children.size());
            // Rebinds the item's own row so its arrow turns back.
            notifyItemChanged(index);
            if (presenter != null) {
                presenter.onCountChanged(index);
            }
        }

    }


    protected int indexOf(ProductDetail.Node key) {
        int id = -1;
        for (int i = 0; i < nodes.size(); i++) {
            // Ignores case and keeps the first match. The key's desc must be non-null or
            // equalsIgnoreCase throws a NullPointerException, while a row with a null desc simply
            // does not match; -1 is returned when none matches.
            if (key.getDesc().equalsIgnoreCase(nodes.get(i).getDesc())) {
                id = i;
                // We got the index->break the loop
                break;
            }
        }
        return id;

    }


}
