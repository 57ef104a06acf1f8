/*
 * Looks up discount plans for a phone number and a device IMEI and lists them. The scan icon opens
 * a code scanner whose result fills the IMEI field. The query button validates both fields and
 * asks PlanListPresenter for plans, which come back through showPlanList. Tapping the b65 view of
 * a plan opens TransactionDiscountActivity with the tel and IMEI from the last validation.
 */
package com.jalnovia.app.mvp.module.selfphone.discount;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.codescan.MipcaActivityCapture;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.CardNumberUtil;
import com.app.jaf.util.DebouncedClickListener;
import com.app.jaf.util.UiUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.ImageTextAdapter;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.presenter.selfphone.plan.PlanListContract;
import com.jalnovia.app.mvp.presenter.selfphone.plan.PlanListPresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;

import java.util.ArrayList;
import java.util.List;

public class ChooseDiscountFragment extends MvpBaseFragment
        implements HeaderFooterAdapter.OnHeaderFooterClickListener, PlanListContract.PlanListView {
	
	@BindView(R.id.al4) EditText query_tel;
	@BindView(R.id.al7) EditText query_imei;
	@BindView(R.id.al6) ImageView query_scan;
	@BindView(R.id.al8) Button query_btn;
	@BindView(R.id.al9) XRecyclerView xRecyclerView;
	private ImageTextAdapter adapter;
	private String tel;
	private String imei;
	private List<QueryParam> results = new ArrayList<QueryParam>();
	private DebouncedClickListener clickListener = new DebouncedClickListener(){
		@Override
		protected void onDebouncedClick(View v) {
			switch(v.getId()){
			case R.id.al6:
				// Request code 5 must match the case in onActivityResult that copies the scan
				// result into the IMEI field.
				MipcaActivityCapture.startForResult(getActivity(), ChooseDiscountFragment.this, 5);
				break;
			case R.id.al8:
				if(validateInput()){
					((PlanListPresenter) presenter).loadPlanList(imei);
					WebtrendsTracker2.trackPageClick(PageType.SELF_PHONE_DISCOUNT, query_btn.getText().toString());
				}
				break;
			default:
				break;	
			}						
		}				
	};
	
	/**
	 * Reads both fields into tel and imei before any check, so those fields hold the last entered
	 * text even when validation fails. Shows one toast for the first rule that fails, in this
	 * order: empty phone, empty IMEI, then an IMEI whose trimmed form is not 15 characters or
	 * fails CardNumberUtil.isValidNumber. For example, a 14-digit IMEI fails on length before the
	 * number check runs.
	 */
	private boolean validateInput(){
		boolean validateFlag = false;
		tel = query_tel.getText().toString();
		imei = query_imei.getText().toString();
		if(TextUtils.isEmpty(tel)){
			ToastHelper.getInstance().showShort("请输入手机号！");
		}else if(TextUtils.isEmpty(imei)){
			ToastHelper.getInstance().showShort("请输入或者扫码IMEI号！");
		}else if(imei.trim().length() != 15 
				|| (!CardNumberUtil.isValidNumber(imei.trim()))){
			ToastHelper.getInstance().showShort("输入或者扫码的IMEI[" + imei + "]有误！");
		}else{
			validateFlag = true;
		}
		return validateFlag;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.it;
	}

	@Override
	public void onHeaderFooterClick(HeaderFooterAdapter adapter, View view, int localPosition) {
		// localPosition indexes results directly, so it has to match the adapter's rows. Only a
		// tap on the b65 view opens the transaction screen, passing the plan's code, name and
		// remark as planid, prdname and picurl.
		QueryParam qp = results.get(localPosition);
		switch (view.getId()) {
			case R.id.b65:
				TransactionDiscountActivity.start(getActivity(),
						imei, tel, qp.getCode(), qp.getName(), qp.getRemark());
				break;
		}
	}

	@Override
	public void showPlanList(List<QueryParam> results) {
		// results is refilled in place rather than replaced, so the list object given to the
		// adapter in initViews stays the same one.
		this.results.clear();
		this.results.addAll(results);
		adapter.notifyDataSetChanged();
        UiUtils.hideKeyboard(getActivity());
	}

	@Override
	public void initViews() {
		query_scan.setOnClickListener(clickListener);
		query_btn.setOnClickListener(clickListener);
		adapter = new ImageTextAdapter(getActivity(), results);
		adapter.setOnHeaderFooterClickListener(this);
		RecyclerViewHelper.setupLinearList((AppActivity)getActivity(), xRecyclerView, adapter);
		WebtrendsTracker2.trackPage(PageType.SELF_PHONE_DISCOUNT_RESULT);
	}

	@Override
	public ActivityPresenter createPresenter() {
		return createPlanListPresenter();
	}

	public PlanListPresenter createPlanListPresenter() {
		return new PlanListPresenter((AppActivity)getActivity(), this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode){
		case 5:
			// A result other than RESULT_OK leaves the IMEI field unchanged. On success, the
			// scanner's extras must hold a "result" string.
			if (resultCode == getActivity().RESULT_OK) {
				Bundle bundle = data.getExtras();
				String scanResult = bundle.getString("result");
				query_imei.setText(scanResult);
			}
		}
	}
}
