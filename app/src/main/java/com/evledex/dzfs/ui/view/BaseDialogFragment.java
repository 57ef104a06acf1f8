/*
 * Base for the dialog fragments: onCreate calls getExtraParams to read arguments, onCreateView
 * registers with EventBus and inflates a shared dialog layout, and onActivityCreated passes that
 * view to initComponents before setListener. Subclasses that override onCreateView without calling
 * super skip both the registration and that layout, and must assign mContentView themselves.
 */
package com.evledex.dzfs.ui.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.MyDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evledex.dzfs.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 基类
 */
public abstract class BaseDialogFragment extends MyDialogFragment {


	protected  View mContentView;

	protected final View getContentView() {
		return mContentView;
	}

	protected abstract void getExtraParams();

	/**
	 * Returns the same view as getContentView.
	 */
	protected final View in() {
		return mContentView;
	}

	protected abstract void initComponents(View contentView);

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initComponents(getContentView());
		setListener();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getExtraParams();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
			savedInstanceState) {
		EventBus.getDefault().register(this);
		mContentView = inflater.inflate(R.layout.universal_dialog2, container, false);
		return mContentView;
	}

	protected void processLogic() {
	}

	protected void setListener() {
	}

}
