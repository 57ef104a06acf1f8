/*
 * Fragment listing broadband solutions for the user to choose one. initViews builds a fresh
 * AddTvImsBean from preferences, fills and then hides a summary block, sets up the list and asks
 * SolutionPresenter for solutions of type "10". onSolutionsLoaded fills the list. Checking a row
 * copies its fields into the Zw* properties of addBean and enables next. Next hands the bean to
 * DialogListener.onPackageChosen and cancel calls onCancel; both do nothing while no listener is
 * set.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.PreferenceStore;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.BroadbandOpenAdapter;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.AddTvImsBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.smartnetworking.SmartNetworkBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.smartnetworking.SmartNetworkSolutionGsonBean;
import com.jalnovia.app.mvp.presenter.smartnetworking.SolutionContract;
import com.jalnovia.app.mvp.presenter.smartnetworking.SolutionPresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * Act on mvp architure, fragment layer, action to confirm business info
 */
public class ZwPackageDialogView
        extends MvpBaseFragment
        implements BroadbandOpenAdapter.OnCheckChangeListener,SolutionContract.View2{



    @BindView(R.id.afd)
    TextView mNextBtn;

    @BindView(R.id.afn)
    XRecyclerView package_list;


    /**
     * Root of the summary block; the lazy getters below search only inside it.
     */
    @BindView(R.id.afr)
    View view;

    @BindView(R.id.adp)
    TextView cancel;

    /**
     * Optional host callback set through setListener; each use checks it for null.
     */
    private DialogListener listener;

    /**
     * Shared with adapter; positions passed to onCheckChanged index into it.
     */
    private List<PackageItem> solutionList = new ArrayList<>();

    private BroadbandOpenAdapter adapter;
    private AddTvImsBean addBean;

    private void initRecycler() {
        adapter = new BroadbandOpenAdapter(getActivity(), solutionList);
        adapter.setCheckListener(this);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), package_list, adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hj;
    }


    /**
     * Next is enabled only after a row is checked, so the bean normally carries a chosen solution
     * here.
     */
    final void onNextClick(View view) {
        if (getListener() != null) {
            getListener().onPackageChosen(addBean);
        }
    }


    /**
     * Replaces the list with getKdStockSolutionList; every item gets the same icon and index
     * drawables.
     */
    @Override
    public void onSolutionsLoaded(SmartNetworkSolutionGsonBean smartNetworkSolutionGsonBean) {
        solutionList.clear();


        for(SmartNetworkSolutionGsonBean.SolutionListBean bean:smartNetworkSolutionGsonBean.getKdStockSolutionList())
        {
            PackageItem item = new PackageItem();
            item.setSolutionId(bean.getSolutionId());
            item.setName(bean.getSolutionName());
            item.setSubName(bean.getSubName());
            item.setPrice(bean.getPrice());
            item.setDescription(bean.getSolutionDes());
            item.setIconRes(R.drawable.r6);
            item.setIndex(R.drawable.tp);
            solutionList.add(item);
        }

        adapter.notifyDataSetChanged();


    }

    public DialogListener getListener() {
        return listener;
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }



    /**
     * Example: checking position 1 copies item 1's id, price, description and name, and stores its
     * subName as ZwPerFee.
     */
    @Override
    public void onCheckChanged(boolean enabled, int position) {

        if (enabled) {
            mNextBtn.setEnabled(true);
            addBean.setZwSolutionId(solutionList.get(position).getSolutionId());
            addBean.setZwPrice(solutionList.get(position).getPrice());
            addBean.setZwDes(solutionList.get(position).getDescription());
            addBean.setZwName(solutionList.get(position).getName());
            addBean.setZwPerFee(solutionList.get(position).getSubName());
        } else {
            mNextBtn.setEnabled(false);
            addBean.setZwSolutionId(null);
            addBean.setZwPrice(null);
            addBean.setZwDes(null);
            addBean.setZwName(null);
        }

    }

    /**
     * Child views of the summary block, each found on the first getter call and then reused; view
     * must already be bound.
     */
    private ImageView statusImage;
    private TextView packageNameView;
    private TextView descView;
    private TextView feeView;
    private ImageView expandIcon;
    private TextView expandLabel;
    private TextView detailView;

    public ImageView getStatusImage() {
        if (statusImage == null) {
            statusImage = (ImageView) view.findViewById(R.id.b2v);
        }
        return statusImage;
    }

    public TextView getPackageNameView() {
        if (packageNameView == null) {
            packageNameView = (TextView) view.findViewById(R.id.b2u);
        }
        return packageNameView;
    }

    public TextView getDescView() {
        if (descView == null) {
            descView = (TextView) view.findViewById(R.id.b2w);
        }
        return descView;
    }

    public TextView getFeeView() {
        if (feeView == null) {
            feeView = (TextView) view.findViewById(R.id.b2x);
        }
        return feeView;
    }

    public ImageView getExpandIcon() {
        if (expandIcon == null) {
            expandIcon = (ImageView) view.findViewById(R.id.b32);
        }
        return expandIcon;
    }

    public TextView getExpandLabel() {
        if (expandLabel == null) {
            expandLabel = (TextView) view.findViewById(R.id.b31);
        }
        return expandLabel;
    }

    public TextView getDetailView() {
        if (detailView == null) {
            detailView = (TextView) view.findViewById(R.id.b33);
        }
        return detailView;
    }

    /**
     * Fills the summary from "kd_open_config" strings. The status image is r4 when
     * kd_open_isincludetvbox equals "0", otherwise r5.
     */
    private void bindTexts() {
        getPackageNameView().setText(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_tc_name"));
        getDescView().setText(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_tc_solutionDes"));
        getFeeView().setText(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_rentFeeDescribe"));
        if (PreferenceStore.getInstance().getString("kd_open_config", "kd_open_isincludetvbox").equals("0")) {
            getStatusImage().setImageResource(R.drawable.r4);
        } else {
            getStatusImage().setImageResource(R.drawable.r5);
        }
        getDetailView().setText(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_detail"));
        getExpandLabel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTrace.onClickEvent(view);
                // isShown also checks ancestor visibility, not just the detail view's own flag.
                if (getDetailView().isShown()) {
                    getDetailView().setVisibility(View.GONE);
                    getExpandIcon().setImageResource(R.drawable.r7);
                } else {
                    getDetailView().setVisibility(View.VISIBLE);
                    getExpandIcon().setImageResource(R.drawable.r6);
                }
            }
        });

    }

    /**
     * The adapter must exist before loadSolutions, since the callback notifies it.
     */
    @Override
    public void initViews() {
        addBean = new AddTvImsBean();
        addBean.setServNumber(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_account_mobile"));
        addBean.setInstAddr(PreferenceStore.getInstance().getString("kd_open_config", "kd_address"));

        // Three children and then the whole summary block are hidden before their texts are bound.
        view.findViewById(R.id.b2y).setVisibility(View.GONE);
        view.findViewById(R.id.b2z).setVisibility(View.GONE);
        view.findViewById(R.id.b30).setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        bindTexts();

        initRecycler();
        mNextBtn.setEnabled(false);
        mNextBtn.setOnClickListener(new ZwPackageDialogClickListener(this));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTrace.onClickEvent(view);
                if (getListener() != null) {
                    getListener().onCancel();
                }
            }
        });

        // Solution request: the service number plus the fixed isbusiness "0" and solutionType "10"
        // values.
        SmartNetworkBean smartNetworkBean = new SmartNetworkBean();
        smartNetworkBean.setServNumber(addBean.getServNumber());
        smartNetworkBean.setIsbusiness("0");
        smartNetworkBean.setSolutionType("10");

        ((SolutionPresenter) presenter).loadSolutions(smartNetworkBean);
    }

    @Override
    public ActivityPresenter createPresenter() {
        return newPresenter();
    }

    public SolutionPresenter newPresenter() {
        return new SolutionPresenter((AppActivity) getActivity(), this);
    }


    /**
     * Listener for the package choice and the cancel action of this view.
     */
    public interface DialogListener {

        /**
         * Invoked when cancel is tapped.
         */
        void onCancel();

        /**
         * Receives the fragment's own addBean reference, holding the Zw* fields of the checked
         * row.
         */
        void onPackageChosen(AddTvImsBean bean);

    }
}
