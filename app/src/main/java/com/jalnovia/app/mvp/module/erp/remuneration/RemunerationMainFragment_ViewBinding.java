/*
 * Binds RemunerationMainFragment's five annotated views by resource id and sets them back to null
 * on unbind.
 */
package com.jalnovia.app.mvp.module.erp.remuneration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;

public class RemunerationMainFragment_ViewBinding implements Unbinder {
	private RemunerationMainFragment target;

	/**
	 * The two header fields use plain findRequiredView because they are declared as View; the
	 * other three lookups are also checked against their declared types.
	 */
	@UiThread
	public RemunerationMainFragment_ViewBinding(RemunerationMainFragment target,
			View source) {
		this.target = target;

		target.month_form_title1 = Utils.findRequiredView(source, R.id.ak9, "field 'month_form_title1'");
		target.type_form_title = Utils.findRequiredView(source, R.id.aka, "field 'type_form_title'");
		target.type_list = Utils.findRequiredViewAsType(source, R.id.akc, "field 'type_list'", XRecyclerView.class);
		target.timeTextView = Utils.findRequiredViewAsType(source, R.id.ak7, "field 'timeTextView'", LinearLayout.class);
		target.month_tv = Utils.findRequiredViewAsType(source, R.id.ak8, "field 'month_tv'", TextView.class);
	}

	/**
	 * Clearing this.target first makes a second unbind throw IllegalStateException; nulling the
	 * fields drops the fragment's references to its views.
	 */
	@Override
	@CallSuper
	public void unbind() {
		RemunerationMainFragment target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.month_form_title1 = null;
		target.type_form_title = null;
		target.type_list = null;
		target.timeTextView = null;
		target.month_tv = null;
	}
}
