/*
 * Binds the six view fields of GroupDiscountFragment from a root view and clears them again. The
 * constructor looks up each view by id and expected type, and unbind sets every field back to
 * null. Each binding can be unbound once: a second call finds target already null and throws
 * IllegalStateException.
 */
package com.jalnovia.app.mvp.module.groupdiscount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class GroupDiscountFragment_ViewBinding implements Unbinder {
	private GroupDiscountFragment target;

	@UiThread
	public GroupDiscountFragment_ViewBinding(GroupDiscountFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if an id is absent from the layout or its view has another
		// type, so the layout must contain all six views.
		target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.xs, "field 'mEmptyView'", TextView.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.nc, "field 'mRecyclerView'", XRecyclerView.class);
		target.ivleft = Utils.findRequiredViewAsType(source, R.id.f4, "field 'ivleft'", ImageView.class);
		target.tvleft = Utils.findRequiredViewAsType(source, R.id.f5, "field 'tvleft'", TextView.class);
		target.ivRightEnd = Utils.findRequiredViewAsType(source, R.id.acw, "field 'ivRightEnd'", ImageView.class);
		target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.acv, "field 'ivQrCode'", RelativeLayout.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		GroupDiscountFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// target is cleared before the fields are nulled, so any later unbind call fails at the
		// check above.
		this.target = null;

		target.mEmptyView = null;
		target.mRecyclerView = null;
		target.ivleft = null;
		target.tvleft = null;
		target.ivRightEnd = null;
		target.ivQrCode = null;
	}
}
