/*
 * Hosts the step-by-step purchase flow for the phone, color and contract type received as intent
 * extras. On creation it writes the device id into the stored login bean, hides step headers that
 * do not apply, and adds the first step fragment under the tag "frag". Later steps replace it
 * under the same tag with back-stack entries. highlightSteps recolors the headers after every add,
 * replace or back press. Public getters and setters expose the purchase state kept on this
 * activity.
 */
package com.crm.wdsoft.activity.buyingmobile;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.util.AppPackageInfo;
import app.framework.base.util.PreferenceStore;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.TokenLoginBean;
import com.crm.wdsoft.activity.common.BaseActivity;
import com.crm.wdsoft.database.SelectContractInfo;
import com.crm.wdsoft.fragment.terminal.ContractStepFragment;
import com.crm.wdsoft.fragment.terminal.OrderStepFragment;
import com.crm.wdsoft.fragment.terminal.ImeiStepFragment;
import com.crm.wdsoft.fragment.terminal.ProductStepFragment;
import com.taltavik.agent.android.instrumentation.EventTrace;

public class BuyPhoneProcessActivity extends BaseActivity {

	private TextView stepOneText;
	private View stepOneIndicator;
	private TextView stepTwoText;
	private View stepTwoIndicator;
	private TextView stepThreeText;
	private View stepThreeIndicator;
	private TextView stepFourText;
	private String phoneId;
	private String colorId;
	private String picUrl;
	private String phonePrice;
	private String phoneName;
	private String productId;
	private String customerId;
	private TokenLoginBean loginInfo;
	private int contractType;
	private String orderId;
	/**
	 * Only stored by setCurrentStep and returned by getCurrentStep.
	 */
	private int currentStep;
	private SelectContractInfo contractInfo;

