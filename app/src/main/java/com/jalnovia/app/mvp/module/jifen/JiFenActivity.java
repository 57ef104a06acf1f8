/*
 * Shows the user's point balance and the gifts that can be exchanged for points. initViews sets up
 * the header, click handlers and list, then asks IntegralExchangePresenter for the balance.
 * showAvailableAmount stores the balance before requesting the gift list, so each gift's enabled
 * state is computed against the new balance. An exchange first asks for confirmation;
 * onExchangeSuccess then shows a result popup whose text and target page depend on the gift type
 * saved at confirmation, and reloads the balance and, through it, the list.
 */
package com.jalnovia.app.mvp.module.jifen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseActivity;
import app.framework.base.util.Validator;
import app.framework.base.webview.WebViewLauncher;
import app.framework.main.view.PopupHelper;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.ExchangeAdapter;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.model.bean.gsonbean.jifen.QueryGiftListGsonBean;
import com.jalnovia.app.mvp.presenter.dailytask.GiftListContract;
import com.jalnovia.app.mvp.presenter.dailytask.IntegralExchangePresenter;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.List;

public class JiFenActivity extends MvpBaseActivity implements GiftListContract.GiftListView {
	public static void start(Context context) {
		Intent starter = new Intent(context, JiFenActivity.class);
		context.startActivity(starter);
	}

	@BindView(R.id.k7)
	View header;

	@BindView(R.id.k_)
	XRecyclerView jifenList;

	/**
	 * Wraps the header view; initViews creates it before initClickListeners, which dereferences
	 * it.
	 */
	private ExchangeViewHolder headerHolder;

	@BindView(R.id.k8)
	ImageView back;

	@BindView(R.id.ka)
	Button button;

	private PopupHelper popup;
	/**
	 * Assigned only inside the popup's initializer, never in initViews.
	 */
	private Button actionButton;
	/**
	 * Gift type of the last confirmed exchange; "2" selects the report text and page, and any
	 * other value selects the e-voucher ones.
	 */
	private String giftType;


	private void initRecyclerView() {
		// giftList is created here and shared with the adapter, so showGiftList refills it in
		// place.
		giftList = new ArrayList<>();
		LinearLayoutManager manager = new LinearLayoutManager(getActivity2());
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		jifenList.setLayoutManager(manager);
		jifenList.setPullRefreshEnabled(false);
		jifenList.setLoadingMoreEnabled(false);

		giftAdapter = new ExchangeAdapter(getActivity2(), giftList, new ExchangeAdapter.ExchangeListener() {
			@Override
			public void onExchange(String name, String sid, String code, int cost, String giftType) {
				// Checked against the balance from the last showAvailableAmount; before that
				// userIntegral is 0, so every gift with a positive cost is refused.
				if (cost > userIntegral) {
					ToastHelper.getInstance().showLong("抱歉，您的积分不足，请继续努力！");
					return;
				}
				getLoadingDialog().setTitle(name)
						.setMessage("需要扣除" + cost + "积分，确定要兑换吗？")
						.setConfirmText("兑换")
						.setOnButtonClickListener(which -> {
							getLoadingDialog().dismiss();
							// Only when which is 0 is giftType saved and the exchange requested;
							// any other choice just closes the dialog and keeps the previous type.
							if (which == 0) {
								JiFenActivity.this.giftType = giftType;
								((IntegralExchangePresenter) presenter).exchangeGift(sid, code);
							}
						}).show();

			}
		});

		jifenList.setAdapter(giftAdapter);
	}

