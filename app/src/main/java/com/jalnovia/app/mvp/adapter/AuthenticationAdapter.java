/*
 * Shows the authentication entries from a login response as a list, one row per entry. Each row
 * copies four text fields from its entry into four text views in the single layout.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.login.LoginCMOPGsonBean;

import java.util.List;

public class AuthenticationAdapter extends HeaderFooterAdapter<LoginCMOPGsonBean.OperatorinfolistBean.AuthenticationBean> {

    public AuthenticationAdapter(Context context, List<LoginCMOPGsonBean.OperatorinfolistBean.AuthenticationBean> items) {
        super(context, items);
    }

    @Override
    protected int getItemType(int position, LoginCMOPGsonBean.OperatorinfolistBean.AuthenticationBean item) {
        // Every position returns the same layout, so this list has only one row type.
        return R.layout.or;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, LoginCMOPGsonBean.OperatorinfolistBean.AuthenticationBean item, int position) {

        holder.setText(R.id.b3v, item.getWayname());
        holder.setText(R.id.b3w, item.getOperid());
        holder.setText(R.id.x3, item.getOpername());
        holder.setText(R.id.b3x, item.getPostname());
    }
}
