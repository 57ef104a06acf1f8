/*
 * Binds InventoryRecordFragment's five annotated views by resource id and sets them back to null
 * on unbind.
 */
package com.jalnovia.app.mvp.module.erp.inventory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class InventoryRecordFragment_ViewBinding implements Unbinder {
	private InventoryRecordFragment target;

	/**
	 * Each lookup uses findRequiredViewAsType, which requires a view with that id and type in
	 * source, so a layout missing an id fails here rather than later.
	 */
	@UiThread
	public InventoryRecordFragment_ViewBinding(InventoryRecordFragment target,
			View source) {
		this.target = target;

		target.rb_left = Utils.findRequiredViewAsType(source, R.id.a67, "field 'rb_left'", RadioButton.class);
		target.rb_right = Utils.findRequiredViewAsType(source, R.id.a68, "field 'rb_right'", RadioButton.class);
		target.rec_result = Utils.findRequiredViewAsType(source, R.id.hr, "field 'rec_result'", XRecyclerView.class);
		target.ly_filter = Utils.findRequiredViewAsType(source, R.id.na, "field 'ly_filter'", RelativeLayout.class);
		target.tv_filter = Utils.findRequiredViewAsType(source, R.id.nb, "field 'tv_filter'", TextView.class);
	}

	/**
	 * Clearing this.target first makes a second unbind throw IllegalStateException; the fields are
	 * then nulled so the fragment keeps no view references.
	 */
	@Override
	@CallSuper
	public void unbind() {
		InventoryRecordFragment target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rb_left = null;
		target.rb_right = null;
		target.rec_result = null;
		target.ly_filter = null;
		target.tv_filter = null;
	}
}