	private void initClickListeners() {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTrace.onClickEvent(v);
				finish();
			}
		});

		// Value, button icon and button text only record the click; title and icon open the rules
		// page, and the sub value opens the detail page.
		headerHolder.getValue().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTrace.onClickEvent(v);
			}
		});

		headerHolder.getTitle().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTrace.onClickEvent(v);
				JifenRuleActivity.start(getActivity2());
			}
		});

		headerHolder.getIcon().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTrace.onClickEvent(v);
				JifenRuleActivity.start(getActivity2());
			}
		});

		headerHolder.getSubValue().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTrace.onClickEvent(v);
				// Passes the balance as the header shows it, trimmed, rather than the parsed
				// userIntegral.
				JiFenDetailActivity.start(getActivity2(), headerHolder.getValue().getText().toString().trim());
			}
		});

		headerHolder.getButtonIcon().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTrace.onClickEvent(v);
			}
		});

		headerHolder.getButtonText().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTrace.onClickEvent(v);
			}
		});

		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTrace.onClickEvent(v);
				WebViewLauncher.openUrlWithTitle(JiFenActivity.this, ApiUrls.arsenal, "查看电子券");
			}
		});

	}

	@Override
	public ActivityPresenter createPresenter() {
		return setupBeforeViews();
	}

	@Override
	public void showAvailableAmount(String amount) {
		// Parsed with 0 as the fallback. The gift list is requested only after this is stored,
		// because showGiftList and onExchange both compare costs against it.
		userIntegral = Validator.parseInteger(amount, 0);
		((IntegralExchangePresenter) presenter).loadGiftList();
		headerHolder.getValue().setText(amount);
	}

	@Override
	public void showGiftList(List<QueryGiftListGsonBean.GiftInfoListBean> gifts) {
		// Both the adapter's quantities and giftList are emptied first, so a null result leaves an
		// empty list on screen.
		giftAdapter.quantities.clear();
		giftList.clear();

		if (gifts == null) {
			giftAdapter.notifyDataSetChanged();
			return;
		}

		// Two passes put gifts with stock left first and those whose leftqty is exactly "0" last,
		// keeping the server order within each group; for example A(0), B(5), C(2) becomes B, C,
		// A.
		for (QueryGiftListGsonBean.GiftInfoListBean g : gifts) {
			if (!"0".equals(g.getLeftqty())) {
				QueryParam queryParam = new QueryParam(g.getGiftName(),
						g.getAmount(), g.getSid(), g.getLeftqty(), g.getGifttype());
				// Enabled when the balance covers the amount, so a balance of 300 enables a gift
				// costing 300 but not one costing 301; visible is set when hasExchanged is 1.
				queryParam.setEnabled(userIntegral >= Validator.parseInteger(g.getAmount(), 0));
				queryParam.setVisible(g.getHasExchanged() == 1);
				giftList.add(queryParam);
			}
		}

		for (QueryGiftListGsonBean.GiftInfoListBean g : gifts) {
			if ("0".equals(g.getLeftqty())) {
				QueryParam queryParam = new QueryParam(g.getGiftName(),
						g.getAmount(), g.getSid(), g.getLeftqty(), g.getGifttype());
				queryParam.setEnabled(userIntegral >= Validator.parseInteger(g.getAmount(), 0));
				queryParam.setVisible(g.getHasExchanged() == 1);
				giftList.add(queryParam);
			}
		}

		giftAdapter.notifyDataSetChanged();
	}

	@Override
	public Activity getActivity2() {
		return this;
	}

	@Override
	public void initViews() {
		// Only the value and sub value of the header stay visible, and the standalone button is
		// shown instead of the header's button parts.
		headerHolder = new ExchangeViewHolder(header);
		headerHolder.getTitle().setVisibility(View.GONE);
		headerHolder.getIcon().setVisibility(View.GONE);
		headerHolder.getButtonText().setVisibility(View.GONE);
		headerHolder.getButtonIcon().setVisibility(View.GONE);
		button.setVisibility(View.VISIBLE);

		// headerHolder must exist before this call; popup is created after the balance request and
		// is used by onExchangeSuccess.
		initClickListeners();
		initRecyclerView();
		((IntegralExchangePresenter) presenter).loadAvailableAmount();
		// The result popup is configured once here; close and cancel dismiss it, and the action
		// button opens the report list or the e-voucher page according to giftType.
		popup = new PopupHelper(this);
		popup.setExtraOffset(0)
				.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL)
				.setLayoutRes(R.layout.dj)
				.setAnchorView(header)
				.setInitializer(new PopupHelper.PopupInitializer() {
					@Override
					public void initView(View v, PopupWindow w) {
						ImageView close = (ImageView) v.findViewById(R.id.ug);
						actionButton = (Button) v.findViewById(R.id.ui);
						Button cancel = (Button) v.findViewById(R.id.uj);

						close.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								EventTrace.onClickEvent(view);
								w.dismiss();
							}
						});

						actionButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								EventTrace.onClickEvent(view);
								if ("2".equals(giftType)) {
									WebViewLauncher.openUrlWithTitle(JiFenActivity.this, ApiUrls.giftReportList, getString(R.string.a6h));
								} else {
									WebViewLauncher.openUrlWithTitle(JiFenActivity.this, ApiUrls.arsenal, null);
								}
							}
						});

						cancel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								EventTrace.onClickEvent(view);
								w.dismiss();
							}
						});
					}
				})
				.setDismissCallback(new PopupHelper.DismissCallback() {
					@Override
					public void onDismiss2() {

					}
				});
	}

	@Override
	public int getLayoutId() {
		return R.layout.ax;
	}

	/**
	 * Last parsed balance; stays 0 until showAvailableAmount runs.
	 */
	private int userIntegral = 0;
	private ExchangeAdapter giftAdapter;
	private List<QueryParam> giftList;

	/**
	 * Reached through createPresenter; the presenter reports back to this activity as its view.
	 */
	public IntegralExchangePresenter setupBeforeViews() {
		return new IntegralExchangePresenter((AppActivity) getActivity2(), this);
	}

	@Override
	public void onExchangeSuccess() {
		// The popup is shown first, then the button text is set from the giftType saved at
		// confirmation.
		popup.showBelowAnchor();
		if ("2".equals(giftType)) {
			actionButton.setText("查看我的报告");
		} else {
			actionButton.setText("查看我的电子券");
		}
		giftAdapter.quantities.clear();
		giftAdapter.notifyDataSetChanged();
		((IntegralExchangePresenter) presenter).loadAvailableAmount();
		FlagUtil.setAll(true);
	}

}
