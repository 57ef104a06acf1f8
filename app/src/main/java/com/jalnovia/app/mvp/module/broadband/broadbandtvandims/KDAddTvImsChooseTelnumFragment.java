/*
 * Lets the user pick one fixed-line number and one IMS package, reserve that number, and then move
 * on to the order detail screen. initViews reads an AddTvImsBean from the host activity's intent,
 * fills the summary rows and asks ImsNumberPresenter for numbers, and showNumbers fills the tag
 * list and the package list from the reply. The tag click handler and onCheckChanged both write
 * into the shared bean, and each enables the next button only when both a number and a package are
 * chosen. Confirming calls pickNumber; showPickResult records the reserved number, totals the
 * price and opens the order detail screen, while switching numbers or leaving the view calls
 * unpickNumber.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandtvandims;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.framework.base.viewholder.TripleTextHolder;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.Validator;
import app.framework.base.webview.WebH5Fragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.ScreenUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.BroadbandOpenAdapter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.AddTvImsBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.TvImsChooseNumGsonBean;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.module.broadband.broadbandopen.PackageItem;
import com.jalnovia.app.mvp.presenter.broadbandopen.ims.ImsNumberContract;
import com.jalnovia.app.mvp.presenter.broadbandopen.ims.ImsNumberPresenter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class KDAddTvImsChooseTelnumFragment extends MvpBaseFragment implements BroadbandOpenAdapter.OnCheckChangeListener, ImsNumberContract.ContractView {
    @BindView(R.id.afi)
    View mKdAccount;
    @BindView(R.id.afj)
    View mKdAddress;
    @BindView(R.id.afk)
    View mTvName;
    @BindView(R.id.afl)
    View mTvPrice;
    @BindView(R.id.afm)
    TagFlowLayout mTelNumTag;
    @BindView(R.id.afd)
    TextView mNextBtn;

    /**
     * Row holders for the four summary rows; each wraps one bound row view and is created in
     * initViews.
     */
    private TripleTextHolder accountItem, priceItem, addressItem, pkgNameItem;
    /**
     * Backs the number tags; a QueryParam's enabled flag marks the selected number, and
     * showNumbers rebuilds this list with every entry unselected.
     */
    private List<QueryParam> telNumList = new ArrayList<>();
    /**
     * Backs the package list; the position passed to onCheckChanged indexes into this list.
     */
    private List<PackageItem> solutionList = new ArrayList<>();
    private BroadbandOpenAdapter packageAdapter;
    private TagAdapter<QueryParam> tagAdapter;
    /**
     * Order state read from the intent, then filled in by the tag click, the package check and the
     * pick result before being passed to the order detail screen.
     */
    private AddTvImsBean tvImsBean;
    private KDAddTvImsChooseTelnumActivity activity;
    /**
     * Number confirmed by the last successful pickNumber; null before that, and set back to null
     * once it is unpicked because the user chose a different number.
     */
    private String reservedTelNum;
    @BindView(R.id.afn)
    XRecyclerView package_list;

    /**
     * Applies the shared look of the summary rows: right text capped at 14 ems, dark grey text and
     * a white background.
     */
    private void styleItem(TripleTextHolder tripleTextHolder) {
        tripleTextHolder.getRightText().setMaxEms(14);
        tripleTextHolder.getRightText().setTextColor(Color.parseColor("#333333"));
        tripleTextHolder.rootView.setBackgroundColor(Color.WHITE);
    }

    private void initPackageList() {
        packageAdapter = new BroadbandOpenAdapter(getActivity(), solutionList);
        packageAdapter.setCheckListener(this);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), package_list, packageAdapter);
    }

    private void initTagAdapter() {
        // The adapter reads telNumList directly, so showNumbers and the click handler change this
        // list in place and then call notifyDataChanged to redraw the tags.
        tagAdapter = new TagAdapter<QueryParam>(telNumList) {
            @Override
            public View getView(FlowLayout parent, int position, QueryParam queryParam) {
                return createTagView(parent, position, queryParam);
            }

            View createTagView(FlowLayout parent, int position, QueryParam queryParam) {
                TextView view = (TextView) getActivity().getLayoutInflater()
                        .inflate(R.layout.oa, null);
                // Each tag is 136 by 34 dp with a 5 dp margin on every side, converted to pixels
                // for the current screen.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.dpToPx(136.0F), ScreenUtils.dpToPx(34.0F));
                params.setMargins(ScreenUtils.dpToPx(5.0F), ScreenUtils.dpToPx(5.0F), ScreenUtils.dpToPx(5.0F), ScreenUtils.dpToPx(5.0F));
                view.setLayoutParams(params);
                view.setText(queryParam.getName());
                // A selected number (enabled flag true) gets the av background and b3 text colour;
                // every other number gets bw and bh.
                if (queryParam.isEnabled()) {
                    view.setBackgroundResource(R.drawable.av);
                    view.setTextColor(getResources().getColor(R.color.b3));
                } else {
                    view.setBackgroundResource(R.drawable.bw);
                    view.setTextColor(getResources().getColor(R.color.bh));
                }
                view.setOnClickListener(v -> onTagClick(queryParam, v));
                return view;
            }

            // Only one number can be selected at a time
            final void onTagClick(QueryParam queryParam, View view) {
                // Tapping the tag that is already selected is ignored. Clearing every flag before
                // setting this one keeps the selection to a single number, and notifyDataChanged
                // then redraws all tags with their new styles.
                if (!queryParam.isEnabled()) {
                    for (QueryParam q : telNumList) {
                        q.setEnabled(false);
                    }
                    queryParam.setEnabled(true);
                    notifyDataChanged();
                    // If an earlier number was reserved and a different one is now chosen, the old
                    // reservation is released and forgotten; choosing the reserved number again
                    // keeps it.
                    if (reservedTelNum != null && !reservedTelNum.equals(queryParam.getName())) {
                        ((ImsNumberPresenter) presenter).unpickNumber(tvImsBean.getServNumber(), reservedTelNum);
                        reservedTelNum = null;
                    }
                    tvImsBean.setImsTelNum(queryParam.getName());
                    // getSelectedPosition returns -1 while no package is checked, so the next
                    // button also waits for a package; onCheckChanged applies the mirror rule.
                    if (packageAdapter.getSelectedPosition() != -1) {
                        mNextBtn.setEnabled(true);
                    } else {
                        mNextBtn.setEnabled(false);
                    }

                }
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hh;
    }

    @Override
    public void initViews() {
        // The bean must be present under the key ADDTVIMSBEAN in the host activity's extras;
        // KDAddTvImsOrderDetailActivity.start uses the same key when passing it on.
        tvImsBean = getActivity().getIntent().getExtras().getParcelable("ADDTVIMSBEAN");
        activity = (KDAddTvImsChooseTelnumActivity) getActivity();
        accountItem = new TripleTextHolder(mKdAccount);
        addressItem = new TripleTextHolder(mKdAddress);
        pkgNameItem = new TripleTextHolder(mTvName);
        priceItem = new TripleTextHolder(mTvPrice);

        accountItem.getLeftText().setText("宽带账号");
        addressItem.getLeftText().setText("宽带地址");
        pkgNameItem.getLeftText().setText("选中套餐");
        priceItem.getLeftText().setText("费用");

        styleItem(accountItem);
        styleItem(addressItem);
        styleItem(pkgNameItem);
        styleItem(priceItem);

        accountItem.getRightText().setText(tvImsBean.getServNumber());
        addressItem.getRightText().setText(tvImsBean.getInstAddr());

        // A null TV package name means no TV package was chosen, so the package and price rows are
        // hidden instead of being left blank.
        if (tvImsBean.getTvPkgName() == null) {
            pkgNameItem.rootView.setVisibility(View.GONE);
            priceItem.rootView.setVisibility(View.GONE);
        } else {
            pkgNameItem.getRightText().setText(tvImsBean.getTvPkgName());
            priceItem.getRightText().setText(tvImsBean.getPrice());
        }
        // Both adapters are built before setAdapter and before loadNumbers, so showNumbers always
        // has tagAdapter and packageAdapter to notify.
        initTagAdapter();
        initPackageList();
        mTelNumTag.setAdapter(tagAdapter);
        // Shows the page at ApiUrls.agreement07 inside container R.id.afo, in the mode that blocks
        // touch.
        WebH5Fragment.showInFragmentWithMode(this, ApiUrls.agreement07, R.id.afo, WebH5Fragment.MODE_BLOCK_TOUCH);
        // The button stays disabled until both a number and a package have been chosen.
        mNextBtn.setEnabled(false);
        mNextBtn.setOnClickListener(view -> onConfirmClick(view));
        // Kd_type is set to "1" before the bean is handed to loadNumbers.
        tvImsBean.setKd_type("1");
        ((ImsNumberPresenter) presenter).loadNumbers(tvImsBean);

    }

    /**
     * Reserves the selected number for the account; the outcome arrives in showPickResult.
     */
    final void onConfirmClick(View view) {
        ((ImsNumberPresenter) presenter).pickNumber(tvImsBean.getServNumber(), tvImsBean.getImsTelNum());
    }

    @Override
    public void showNumbers(List<String> list, List<TvImsChooseNumGsonBean.ImsSolutionListBean> imsSolutionList) {
        // Both lists are cleared first, so a repeated load replaces the old entries instead of
        // adding to them; a null number list leaves the tags empty.
        this.telNumList.clear();
        solutionList.clear();
        if (list != null) {
            for (String telNum : list) {
                telNumList.add(new QueryParam().setName(telNum).setEnabled(false));
            }
        }
        tagAdapter.notifyDataChanged();
        // Each solution in the reply becomes a PackageItem with the same icon and index drawables.
        for (TvImsChooseNumGsonBean.ImsSolutionListBean s : imsSolutionList) {
            PackageItem pkg = new PackageItem();
            pkg.setSolutionId(s.getImsSolutionId());
            pkg.setName(s.getImsSolutionName());
            pkg.setSubName(s.getImsSubName());
            pkg.setPrice(s.getPrice());
            pkg.setDescription(s.getImsSolutionDes());
            pkg.setIconRes(R.drawable.r6);
            pkg.setIndex(R.drawable.r5);
            solutionList.add(pkg);
        }
        packageAdapter.notifyDataSetChanged();
    }

    @Override
    public void showPickResult(boolean success) {
        if (success) {
            // Kept so that choosing a different number later releases this reservation. For
            // example, a TV price of "300" and an IMS price of "20" give an allPrice of "320";
            // with no TV package the TV term takes the fallback 0 passed to
            // Validator.parseInteger.
            reservedTelNum = tvImsBean.getImsTelNum();
            // The amount of the packages chosen: the TV one (when one was) and the IMS one.
            tvImsBean.setAllPrice(String.valueOf(Validator.parseInteger(tvImsBean.getPrice(), 0)
                    + Validator.parseInteger(tvImsBean.getImsPrice(), 0)));
            // The filled bean goes to the order detail screen, which reads it back from its
            // intent.
            KDAddTvImsOrderDetailActivity.start(getActivity(), tvImsBean);
        }
    }

    @Override
    public void onCheckChanged(boolean checked, int position) {
        // A checked package copies its id, price, description and name into the bean; unchecking
        // leaves those fields unchanged but still disables the next button.
        if (checked) {
            tvImsBean.setImsSolutionId(solutionList.get(position).getSolutionId());
            tvImsBean.setImsPrice(solutionList.get(position).getPrice());
            tvImsBean.setImsDes(solutionList.get(position).getDescription());
            tvImsBean.setImsName(solutionList.get(position).getName());
        }
        if (checked && !TextUtils.isEmpty(tvImsBean.getImsTelNum())) {
            mNextBtn.setEnabled(true);
        } else {
            mNextBtn.setEnabled(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // If a number is still recorded in the bean when the view is torn down, it is released
        // through unpickNumber.
        if (!TextUtils.isEmpty(tvImsBean.getImsTelNum())) {
            ((ImsNumberPresenter) presenter).unpickNumber(tvImsBean.getServNumber(), tvImsBean.getImsTelNum());
        }
    }

    @Override
    public ImsNumberPresenter createPresenter() {
        return new ImsNumberPresenter((AppActivity) getActivity(), this);
    }
}
