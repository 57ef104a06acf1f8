/*
 * Lists the card kinds that can be ordered, with the maximum and remaining order counts for the
 * month and for the day. Each row binds one of three bean kinds from CardQueryGsonBean. A per-kind
 * click listener sends taps back to the matching on…Click method here. When the remaining day
 * count is zero, that method shows a stock shortage toast. Otherwise it opens CardGoodsActivity.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.view.View;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.orderingcard.CardQueryGsonBean;
import com.jalnovia.app.mvp.module.ordering.card.CardGoodsActivity;
import app.framework.base.helper.ToastHelper;

import java.util.List;

/**
 * 可下单数量列表
 */
public class CardOrderAdapter extends HeaderFooterAdapter<CardOrderAdapter.CardOrderItem> {

    private Context context;

    public CardOrderAdapter(Context context, List<CardOrderItem> data) {
        super(context, data);
        this.context = context;
    }

    // 可下单数量实体对象
    public static class CardOrderItem {
    }

    @Override
    protected int getItemType(int position, CardOrderItem cardOrderItem) {
        return R.layout.oz;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final CardOrderItem item, final int position) {
        // A Java instanceof between two classes compiles only when one can be a subtype of the
        // other, so these bean classes extend CardOrderItem. The chain picks the kind and uses
        // that kind's own getters for the same five text fields.
        if (item instanceof CardQueryGsonBean.ComrescardorderlistBean) {
            final CardQueryGsonBean.ComrescardorderlistBean order = (CardQueryGsonBean.ComrescardorderlistBean) item;
            holder.setText(R.id.qo, order.getComcategoryName());
            holder.setText(R.id.b4d, String.valueOf(order.getCardordermaxmonth()));
            holder.setText(R.id.b4e, String.valueOf(order.getCardorderremainmonth()));
            holder.setText(R.id.b4f, String.valueOf(order.getCardordermaxday()));
            holder.setText(R.id.b4g, String.valueOf(order.getCardorderremainday()));
            // A row whose remaining day count is 0 is dimmed to 30% opacity. It still gets a click
            // listener, so the tap is answered with a toast instead of being ignored.
            holder.getView(R.id.b4b).setAlpha(order.getCardorderremainday() != 0 ? 1.0f : 0.3f);
            // The listener keeps this adapter and the bound bean, so the click handler sees the
            // same bean that was on screen when the row was bound.
            holder.getView(R.id.b4b).setOnClickListener(new ResCardClickListener(this, order));
        } else if (item instanceof CardQueryGsonBean.ComressmporderlistBean) {
            final CardQueryGsonBean.ComressmporderlistBean order = (CardQueryGsonBean.ComressmporderlistBean) item;
            holder.setText(R.id.qo, order.getBrand());
            holder.setText(R.id.b4d, String.valueOf(order.getSmpordermaxmonth()));
            holder.setText(R.id.b4e, String.valueOf(order.getSmporderremainmonth()));
            holder.setText(R.id.b4f, String.valueOf(order.getSmpordermaxday()));
            holder.setText(R.id.b4g, String.valueOf(order.getSmporderremainday()));
            holder.getView(R.id.b4b).setAlpha(order.getSmporderremainday() != 0 ? 1.0f : 0.3f);
            holder.getView(R.id.b4b).setOnClickListener(new SmpCardClickListener(this, order));
        } else if (item instanceof CardQueryGsonBean.WhitecardlistBean) {
            final CardQueryGsonBean.WhitecardlistBean order = (CardQueryGsonBean.WhitecardlistBean) item;
            holder.setText(R.id.qo, "白卡");
            holder.setText(R.id.b4d, String.valueOf(order.getWhiteordermaxmonth()));
            holder.setText(R.id.b4e, String.valueOf(order.getWhiteorderremainmonth()));
            holder.setText(R.id.b4f, String.valueOf(order.getWhiteordermaxday()));
            holder.setText(R.id.b4g, String.valueOf(order.getWhiteorderremainday()));
            holder.getView(R.id.b4b).setAlpha(order.getWhiteorderremainday() != 0 ? 1.0f : 0.3f);
            holder.getView(R.id.b4b).setOnClickListener(new WhiteCardClickListener(this, order));
        }
    }

    /**
     * Only the remaining day count is checked; the remaining month count does not block a tap. Any
     * card with day stock opens the same CardGoodsActivity, and nothing about the order is passed
     * to it.
     */
    final void onResCardClick(CardQueryGsonBean.ComrescardorderlistBean order, View view) {
        if (order.getCardorderremainday() == 0) {
            ToastHelper.getInstance().showLong("库存不足");
        } else {
            CardGoodsActivity.start(context);
        }
    }

    /**
     * Same rule as onResCardClick, applied to the remaining day count of the SMP bean.
     */
    final void onSmpCardClick(CardQueryGsonBean.ComressmporderlistBean order, View view) {  // SMP卡
        if (order.getSmporderremainday() == 0) {
            ToastHelper.getInstance().showLong("库存不足");
        } else {
            CardGoodsActivity.start(context);
        }
    }

    /**
     * Same rule as onResCardClick, applied to the remaining day count of the white card bean.
     */
    final void onWhiteCardClick(CardQueryGsonBean.WhitecardlistBean order, View view) {  // 白卡
        if (order.getWhiteorderremainday() == 0) {
            ToastHelper.getInstance().showLong("库存不足");
        } else {
            CardGoodsActivity.start(context);
        }
    }
}
