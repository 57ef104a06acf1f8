/*
 * Shows a list of `OrderInfo` rows in a RecyclerView, each with mobile number, business date, a
 * yes/no reset flag and a reset date. `setData` replaces all rows, ignoring null, and `clear`
 * empties them. Two listeners of the same interface are supported: one for tapping the row and one
 * for its reset button. Each is called with the holder's layout position at click time. The
 * listener is attached only when it was set before the row was bound.
 */
package com.evledex.dzfs.ui.adatper;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evledex.dzfs.R;
import com.evledex.dzfs.entity.OrderInfo;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.Vh> {

    /**
     * `CopyOnWriteArrayList` lets the list be replaced while another thread iterates it without
     * throwing `ConcurrentModificationException`.
     */
    private List<OrderInfo> mData = new CopyOnWriteArrayList<>();
    private OnItemClickListener OnItemClickListener;
    private OnItemClickListener onRestClickListener;

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    public OrderInfo getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(final Vh holder, int position) {
        OrderInfo orderInfo = mData.get(position);
        holder.tvPhone.setText(orderInfo.getMobile());
        holder.tvAccepted.setText(orderInfo.getBussinessDate());
        // An `isupdate` of exactly "01" shows yes; any other value, including null, shows no.
        holder.tvIsRest.setText("01".equals(orderInfo.getIsupdate()) ? "是" : "否");
        // A null or empty date explicitly blanks the field, so a recycled view never shows another
        // order's date.
        if (TextUtils.isEmpty(orderInfo.getBackTrackingDate())) {
            holder.tvRestDate.setText("");
        } else {
            holder.tvRestDate.setText(orderInfo.getBackTrackingDate());
        }
        if (OnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTrace.onClickEvent(v);
                    // Taken at click time so the index matches the current layout after insertions
                    // or removals.
                    int position = holder.getLayoutPosition();
                    OnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
        if(onRestClickListener != null) {
            holder.btnReset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTrace.onClickEvent(v);
                    int position = holder.getLayoutPosition();
                    onRestClickListener.onItemClick(holder.btnReset, position);
                }
            });
        }
    }

    @Override
    public Vh onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext().getApplicationContext())
                .inflate(R.layout.item_order_list, parent, false);
        return new Vh(view);
    }

    /**
     * A null argument leaves the current rows unchanged; otherwise the rows are replaced by a copy
     * of the given list.
     */
    public void setData(List<OrderInfo> data) {
        if (data != null) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.OnItemClickListener = listener;
    }
    public void setOnRestClickListener(OnItemClickListener onRestClickListener) {
        this.onRestClickListener = onRestClickListener;
    }

    public interface OnItemClickListener {
        /**
         * 当子控件被点击的时候，调用
         *
         * @param position 被点击的子控件所在的索引
         */
        void onItemClick(View view, int position);
    }

    public static class Vh extends RecyclerView.ViewHolder {
        TextView tvPhone;
        TextView tvAccepted;
        TextView tvIsRest;
        TextView tvRestDate;
        Button btnReset;

        public Vh(View itemView) {
            super(itemView);
            tvPhone = (TextView) itemView.findViewById(R.id.tvPhone);
            tvAccepted = (TextView) itemView.findViewById(R.id.tvDate);
            tvIsRest = (TextView) itemView.findViewById(R.id.tvIsReset);
            tvRestDate = (TextView) itemView.findViewById(R.id.tvTime);
            btnReset = (Button) itemView.findViewById(R.id.btnReset);
        }
    }
}