	private void initViews(){
		((ImageView) findViewById(R.id.bg8)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				EventTrace.onClickEvent(v);
				finish();
			}
		});
		((TextView) findViewById(R.id.bg9)).setText("购机流程");

		// The device id is saved back into PreferenceStore, so later reads of "TokenLoginBean"
		// include it.
		loginInfo.setImei(AppPackageInfo.getDeviceId2(getActivity()));

		PreferenceStore.getInstance().put("BEAN","TokenLoginBean", loginInfo);

		stepOneText = (TextView) findViewById(R.id.ig);
		stepTwoText = (TextView) findViewById(R.id.ii);
		stepThreeText = (TextView) findViewById(R.id.ik);
		stepFourText = (TextView) findViewById(R.id.im);

		stepOneIndicator = findViewById(R.id.ih);
		stepTwoIndicator = findViewById(R.id.ij);
		stepThreeIndicator = findViewById(R.id.il);
		// Types 1 and 2 hide step one; type 0 hides steps one and two; any other value, such as
		// the default -1, hides none.
		if (contractType == 1 || contractType == 2) {
			stepOneText.setVisibility(View.GONE);
			stepOneIndicator.setVisibility(View.GONE);
		} else if (contractType == 0) {
			stepTwoText.setVisibility(View.GONE);
			stepTwoIndicator.setVisibility(View.GONE);

			stepOneText.setVisibility(View.GONE);
			stepOneIndicator.setVisibility(View.GONE);
		}
	}

	private void showStepFragment(){
		Fragment frag = null;
		// For contract types outside 0–2, frag stays null; an empty transaction is committed and
		// highlightSteps changes nothing.
		if (contractType == 1 || contractType == 2) {
			frag = new ContractStepFragment();
		}else if(contractType == 0){
			frag = new ImeiStepFragment();
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (frag != null) {
			ft.add(R.id.in, frag, "frag");
		}
		ft.commit();

		highlightSteps(frag);
	}

	public int getCurrentStep() {
		return currentStep;
	}

	public void setCurrentStep(int currentStep) {
		this.currentStep = currentStep;
	}

	/**
	 * Only ProductStepFragment, ImeiStepFragment and OrderStepFragment change the headers.
	 * ContractStepFragment or null leaves the current colors as they are.
	 * gu/fy marks an inactive step and ce/gu the active one.
	 */
	public void highlightSteps(Fragment frag){
		if(frag instanceof ProductStepFragment){
			stepOneText.setBackgroundColor(getResources().getColor(R.color.gu));
			stepOneText.setTextColor(getResources().getColor(R.color.fy));

			stepTwoText.setBackgroundColor(getResources().getColor(R.color.ce));
			stepTwoText.setTextColor(getResources().getColor(R.color.gu));

			stepThreeText.setBackgroundColor(getResources().getColor(R.color.gu));
			stepThreeText.setTextColor(getResources().getColor(R.color.fy));

			stepFourText.setBackgroundColor(getResources().getColor(R.color.gu));
			stepFourText.setTextColor(getResources().getColor(R.color.fy));
		}else if(frag instanceof ImeiStepFragment){
			stepOneText.setBackgroundColor(getResources().getColor(R.color.gu));
			stepOneText.setTextColor(getResources().getColor(R.color.fy));

			stepTwoText.setBackgroundColor(getResources().getColor(R.color.gu));
			stepTwoText.setTextColor(getResources().getColor(R.color.fy));

			stepThreeText.setBackgroundColor(getResources().getColor(R.color.ce));
			stepThreeText.setTextColor(getResources().getColor(R.color.gu));

			stepFourText.setBackgroundColor(getResources().getColor(R.color.gu));
			stepFourText.setTextColor(getResources().getColor(R.color.fy));
		}else if(frag instanceof OrderStepFragment){
			stepOneText.setBackgroundColor(getResources().getColor(R.color.gu));
			stepOneText.setTextColor(getResources().getColor(R.color.fy));

			stepTwoText.setBackgroundColor(getResources().getColor(R.color.gu));
			stepTwoText.setTextColor(getResources().getColor(R.color.fy));

			stepThreeText.setBackgroundColor(getResources().getColor(R.color.gu));
			stepThreeText.setTextColor(getResources().getColor(R.color.fy));

			stepFourText.setBackgroundColor(getResources().getColor(R.color.ce));
			stepFourText.setTextColor(getResources().getColor(R.color.gu));
		}
	}

	public void setContractInfo(SelectContractInfo contractInfo) {
		this.contractInfo = contractInfo;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	/**
	 * Added to the back stack under the same "frag" tag, so Back returns to the previous step and
	 * onBackPressed can find it by that tag.
	 */
	public void replaceFragment(Fragment frag){
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.in, frag, "frag");
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		ft.addToBackStack(null);
		ft.commit();

		highlightSteps(frag);
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getPhonePrice() {
		return phonePrice;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public int getContractType() {
		return contractType;
	}

	public String getPhoneId() {
		return phoneId;
	}

	public String getColorId() {
		return colorId;
	}

	public SelectContractInfo getContractInfo() {
		return contractInfo;
	}

	public String getOrderId() {
		return orderId;
	}

	@Override
	public void onBackPressed() {
		// The support activity pops the back stack immediately, so the tag lookup finds the step
		// now shown. After the first step's Back, the activity finishes instead.
		super.onBackPressed();
		Fragment frag =getSupportFragmentManager().findFragmentByTag("frag");
		highlightSteps(frag);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.al);
		loginInfo = (TokenLoginBean) PreferenceStore.getInstance().get("BEAN","TokenLoginBean", TokenLoginBean.class);
		phoneId = getIntent().getStringExtra("phoneid");
		phoneName = getIntent().getStringExtra("phonename");
		// Defaults to -1 when the extra is missing; then no step fragment is added and no header
		// is hidden.
		contractType = getIntent().getIntExtra("iscontract", -1);
		colorId = getIntent().getStringExtra("colorid");
		picUrl = getIntent().getStringExtra("picurl");
		// Only these extras are read; productId is set later through setProductId, not from the
		// intent.
		phonePrice = getIntent().getStringExtra("phoneprice");
		initViews();
		// initViews binds the step headers first, because showStepFragment ends by recoloring
		// them.
		showStepFragment();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
