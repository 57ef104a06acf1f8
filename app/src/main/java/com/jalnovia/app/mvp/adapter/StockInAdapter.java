/*
 * Shows stock-in rows of several kinds, picked by Promotion level, and edits the quantities and
 * prices of Product entries cached for the stock-in screen. Level 5 and 7 rows can swipe to reveal
 * a delete button that reports the row position through OnDeleteListener, and the adapter tracks
 * open rows so that only one stays open. editQuantity, editPrice and adjustQuantity look up a
 * product by code in the given list, change it, save the whole list through StockInCache and then
 * call OnUpdateListener. A remind flag read from preferences at construction turns off swiping and
 * hides extra views.
 */
package com.jalnovia.app.mvp.adapter;

import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import app.framework.base.helper.ToastHelper;
import app.framework.base.util.PreferenceStore;
import app.framework.base.util.Validator;
import app.framework.main.view.dialog.AlertDialogBuilder;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.app.jaf.recyclerview.irecyclerview.widget.IndexSwipeItemLayout;
import com.app.jaf.util.NumberUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.Product;
import com.jalnovia.app.mvp.model.bean.Promotion;
import com.jalnovia.app.mvp.module.erp.stockin.StockInCache;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.List;

public class StockInAdapter extends HeaderFooterAdapter<Promotion> {
    private AppActivity activity;
    private OnDeleteListener listener;
    /**
     * Rows that are currently open by swipe; closeSwipeItems closes them all and forgets them.
     */
    private List<IndexSwipeItemLayout> swipeLayouts = new ArrayList<>();
    /**
     * Read once from preferences, so a later change needs a new adapter. When true, swiping is
     * turned off for levels 5 and 7, and azw and azx are hidden on level 7 rows.
     */
    private boolean remind;

    public StockInAdapter(AppActivity context, List<Promotion> datas,
                          OnDeleteListener listener) {
        super(context, datas);
        activity = context;
        this.listener = listener;
        remind = PreferenceStore.getInstance().getBoolean("STOCK_NAME", "STOCK_IN_IS_REMIND");
    }

    public interface OnDeleteListener {
        void onDelete(int position);
    }

