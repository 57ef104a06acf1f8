/*
 * Feeds a brand list to a RecyclerView with sticky letter headers and an alphabet index. The list
 * is held twice, in the brands field and in the base class through setData, and the constructor
 * and setBrands replace both together because getPositionForLetter reads the field while binding
 * reads getItem. Each row shows a brand name in one color when its position is in
 * selectedPositions and in another otherwise. Each header shows the first sort letter of the row
 * it sits above.
 */
package com.crm.wdsoft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.app.jaf.recyclerview.irecyclerview.RecyclerViewCallbacks;
import com.app.jaf.recyclerview.irecyclerview.StickyHeaderAdapter;
import com.app.jaf.recyclerview.irecyclerview.widget.IndexableAdapter;
import com.app.jaf.recyclerview.irecyclerview.widget.IndexableItem;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.OrderBrandListGsonBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BrandListAdapter extends RecyclerViewCallbacks implements
        StickyHeaderAdapter<RecyclerView.ViewHolder>, IndexableAdapter {

    private Context context;
    private List<Integer> selectedPositions = new ArrayList<>();
    private List<OrderBrandListGsonBean.BrandListBean> brands;

    public BrandListAdapter(Context context, List<OrderBrandListGsonBean.BrandListBean> brands) {
        this.brands = brands;
        this.context = context;
        setData((Collection) brands);
    }


    /**
     * Scans rows from the top and returns the first whose upper-cased first sort letter equals
     * letter, or -1 when none does. Because only the brand side is upper-cased, letter must
     * already be upper case, so 'b' never matches. For sort letters "a", "b", "b" and letter 'B'
     * the result is 1. The scan is bounded by getItemCount, so brands must hold at least that many
     * entries.
     */
    public int getPositionForLetter(char letter) {
        for (int i = 0; i < getItemCount(); i++) {
            if (brands.get(i).getSortLetters().toUpperCase().charAt(0) == letter) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public long getHeaderId(int position) {
        // The id is the char code of the first sort letter, not upper-cased, so rows starting with
        // 'A' share id 65 and 'a' rows get 97.
        return ((OrderBrandListGsonBean.BrandListBean) getItem(position)).getSortLetters().charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // view.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.qk, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        // The header layout's root must be a TextView, since itemView is cast to one.
        TextView headerTextView = (TextView) viewholder.itemView;
        headerTextView.setText(String.valueOf(((OrderBrandListGsonBean.BrandListBean) getItem(position)).getSortLetters().charAt(0)));
    }

    public BrandViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.p6, viewGroup, false);
        BrandViewHolder holder = new BrandViewHolder(view);

        setupClickListener(holder);
        return holder;
    }

    public void bindItemViewHolder(BrandViewHolder brandViewHolder, int position) {
        TextView textView = brandViewHolder.textView;
        textView.setText(((OrderBrandListGsonBean.BrandListBean) getItem(position)).getName());
        // The position is stored under the text view's own id, which is used as the tag key.
        brandViewHolder.setTag(R.id.qo, Integer.valueOf(position));
        if (selectedPositions != null) {
            textView.setTextColor(selectedPositions.contains(new Integer(position)) ? context.getResources().getColor(R.color.f5) : context.getResources().getColor(R.color.ae));
        } else {
            textView.setTextColor(context.getResources().getColor(R.color.ae));
        }
    }

    public void setBrands(List<OrderBrandListGsonBean.BrandListBean> brands) {
        this.brands = brands;
        setData((Collection) brands);
    }

    @Override
    public IndexableItem getItemAt(int position) {
        // The base-class item is cast, so every brand bean must implement IndexableItem.
        return (IndexableItem) super.getItem(position);
    }

    public List<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    /**
     * Keeps at most one selection. It does not notify the list, so a row shows its new color only
     * once it is bound again.
     */
    public void setSelectedPosition(int position) {
        selectedPositions.clear();
        selectedPositions.add(position);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only returns BrandViewHolder instances.
        bindItemViewHolder((BrandViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Inner rather than static, so the constructor can pass the adapter's context to
     * BaseViewHolder.
     */
    public class BrandViewHolder extends BaseViewHolder {
        public TextView textView;

        public BrandViewHolder(View itemView) {
            super(itemView, BrandListAdapter.this.context);
            textView = (TextView) itemView.findViewById(R.id.qo);
        }
    }
}
