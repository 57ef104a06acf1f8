/*
 * Screen where the user picks one phone number and one IMS solution for a broadband order held in
 * addBean. initViews reads the "BEAN" argument and stored preferences, then fills four summary
 * rows. It builds a tag adapter over telNumList and a list adapter over solutionList, then asks
 * ImsNumberPresenter to load numbers. The showNumbers callback refills both lists. Tapping a tag
 * and checking a solution each write to addBean, and each enable the next button only when the
 * other choice is also present. A successful pick saves the choices and moves the activity to step
 * 3. onDestroyView unpicks any recorded number.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.PreferenceStore;
import app.framework.base.viewholder.TripleTextHolder;
import app.framework.base.webview.WebH5Fragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.ScreenUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.BroadbandOpenAdapter;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.AddTvImsBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.TvImsChooseNumGsonBean;
import com.jalnovia.app.mvp.presenter.broadbandopen.ims.ImsNumberContract;
import com.jalnovia.app.mvp.presenter.broadbandopen.ims.ImsNumberPresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.taltavik.agent.android.instrumentation.EventTrace;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Act on mvp architure, fragment layer, action to select tel number for bindding
 */
public class TvImsChooseTelnumFragment
        extends MvpBaseFragment
        implements BroadbandOpenAdapter.OnCheckChangeListener, ImsNumberContract.ContractView {

    /**
     * Row and list views bound by id in the layout from getLayoutId; they are usable only after
     * binding and become null on unbind.
     */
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

    @BindView(R.id.afn)
    XRecyclerView package_list;

    /**
     * Wrappers around the four bound row views, created in initViews; each gets a fixed left label
     * and a right-hand value.
     */
    private TripleTextHolder accountRow;

    private TripleTextHolder addressRow;

    private TripleTextHolder packageRow;

    private TripleTextHolder priceRow;

    /**
     * Backing list owned by tagAdapter; QueryParam.isEnabled serves as the selection flag, so at
     * most one entry is true after a tag tap.
     */
    private List<QueryParam> telNumList = new ArrayList<>();

    private TagAdapter<QueryParam> tagAdapter;

    /**
     * Order data carried between steps: read from the "BEAN" argument, completed here with the
     * chosen number and solution. It must be set before any tag, check or destroy callback runs.
     */
    private AddTvImsBean addBean;

    /**
     * Shared with adapter, so positions reported to onCheckChanged index straight into it; changes
     * must be followed by adapter.notifyDataSetChanged.
     */
    private List<PackageItem> solutionList = new ArrayList<>();

    private BroadbandOpenAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.hh;
    }


    /**
     * Caps the value text at 14 ems, colors it dark grey and gives the row a white background.
     */
    private void styleRow(TripleTextHolder row) {
        row.getRightText().setMaxEms(14);
        row.getRightText().setTextColor(Color.parseColor("#333333"));

        row.container.setBackgroundColor(Color.WHITE);
    }

    /**
     * Registers this fragment as the check listener, so row selections reach onCheckChanged.
     */
    private void initRecycler() {
        adapter = new BroadbandOpenAdapter(getActivity(), solutionList);
        adapter.setCheckListener(this);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), package_list, adapter);
    }

    /**
     * The adapter wraps telNumList itself, so showNumbers edits that list in place and calls
     * notifyDataChanged instead of creating a new adapter.
     */
    private void initTagAdapter() {
        tagAdapter = new TagAdapter<QueryParam>(telNumList) {
            @Override
            public View getView(FlowLayout parent, int position, QueryParam s) {

                return createTagView(parent, position, s);
            }

            // Inflates one tag per number at a fixed 136 x 34 dp with 5 dp margins on every side.
            // Selected and unselected tags differ only in background and text color.
            private View createTagView(FlowLayout parent, int position, final QueryParam s) {
                final TextView view = (TextView) getActivity().
                        getLayoutInflater().inflate(R.layout.oa, null);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ScreenUtils.dpToPx(136.0F), ScreenUtils.dpToPx(34.0F));

                params.setMargins(ScreenUtils.dpToPx(5.0F), ScreenUtils.dpToPx(5.0F),
                        ScreenUtils.dpToPx(5.0F), ScreenUtils.dpToPx(5.0F));

                view.setLayoutParams(params);

                view.setText(s.getName());
                if (s.isEnabled()) {
                    view.setBackgroundResource(R.drawable.av);
                    view.setTextColor(getResources().getColor(R.color.b3));
                } else {
                    view.setBackgroundResource(R.drawable.bw);
                    view.setTextColor(getResources().getColor(R.color.bh));
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTrace.onClickEvent(v);
                        onTagClicked(s, v);
                    }
                });
                return view;
            }

            // Single choice: tapping the selected tag does nothing, so it cannot be cleared.
            // Example: with A selected among A and B, tapping B clears A, selects B, redraws and
            // stores B as imsTelNum.
            final void onTagClicked(QueryParam item, View view) {
                if (!item.isEnabled()) {
                    for (QueryParam qr : telNumList) {
                        qr.setEnabled(false);
                    }

                    item.setEnabled(true);
                    notifyDataChanged();
                    addBean.setImsTelNum(item.getName());

                    // A number alone is not enough; next is enabled only if the solution list
                    // reports a selected position other than -1.
                    if (adapter.getSelectedPosition() != -1) {
                        mNextBtn.setEnabled(true);
                    } else {
                        mNextBtn.setEnabled(false);
                    }
                }
            }
        };
    }

    /**
     * Sends the service number and the chosen number to the presenter's pickNumber; success is
     * handled in showPickResult.
     */
    final void onNextClick(View view) {
        ((ImsNumberPresenter) presenter).pickNumber(addBean.getServNumber(), addBean.getImsTelNum());
    }


    /**
     * Replaces both lists. The solutionList parameter shadows the field, hence this.solutionList
     * for the field. Example: numbers ["a", "b"] give two unselected tags.
     */
    @Override
    public void showNumbers(List<String> numbers, List<TvImsChooseNumGsonBean.ImsSolutionListBean> solutionList) {

        telNumList.clear();
        this.solutionList.clear();

        // A null number list leaves the tag area empty rather than failing.
        if (numbers != null) {
            for (String num : numbers) {
                telNumList.add(new QueryParam().setName(num).setEnabled(false));
            }
        }

        tagAdapter.notifyDataChanged();


        // Each solution bean becomes a PackageItem with the same two drawables.
        for(TvImsChooseNumGsonBean.ImsSolutionListBean bean:solutionList)
        {
            PackageItem item = new PackageItem();
            item.setSolutionId(bean.getImsSolutionId());
            item.setName(bean.getImsSolutionName());
            item.setSubName(bean.getImsSubName());
            item.setPrice(bean.getPrice());
            item.setDescription(bean.getImsSolutionDes());
            item.setIconRes(R.drawable.r6);
            item.setIndex(R.drawable.r5);
            this.solutionList.add(item);
        }

        adapter.notifyDataSetChanged();
    }


    /**
     * On failure nothing changes and the user stays here. On success the number and solution id
     * are stored under "kd_open_config", and the host, which must be a BroadBandOpenActivity,
     * moves to step 3.
     */
    @Override
    public void showPickResult(boolean success) {
        if(success){
            PreferenceStore.getInstance().put("kd_open_config", "kd_open_tc_ims", addBean.getImsTelNum());
            PreferenceStore.getInstance().put("kd_open_config", "kd_open_ims_proid", addBean.getImsSolutionId());
            ((BroadBandOpenActivity) getActivity()).goToStep(3);
        }


    }


    /**
     * On selection, copies id, price, description and name from solutionList at position into
     * addBean. Deselection leaves those fields as they were and only disables next.
     */
    @Override
    public void onCheckChanged(boolean enabled, int position) {

        if (enabled) {
            addBean.setImsSolutionId(solutionList.get(position).getSolutionId());
            addBean.setImsPrice(solutionList.get(position).getPrice());
            addBean.setImsDes(solutionList.get(position).getDescription());
            addBean.setImsName(solutionList.get(position).getName());

        }

        // Next needs both a checked solution and a non-empty imsTelNum.
        if (enabled && !TextUtils.isEmpty(addBean.getImsTelNum())) {
            mNextBtn.setEnabled(true);
        } else {
            mNextBtn.setEnabled(false);
        }

    }

    /**
     * Order matters: addBean must be read before the rows use it, and both adapters must exist
     * before loadNumbers, since showNumbers notifies them. The arguments must hold a "BEAN"
     * parcelable.
     */
    @Override
    public void initViews() {
        addBean = getArguments().getParcelable("BEAN");
        addBean.setServNumber(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_account_mobile"));
        addBean.setInstAddr(PreferenceStore.getInstance().getString("kd_open_config", "kd_address"));
        accountRow = new TripleTextHolder(mKdAccount);
        addressRow = new TripleTextHolder(mKdAddress);
        packageRow = new TripleTextHolder(mTvName);
        priceRow = new TripleTextHolder(mTvPrice);
        accountRow.getLeftText().setText("宽带账号");
        addressRow.getLeftText().setText("宽带地址");
        packageRow.getLeftText().setText("选中套餐");
        priceRow.getLeftText().setText("费用");

        styleRow(accountRow);
        styleRow(addressRow);
        styleRow(packageRow);
        styleRow(priceRow);

        accountRow.getRightText().setText(addBean.getServNumber());
        addressRow.getRightText().setText(addBean.getInstAddr());

        // With no TV package name, the package and price rows are hidden instead of showing empty
        // values.
        if (addBean.getTvPkgName() == null) {
            packageRow.container.setVisibility(View.GONE);
            priceRow.container.setVisibility(View.GONE);
        } else {
            packageRow.getRightText().setText(addBean.getTvPkgName());
            priceRow.getRightText().setText(addBean.getPerFee());
        }

        initTagAdapter();
        initRecycler();

        mTelNumTag.setAdapter(tagAdapter);


        // Embeds the ApiUrls.agreement07 page in container afo using
        // WebH5Fragment.MODE_BLOCK_TOUCH.
        WebH5Fragment.showInFragmentWithMode(this, ApiUrls.agreement07, R.id.afo, WebH5Fragment.MODE_BLOCK_TOUCH);

        // Starts disabled because neither a number nor a solution has been chosen yet.
        mNextBtn.setEnabled(false);
        mNextBtn.setOnClickListener(new TvImsChooseTelnumFragmentClickListener(this));
        ((ImsNumberPresenter) presenter).loadNumbers(addBean);
    }

    @Override
    public ActivityPresenter createPresenter() {
        return newPresenter();
    }

    public ImsNumberPresenter newPresenter() {
        return new ImsNumberPresenter((AppActivity) getActivity(), this);
    }

    /**
     * Whenever addBean holds a number, it is passed to unpickNumber as the view is torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!TextUtils.isEmpty(addBean.getImsTelNum())) {
            ((ImsNumberPresenter) presenter).unpickNumber(addBean.getServNumber(), addBean.getImsTelNum());
        }
    }
}
