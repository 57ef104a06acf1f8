/*
 * Wraps one row view and gives its adapter short, chainable calls on the row's children: every
 * setter finds its view through getView, applies one change and returns the holder, so calls can
 * be strung together. The context is kept for resolving colour resources.
 */
package com.app.jaf.recyclerview.holder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder that finds its views once by id and caches them; the setters act on the view with
 * the given id.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Cache from view id to the child found for it, so repeated binds of a recycled row skip the
     * tree search.
     */
    private final SparseArray<View> views = new SparseArray<>();
    protected final Context context;

    public BaseViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    /**
     * Searches itemView's subtree only when the id has no cached view; a found view is stored and
     * returned directly on later calls for the same id.
     */
    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public View findView(int viewId) {
        return getView(viewId);
    }

    /**
     * The view with this id must be a TextView, or the cast throws ClassCastException; the same
     * holds for the other text setters.
     */
    public BaseViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int color) {
        ((TextView) getView(viewId)).setTextColor(color);
        return this;
    }

    /**
     * colorRes is a resource id, turned into a colour value through ContextCompat with the
     * holder's context, unlike setTextColor, which takes the colour itself.
     */
    public BaseViewHolder setTextColorRes(int viewId, int colorRes) {
        ((TextView) getView(viewId)).setTextColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    /** Text colour from a colour resource (setTextColorRes under another name). */
    public BaseViewHolder setColor(int viewId, int colorRes) {
        return setTextColorRes(viewId, colorRes);
    }

    public BaseViewHolder setGravity(int viewId, int gravity) {
        ((TextView) getView(viewId)).setGravity(gravity);
        return this;
    }

    public BaseViewHolder setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    /**
     * TextView.setTextSize(float) reads the size in scaled pixels (sp).
     */
    public BaseViewHolder setTextSize(int viewId, float sizeSp) {
        ((TextView) getView(viewId)).setTextSize(sizeSp);
        return this;
    }

    public BaseViewHolder setVisible(int viewId, boolean visible) {
        // Hiding uses GONE, so the view also stops taking up layout space.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }

    public BaseViewHolder setImage(int viewId, int resId) {
        return setImageResource(viewId, resId);
    }

    public BaseViewHolder setBackgroundRes(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
        return this;
    }

    /**
     * The view must implement Checkable, such as a CheckBox.
     */
    public BaseViewHolder setChecked(int viewId, boolean checked) {
        ((Checkable) getView(viewId)).setChecked(checked);
        return this;
    }

    public BaseViewHolder setTag(int viewId, Object tag) {
        getView(viewId).setTag(tag);
        return this;
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