    private void setupSwipeAndClick(BaseViewHolder holder, int position, boolean isSwipe) {
        IndexSwipeItemLayout swipeLayout = (IndexSwipeItemLayout) holder.findView(R.id.axq);
        swipeLayout.setSwipeAble(isSwipe);
        // Opening or starting a swipe closes every tracked row first, so at most the newly opened
        // row stays in the list.
        swipeLayout.setDelegate(new IndexSwipeItemLayout.Delegate() {
            @Override
            public void onOpened(IndexSwipeItemLayout itemLayout) {
                closeSwipeItems();
                swipeLayouts.add(itemLayout);
            }

            @Override
            public void onClosed(IndexSwipeItemLayout itemLayout) {
                swipeLayouts.remove(itemLayout);
            }

            @Override
            public void onStartSwipe(IndexSwipeItemLayout itemLayout) {
                closeSwipeItems();
            }
        });
        holder.findView(R.id.acm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // The position is captured at bind time, so it is the adapter position as of the
                // last bind of this holder.
                StockInAdapter.this.listener.onDelete(position);
            }
        });

    }

    @Override
    protected int getItemType(int position, Promotion data) {
        // Levels 1 to 3 and 5 to 7 have their own layouts; level 4 and others fall back to n3.
        // bindItem fills nothing for level 6, level 4 or other levels.
        return data.getLevel() == 1 ? R.layout.nc :
                data.getLevel() == 2 ? R.layout.nd :
                        data.getLevel() == 3 ? R.layout.n9 :
                                data.getLevel() == 5 ? R.layout.n6 :
                                        data.getLevel() == 6 ? R.layout.n7 :
                                                data.getLevel() == 7 ? R.layout.n5 :
                                                        R.layout.n3;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, Promotion data, int position) {
        if (data.getLevel() == 1 || data.getLevel() == 2) {
            holder.setText(R.id.f5, data.getName());
            holder.setText(R.id.f6, data.getType());
        } else if (data.getLevel() == 3) {
            String goodsNo = activity.getString(R.string.kw, data.getCode());
            SpannableStringBuilder builder = new SpannableStringBuilder(goodsNo);
            ForegroundColorSpan span = new ForegroundColorSpan(activity.getResources().getColor
                    (R.color.bn));
            // The span starts at index 1, so the kw string must put the code after one character;
            // the code A12 is coloured over indexes 1 to 4.
            builder.setSpan(span, 1, 1 + data.getCode().length(), Spannable
                    .SPAN_EXCLUSIVE_INCLUSIVE);

            holder.setText(R.id.f5, data.getName());
            // The price is carried in the type field; it is parsed as a double, becomes 0 when it
            // cannot be parsed, and is shown with the two-decimal formatter after a ¥ sign.
            holder.setText(R.id.f6, "¥" + NumberUtils.getTwoDecimalFormat().format(Validator
                    .parseDouble(String.valueOf(data.getType())
                            , 0d)));
            holder.setText(R.id.azz, builder);

        } else if (data.getLevel() == 5) {
            setupSwipeAndClick(holder, position, !remind);
            holder.setText(R.id.ape, data.getName());
            holder.setText(R.id.n0, "¥" + NumberUtils.getTwoDecimalFormat().format(Validator
                    .parseDouble(String.valueOf(data.getType())
                            , 0d)));

        } else if (data.getLevel() == 7) {
            setupSwipeAndClick(holder, position, !remind);
            holder.setText(R.id.x3, data.getName());
            holder.setText(R.id.n0, "¥" + NumberUtils.getTwoDecimalFormat().format(Validator
                    .parseDouble(String.valueOf(data.getType())
                            , 0d)));
            holder.setText(R.id.ap9, data.getScope() + "");
            // These views are hidden but never shown again, which stays consistent because remind
            // does not change for this adapter.
            if (remind) {
                holder.setVisible(R.id.azw, false);
            }
            if (remind) {
                holder.setVisible(R.id.azx, false);
            }
        }
    }

    public void editQuantity(final List<Product> data, final String code,
                             final int quantity, final OnUpdateListener onUpdateListener) {
        // Looked up once before the dialog for the spec check; the entry is looked up again on
        // confirm before it is changed.
        final Product product = StockInCache.findGoodsByCode(data, code);
        // The length filter limits input to five characters, so the largest quantity that can be
        // typed is 99999.
        final AlertDialogBuilder builder = AlertDialogBuilder.reset().setContext(activity)
                .setTitle("请输入商品数量").setSubtitle("请输入商品数量")
                .setResultText(String.valueOf(quantity)).setStyle(2)
                .setInputFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        builder.setItemListener(index -> {
            // Index 0 is the confirm action; any other index closes the dialog without changes.
            // Empty or zero input shows a toast and leaves the dialog open.
            if (index == 0) {
                String text = builder.getResultText();
                if (TextUtils.isEmpty(text)) {
                    ToastHelper.getInstance().showLong("请输入商品数量");
                } else {
                    int newQuantity = Integer.parseInt(text);
                    if (newQuantity == 0) {
                        ToastHelper.getInstance().showLong("商品数量不能为0");
                        return;
                    }
                    // When the product's quantity field is 1, the new count may not drop below the
                    // number of specs; with 3 specs, entering 2 is refused.
                    if (product != null && product.getQuantity() == 1) {
                        List<Product.Spec> specs = product.getSpecs();
                        if (specs != null && newQuantity < specs.size()) {
                            ToastHelper.getInstance().showLong("入库数量不能小于IMEI条数");
                            return;
                        }
                    }
                    // The quantity is stored in sortOrder; it is saved and reported only when it
                    // differs from the starting value, but the dialog closes either way.
                    if (quantity != newQuantity) {
                        Product current = StockInCache.findGoodsByCode(data, code);
                        if (current != null) {
                            current.setSortOrder(newQuantity);
                            StockInCache.saveGoods(data);
                            if (onUpdateListener != null) {
                                onUpdateListener.onUpdated();
                            }
                        }

                    }
                    builder.dismiss();
                }
            } else {
                builder.dismiss();
            }
        });
        builder.showBuilt();
    }

    public interface OnUpdateListener {
        void onUpdated();
    }

    public void editPrice(List<Product> data, final String code,
                          final String specLabel, final String oldPrice,
                          final OnUpdateListener onUpdateListener) {
        // The starting text is oldPrice reformatted with two decimals, and the filter allows at
        // most two decimal places.
        final AlertDialogBuilder builder = AlertDialogBuilder.reset().setContext(activity)
                .setTitle("请输入商品单价").setSubtitle("请输入商品单价")
                .setResultText(String.valueOf(NumberUtils
                        .getTwoDecimalFormat().format(Validator.parseDouble(oldPrice, 0d))))
                .setStyle(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                .setInputFilters(new InputFilter[]{NumberUtils.createDecimalFilter(2)});
        builder.setItemListener(index -> {
            if (index == 0) {
                String newPrice = builder.getResultText();
                if (TextUtils.isEmpty(newPrice)) {
                    ToastHelper.getInstance().showLong("请输入商品单价");
                } else {
                    // The comparison is on the raw strings, so a price is written whenever the
                    // entered text differs from oldPrice.
                    if (!oldPrice.equals(newPrice)) {
                        Product product = StockInCache.findGoodsByCode(data, code);
                        if (product != null) {
                            // With a spec label only the first matching spec is updated
                            if (!TextUtils.isEmpty(specLabel)) {
                                for (Product.Spec spec : product.getSpecs()) {
                                    if (specLabel.equals(spec.getLabel())) {
                                        // A matching spec takes the new value in its weight field;
                                        // with no label, the product's price is set instead.
                                        spec.setWeight(Double.parseDouble(newPrice));
                                        break;
                                    }
                                }
                            } else {
                                product.setPrice(Double.parseDouble(newPrice));
                            }
                            StockInCache.saveGoods(data);
                            if (onUpdateListener != null) {
                                onUpdateListener.onUpdated();
                            }
                        }
                    }
                    builder.dismiss();
                }
            } else {
                builder.dismiss();
            }
        });
        builder.showBuilt();
    }

    public void adjustQuantity(List<Product> data, String code, int step,
                               OnUpdateListener onUpdateListener) {
        Product product = StockInCache.findGoodsByCode(data, code);
        if (product != null) {
            int oldOrder = product.getSortOrder();
            // When the quantity field is 1, a decrease is refused while sortOrder is not above the
            // spec count; with 2 specs and sortOrder 2, a step of -1 changes nothing.
            if (product.getQuantity() == 1 && step < 0) {
                List<Product.Spec> specs = product.getSpecs();
                if (specs != null && oldOrder <= specs.size()) {
                    return;
                }
            }
            // A decrease is allowed only from above 1 and an increase only from below 99999;
            // sortOrder 1 with step -1, or 99999 with step 1, leaves the product unchanged. A step
            // of 0 still saves and notifies.
            if ((oldOrder > 1 || step >= 0) && (oldOrder < 99999 || step <= 0)) {
                int newOrder = oldOrder + step;
                product.setSortOrder(newOrder);

                StockInCache.saveGoods(data);
                if (onUpdateListener != null) {
                    onUpdateListener.onUpdated();
                }
            }
        }
    }

    /**
     * Called when another row opens or starts a swipe; clearing afterwards keeps the list to rows
     * that are actually open.
     */
    public void closeSwipeItems() {
        for (IndexSwipeItemLayout swipeItem : swipeLayouts) {
            swipeItem.close();
        }
        swipeLayouts.clear();
    }
}
