/*
 * Shows two package rows built with PackageDetailViewHolder: a fixed first row, and a second row
 * filled from an IMS choice made in ImsDialogFragment. initViews reads the HeMobileBean from the
 * activity Intent, starts an installed check that may hide the second row, and wires the buttons.
 * A chosen IMS number is held in selectedIms and released through unpickNumber when the row is
 * cleared, on cancel, or when the view is destroyed. next copies the choice into the bean and
 * opens the order detail screen.
 */
package com.jalnovia.app.mvp.module.broadband.hemobile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.AddTvImsBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.ImsInstalledCheckGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.TvImsChooseNumGsonBean;
import com.jalnovia.app.mvp.module.broadband.broadbandopen.ImsDialogFragment;
import com.jalnovia.app.mvp.module.broadband.broadbandopen.PackageDetailViewHolder;
import com.jalnovia.app.mvp.presenter.broadband2.ImsInstalledCheckContract;
import com.jalnovia.app.mvp.presenter.broadband2.ImsInstalledCheckPresenter;
import com.jalnovia.app.mvp.presenter.broadbandopen.ims.ImsNumberContract;
import com.jalnovia.app.mvp.presenter.broadbandopen.ims.ImsNumberPresenter;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.List;

public class HeMobilePackageFragment
        extends MvpBaseFragment
        implements ImsDialogFragment.Callback, ImsNumberContract.ContractView, ImsInstalledCheckContract.ImsInstalledCheckView {
    private PackageDetailViewHolder firstItem;
    private PackageDetailViewHolder secondItem;
    private HeMobileBean bean;
    private ImsNumberPresenter imsPresenter;
    /**
     * Set only by showImsSolution; non-null means a number is held and must be released with
     * unpickNumber.
     */
    private AddTvImsBean selectedIms;

    @BindView(R.id.adr)
    View item1;
    @BindView(R.id.ads)
    View item2;
    @BindView(R.id.adp)
    TextView cancel;
    @BindView(R.id.adq)
    TextView next;

    @Override
    public ActivityPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.h1;
    }

    public ImsInstalledCheckPresenter buildPresenter() {
        return new ImsInstalledCheckPresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void initViews() {
        // The Intent must carry a HE_BEAN extra, because bean is dereferenced on the very next
        // line.
        bean = getActivity().getIntent().getParcelableExtra("HE_BEAN");
        ((ImsInstalledCheckPresenter) presenter).checkInstalled(bean.getServNumber());

        // The cast above holds because createPresenter builds an ImsInstalledCheckPresenter;
        // imsPresenter is a second presenter, used here only to release numbers.
        imsPresenter = new ImsNumberPresenter((AppActivity) getActivity(), this);

        firstItem = new PackageDetailViewHolder(item1);
        secondItem = new PackageDetailViewHolder(item2);
        firstItem.getTitleView().setText("和家固话");
        secondItem.getTitleView().setText("IMS固话");

        firstItem.getIconView().setImageResource(R.drawable.r4);
        // The first row shows only its fixed name, with no detail, subtitle, price or tip. The
        // second row stays collapsed until showImsSolution expands it.
        firstItem.setContainerVisible(true);
        secondItem.setContainerVisible(false);
        firstItem.setDetailVisible(false);
        secondItem.setDetailVisible(false);
        firstItem.setSubtitleVisible(false);
        firstItem.getPriceView().setVisibility(View.GONE);
        firstItem.getTipView().setVisibility(View.GONE);

        secondItem.getFeeView().setText("当前未选择IMS固话套餐");
        firstItem.getNameView().setText("和家智能音箱固话");

        // Both openers reuse one dialog and one Bundle. Each click replaces the BEAN entry and
        // sets the arguments again before show.
        final ImsDialogFragment dialog = new ImsDialogFragment();
        dialog.setCallback(this);
        final Bundle args = new Bundle();
        secondItem.getDurationView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                AddTvImsBean bean = new AddTvImsBean();
                // A fresh request is built on each click, so it never carries an earlier IMS
                // number, unlike the subtitle opener below.
                bean.setIsBusiness("0");
                bean.setKd_type("1");
                bean.setServNumber(HeMobilePackageFragment.this.bean.getServNumber());
                args.putParcelable("BEAN",bean);
                dialog.setArguments(args);
                dialog.show(getChildFragmentManager(),"imsDialogFragment");
                // Disabled to stop a repeat tap from opening a second dialog; enableButtons and
                // showImsSolution turn it back on.
                secondItem.getDurationView().setEnabled(false);
            }
        });
        secondItem.getPriceView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // Collapses the second row and releases the held number. selectedIms is cleared,
                // so next again demands a choice while item2 is shown.
                secondItem.setContainerVisible(false);
                secondItem.setDetailVisible(false);
                secondItem.setSubtitleVisible(true);
                //取消 解预占
                if (selectedIms != null) {
                    imsPresenter.unpickNumber(selectedIms.getServNumber(), selectedIms.getImsTelNum());
                    selectedIms = null;
                }
            }
        });
        secondItem.getSubtitleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                AddTvImsBean bean = new AddTvImsBean();
                bean.setIsBusiness("0");
                bean.setKd_type("1");
                bean.setServNumber(HeMobilePackageFragment.this.bean.getServNumber());
                // Carries the number already held, if any, into the dialog request.
                if (selectedIms != null) {
                    bean.setImsTelNum(selectedIms.getImsTelNum());
                }
                args.putParcelable("BEAN",bean);
                dialog.setArguments(args);
                dialog.show(getChildFragmentManager(),"imsDialogFragment");
                secondItem.getSubtitleView().setEnabled(false);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // Releases any held number before the activity closes.
                if (selectedIms != null) {
                    imsPresenter.unpickNumber(bean.getServNumber(), selectedIms.getImsTelNum());
                }
                getActivity().finish();
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // isShown is false once showImsInstalledCheck has hidden item2. In that case the
                // order continues without IMS data; otherwise a choice is required.
                if (item2.isShown()) {
                    if (selectedIms == null) {
                        ToastHelper.getInstance().showLong("请先选择IMS固话套餐");
                        return;
                    }
                    // The chosen number, solution id, name and price are copied into the shared
                    // bean, which is then handed to the order detail screen.
                    bean.setImsTelNum(selectedIms.getImsTelNum());
                    bean.setImsSolutionId(selectedIms.getImsSolutionId());
                    bean.setImsName(selectedIms.getImsName());
                    bean.setImsPrice(selectedIms.getImsPrice());
                }
                HeMobileOrderDetailActivity.start(getActivity(),bean);
            }
        });
    }


    /**
     * Left empty: number lists and pick results from ImsNumberPresenter are not displayed here.
     */
    @Override
    public void showNumbers(List<String> numbers, List<TvImsChooseNumGsonBean.ImsSolutionListBean> solutions) {

    }

    @Override
    public void showPickResult(boolean pickResult) {

    }

    @Override
    public void enableButtons() {
        secondItem.getDurationView().setEnabled(true);
        secondItem.getSubtitleView().setEnabled(true);
    }

    /**
     * Stores the dialog's choice as the held number, re-enables both openers and expands the
     * second row. For example, an ImsPrice of "10" shows as "￥10".
     */
    @Override
    public void showImsSolution(AddTvImsBean bean) {
        selectedIms = bean;

        secondItem.getDurationView().setEnabled(true);
        secondItem.getSubtitleView().setEnabled(true);
        secondItem.setContainerVisible(true);
        secondItem.setDetailVisible(true);
        secondItem.setSubtitleVisible(false);

        secondItem.getIconView().setImageResource(R.drawable.to);
        secondItem.getNameView().setText(bean.getImsName());
        secondItem.getDescView().setText(bean.getImsTelNum());
        secondItem.getTagView().setText("￥" + bean.getImsPrice());
        secondItem.getHintView().setText(bean.getImsDes());

    }

    @Override
    public void showImsInstalledCheck(ImsInstalledCheckGsonBean imsInstalledCheckGsonBean) {
        // A result with a non-null prodid hides item2, which also lets next skip the IMS
        // requirement. A null result leaves the row visible.
        if (imsInstalledCheckGsonBean!=null&&imsInstalledCheckGsonBean.getProdid()!=null) {
            item2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // Releases any number still held when the view goes away, whatever route closed the
        // screen.
        super.onDestroyView();
        //解预占
        if (selectedIms != null) {
            imsPresenter.unpickNumber(bean.getServNumber(), selectedIms.getImsTelNum());
        }
    }
}
