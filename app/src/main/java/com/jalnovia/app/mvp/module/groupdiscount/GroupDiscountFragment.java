/*
 * Lists group discounts and runs the action tied to each row or header control.
 * GroupDiscountPresenter delivers the list through showGroupDiscounts, which refills the shared
 * discountList that the adapter was built on in initViews. A row click shows a detail popup, shows
 * a QR poster or opens a web page. OrderUrlPresenter loads an order URL under request code 13, and
 * showOrderUrl turns it into a QR-code popup or a share page, depending on which header view was
 * clicked last. Because clickedId starts at -1, the URL loaded at start-up is ignored until a
 * header view is clicked.
 */
package com.jalnovia.app.mvp.module.groupdiscount;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.framework.base.bean.ShareBean;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.webview.WebViewLauncher;
import app.framework.main.view.PopupHelper;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.codescan.qrcode.QrCodeEncoder;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.DebouncedClickListener;
import com.app.jaf.util.ImageUtils;
import com.app.jaf.util.ScreenUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.SimpleTextAdapter;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.GetOrdersUrlGsonBean;
import com.jalnovia.app.mvp.module.substore.QrcodeShareHelper;
import com.jalnovia.app.mvp.presenter.digitalhome.OrderUrlContract;
import com.jalnovia.app.mvp.presenter.digitalhome.OrderUrlPresenter;
import com.jalnovia.app.mvp.presenter.groupdiscount.GroupDiscountContract;
import com.jalnovia.app.mvp.presenter.groupdiscount.GroupDiscountPresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.taltavik.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class GroupDiscountFragment extends MvpBaseFragment
		implements HeaderFooterAdapter.OnHeaderFooterClickListener,
		GroupDiscountContract.GroupDiscountView, OrderUrlContract.OrderUrlView {
	@BindView(R.id.xs)
	TextView mEmptyView;
	@BindView(R.id.nc)
	XRecyclerView mRecyclerView;

	private SimpleTextAdapter adapter;
	/**
	 * The adapter reads this same instance, so it is cleared and refilled in place rather than
	 * replaced.
	 */
	private List<QueryParam> discountList = new ArrayList<>();

	/**
	 * Called by DismissClickListener to close the description popup; only the window is used.
	 */
	static final void dismissWindow(PopupWindow window, View view) {
		window.dismiss();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.gz;
	}

	@Override
	public void onHeaderFooterClick(HeaderFooterAdapter adapter, View v, int type) {
		// type is used as the row index into discountList, so it must be below the list's current
		// size or get throws IndexOutOfBoundsException.
		QueryParam queryParam = discountList.get(type);

		// The clicked view id picks the action: b0b shows the description, b0d shows a QR poster
		// built from the icon field, and any other id opens the remark field as a URL; each branch
		// shows a toast instead when its field is empty.
		if (v.getId() == R.id.b0b) {

			if (!TextUtils.isEmpty(queryParam.getDesc())) {
				showDetailPopup(queryParam.getDesc());
			} else {
				ToastHelper.getInstance().showLong("优惠详情为空");
			}
		} else if (v.getId() == R.id.b0d) {

			if (!TextUtils.isEmpty(queryParam.getIcon())) {
				QrcodeShareHelper.getInstance().showSaveQrcodePopup((AppActivity) getActivity(), queryParam.getIcon(), "", queryParam.getName(), queryParam.getCode());
			} else {
				ToastHelper.getInstance().showLong("二维码海报为空");
			}
		} else {
			String url = queryParam.getRemark();
			if (TextUtils.isEmpty(url)) {
				ToastHelper.getInstance().showLong("办理地址返回为空");
			} else {
				WebViewLauncher.openUrl(getActivity(), url);
			}
		}
	}

	@Override
	public void showGroupDiscounts(List<QueryParam> discounts) {
		// The cast requires the list's parent to be a LinearLayout; the 10 dp top margin is set
		// again on every load.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
		params.setMargins(0, ScreenUtils.dpToPx(10.0F), 0, 0);
		mRecyclerView.setLayoutParams(params);
		discountList.clear();
		discountList.addAll(discounts);
		// An empty result hides the list and shows the empty-state text in its place, and a
		// non-empty one reverses that.
		if (discountList.size() == 0) {
			mEmptyView.setVisibility(View.VISIBLE);
			mEmptyView.setText("暂无可办理集团优惠");
			mRecyclerView.setVisibility(View.GONE);
		} else {
			mEmptyView.setVisibility(View.GONE);
			mRecyclerView.setVisibility(View.VISIBLE);
		}

		adapter.notifyDataSetChanged();
	}

	@Override
	public void initViews() {
		// The adapter is bound to discountList before the presenter loads, so each refill only
		// needs notifyDataSetChanged.
		adapter = new SimpleTextAdapter(getActivity(), discountList);
		adapter.setOnHeaderFooterClickListener(this);
		RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), mRecyclerView, adapter);
		((GroupDiscountPresenter) presenter).loadGroupDiscounts();
		// orderUrlPresenter must exist before the listeners are attached, because clickListener calls
		// it.
		orderUrlPresenter = new OrderUrlPresenter((AppActivity) getActivity(), this);
		// All four header views share one debounced listener, which records the view id and
		// requests the order URL again.
		ivleft.setOnClickListener(clickListener);
		ivQrCode.setOnClickListener(clickListener);
		ivRightEnd.setOnClickListener(clickListener);
		tvleft.setOnClickListener(clickListener);
		// Start-up request; clickedId is still -1 here, so showOrderUrl drops this result.
		orderUrlPresenter.loadOrderUrl(GroupDiscountFragment_URL);
	}

	@BindView(R.id.acv)
	RelativeLayout ivQrCode;
	@BindView(R.id.acw)
	ImageView ivRightEnd;
	@BindView(R.id.f4)
	ImageView ivleft;
	@BindView(R.id.f5)
	TextView tvleft;

	/**
	 * -1 means no header click yet; showOrderUrl acts only once a view id is stored here.
	 */
	private int clickedId = -1;
	private DebouncedClickListener clickListener = new DebouncedClickListener() {
		@Override
		protected void onDebouncedClick(View v) {
			clickedId = v.getId();
			// Each click fetches a new URL response rather than reusing an earlier one.
			orderUrlPresenter.loadOrderUrl(GroupDiscountFragment_URL);
		}
	};
	private OrderUrlPresenter orderUrlPresenter;

	@Override
	public ActivityPresenter createPresenter() {
		return newPresenter();
	}

	public GroupDiscountPresenter newPresenter() {
		return new GroupDiscountPresenter((AppActivity) getActivity(), this);
	}

	/**
	 * Request code passed to loadOrderUrl and checked in showOrderUrl so that only this request's
	 * result is handled.
	 */
	private static final int GroupDiscountFragment_URL = 13;

	@Override
	public void showOrderUrl(int requestCode, GetOrdersUrlGsonBean bean) {
		if (clickedId >= 0) {
			// An empty shareUrl falls back to the plain url, so both branches below have a link to
			// use.
			if (TextUtils.isEmpty(bean.getShareUrl())) {
				bean.setShareUrl(bean.getUrl());
			}
			if (requestCode == GroupDiscountFragment_URL) {
				// A click on ivQrCode (id acv) builds a QR code; a click on any of the other three
				// header views opens the share page.
				if (clickedId == R.id.acv) {
					Bitmap logo = BitmapFactoryInstrumentation.decodeResource(getResources(), R.mipmap.d);
					// 150 dp is converted to pixels, so the square QR bitmap keeps the same
					// physical size on screens of different density.
					int sizePx = ScreenUtils.dpToPx(getActivity(), 150.0F);
					Bitmap qrBitmap = QrCodeEncoder.encodeQrCode(bean.getShareUrl(), sizePx, sizePx, logo);
					String qrBase64 = ImageUtils.bitmapToBase64(qrBitmap);
					// The QR bitmap is recycled once it is Base64-encoded, so only qrBase64 may be used
					// after this.
					qrBitmap.recycle();

					QrcodeShareHelper.getInstance().showSaveQrcodePopup((AppActivity) getActivity(), qrBase64, null, "实名激活链接", null);
				} else {
					ShareBean shareBean = new ShareBean();
					shareBean.setShareType(14)
							.setTitle("实名认证，自助搞定，so easy!")
							.setContent("客户可扫描实名二维码，输入新购号码、证件号码、SIM卡号，进入实名界面，上传身份证正反面照片及拍6秒视频，即可自助实名认证。");
					// After the fallback above, shareUrl is empty only when url was empty too, and
					// in that case no link url is set.
					if (!TextUtils.isEmpty(bean.getShareUrl())) {
						shareBean.setLinkUrl(bean.getShareUrl());
					}
					WebViewLauncher.openShareActivity(getActivity(), bean.getUrl(), getString(R.string.zx), shareBean);
				}

			}
		}
	}

	/**
	 * Shows the description text in a full-width popup anchored to the list with bottom gravity;
	 * its close icon dismisses it through DismissClickListener.
	 */
	private void showDetailPopup(String content) {
		PopupHelper popup = new PopupHelper(getActivity());
		popup.setAnchorView(mRecyclerView)
				.setLayoutRes(R.layout.tc)
				.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)
				.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
				.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
				.setInitializer((v, popupWindow) -> {
					TextView tv = (TextView) v.findViewById(R.id.bgl);
					ImageView iv = (ImageView) v.findViewById(R.id.bgj);
					tv.setText(content);
					iv.setOnClickListener(new DismissClickListener(popupWindow));
				})
				.setDismissCallback(() -> {
				})
				.show();
	}
}
