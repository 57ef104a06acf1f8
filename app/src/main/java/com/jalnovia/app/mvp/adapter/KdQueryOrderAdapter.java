/*
 * Shows order summaries as four labelled lines each. It also defines OrderListBean, the order
 * record it displays. That record can be passed through a Parcel and carries more fields than the
 * rows show. Each label comes from a string resource and is followed by the field's value.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;

import java.util.List;

public class KdQueryOrderAdapter extends HeaderFooterAdapter<KdQueryOrderAdapter.OrderListBean>{

    /**
     * The context is kept so that convert can read the label strings.
     */
    private Context context;

    public KdQueryOrderAdapter(Context context, List<OrderListBean> items) {
        super(context, items);this.context=context;
    }

    @Override
    protected int getLayoutId(int position, OrderListBean item) {
        return R.layout.og;
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderListBean item, int position) {
        // Each line is a localized label followed by the raw value. A null value is appended as
        // the text "null".
        holder.setText(R.id.azn,context.getString(R.string.v1)+item.getOrderId());
        holder.setText(R.id.aig,context.getString(R.string.uz)+item.getOrderType());
        holder.setText(R.id.a5a,context.getString(R.string.v2)+item.getOrderStatus());
        // Keeps the first 19 characters, which matches a "yyyy-MM-dd HH:mm:ss" timestamp without
        // anything after the seconds. createTime must have at least 19 characters, or substring
        // throws.
        holder.setText(R.id.axl,context.getString(R.string.v3)+item.getCreateTime().substring(0,19));
    }

    /**
     * An order record moved through Parcels by writing and reading its eight string fields in one
     * fixed order.
     */
    public static class OrderListBean implements Parcelable{
        private String orderId;
        private String orderType;
        private String orderStatus;
        private String createTime;
        private String custName;
        private String address;
        private String remark;
        /**
         * phone has no getter or setter here, but it is written to and read from the Parcel.
         */
        private String phone;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Returns 0 because the record holds only strings and no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        public String getCustName() {
            return custName;
        }

        public void setCustName(String custName) {
            this.custName = custName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public OrderListBean() {
        }

        /**
         * The reads must follow the exact order of writeToParcel. Swapping two of them would put
         * each value into the other's field.
         */
        protected OrderListBean(Parcel in) {
            orderId=in.readString();
            orderType=in.readString();
            orderStatus=in.readString();
            createTime=in.readString();
            custName=in.readString();
            address=in.readString();
            remark = in.readString();
            phone = in.readString();
        }

        /**
         * Android needs this static CREATOR to rebuild records from a Parcel. It also builds the
         * arrays used for lists of records.
         */
        public static final Parcelable.Creator<OrderListBean> CREATOR = new Parcelable.Creator<OrderListBean>() {
            @Override
            public OrderListBean createFromParcel(Parcel in) {
                return new OrderListBean(in);
            }

            @Override
            public OrderListBean[] newArray(int size) {
                return new OrderListBean[size];
            }
        };

        /**
         * This order is the format that the Parcel constructor reads back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(orderId);
            dest.writeString(orderType);
            dest.writeString(orderStatus);
            dest.writeString(createTime);
            dest.writeString(custName);
            dest.writeString(address);
            dest.writeString(remark);
            dest.writeString(phone);
        }
    }
}
