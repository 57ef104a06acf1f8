/*
 * Lets the user build a broadband package from a basic package plus optional IMS fixed-line and
 * networking add-ons, each shown through a PackageDetailViewHolder. Add-ons are picked in an
 * ImsDialogFragment or a CommandFrame dialog. Their callbacks fill the panel and copy the choice
 * into selectedBean, and a trigger stays disabled while its dialog is open until a result or
 * dismiss callback re-enables it. Removing or cancelling releases a held IMS number through the
 * ImsNumberPresenter before clearing the bean. Next writes the selection into the kd_open_config
 * preferences, enforces a region-switched networking requirement and moves the activity to step 3.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.helper.ToastHelper;
import app.framework.base.util.PreferenceStore;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.AddTvImsBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.TvImsChooseNumGsonBean;
import com.jalnovia.app.mvp.presenter.broadbandopen.ims.ImsNumberContract;
import com.jalnovia.app.mvp.presenter.broadbandopen.ims.ImsNumberPresenter;
import com.jalnovia.app.mvp.presenter.config.SwitchPresenter;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.List;

public class PackageHandlerFragment extends MvpBaseFragment implements ImsDialogFragment.Callback,
        CommandFrame.ZwListener, ImsNumberContract.ContractView {
    /**
     * Root views of the three package panels; initViews wraps each one in a
     * PackageDetailViewHolder.
     */
    @BindView(R.id.adr) View item1;
    @BindView(R.id.ads) View item2;
    @BindView(R.id.aj9) View item3;
    @BindView(R.id.adp) TextView cancel;
    @BindView(R.id.adq) TextView next;

    private PackageDetailViewHolder basicItem;
    private PackageDetailViewHolder imsItem;
    private PackageDetailViewHolder zwItem;
    /**
     * Holds both the IMS choice and the networking choice in one bean. Each clear method nulls
     * only its own half, so the other choice survives.
     */
    private AddTvImsBean selectedBean;
    /**
     * Broadband type as a string, read from the activity's nameCheckState in initViews. "2" hides
     * the IMS panel, and "2" or "1" selects which region switch makes networking required.
     */
    private String kdType = "1";

    @Override protected int getLayoutId() {
        return R.layout.i_;
    }

    @Override public void initViews() {
        selectedBean = new AddTvImsBean();
        // Appending an empty string turns nameCheckState into text, so a value of 2 becomes "2"
        // and matches the string checks.
        kdType = ((BroadBandOpenActivity) getActivity()).nameCheckState + "";
        // isShown is true only while the panel and all its ancestors are visible and attached, so
        // the IMS panel is hidden here only in that case.
        if ("2".equals(kdType) && item2.isShown()) {
            item2.setVisibility(View.GONE);
        }
        basicItem = new PackageDetailViewHolder(item1);
        imsItem = new PackageDetailViewHolder(item2);
        zwItem = new PackageDetailViewHolder(item3);
        basicItem.getTitleView().setText("宽带基础套餐");
        imsItem.getTitleView().setText("IMS固话");
        zwItem.getTitleView().setText("智能组网");
        // Start state: the basic package is expanded with its details, and both add-on panels show
        // only their fee line saying nothing is chosen.
        basicItem.setContainerVisible(true);
        imsItem.setContainerVisible(false);
        zwItem.setContainerVisible(false);
        basicItem.setDetailVisible(true);
        imsItem.setDetailVisible(false);
        zwItem.setDetailVisible(false);
        basicItem.setSubtitleVisible(false);
        basicItem.getPriceView().setVisibility(View.GONE);
        imsItem.getFeeView().setText("当前未选择IMS固话套餐");
        zwItem.getFeeView().setText("当前未选择智能组网套餐");
        // The basic package texts are read from values stored under kd_open_config; this screen
        // does not write them.
        basicItem.getNameView().setText(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_tc_name"));
        basicItem.getDescView().setText(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_tc_solutionDes"));
        basicItem.getTagView().setText(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_rentFeeDescribe"));
        // The stored kd_open_isincludetvbox flag picks the icon: exactly "0" gives r4, and any
        // other value gives r5.
        if (PreferenceStore.getInstance().getString("kd_open_config", "kd_open_isincludetvbox").equals("0")) {
            basicItem.getIconView().setImageResource(R.drawable.r4);
        } else {
            basicItem.getIconView().setImageResource(R.drawable.r5);
        }
        basicItem.getHintView().setText(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_detail"));
        bindToggle(basicItem);
        // Resetting from the basic package drops both add-ons. A held IMS number is first released
        // through the presenter, then both halves of the bean are cleared and a new
        // PackageHandlerFragment is swapped in, so the screen restarts from its initial state.
        basicItem.getSubtitleView().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                EventTrace.onClickEvent(v);
                if (selectedBean != null && !TextUtils.isEmpty(selectedBean.getImsTelNum())) {
                    ((ImsNumberPresenter) presenter).unpickNumber(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_account_mobile"), selectedBean.getImsTelNum());
                }
                clearImsData();
                clearZwData();
                // Relies on the activity's content fragment being registered under this tag as a
                // BroadBandOpenFragment.
                BroadBandOpenFragment fragment = (BroadBandOpenFragment) getActivity().getSupportFragmentManager().findFragmentByTag(
                        "TAG_FRAGMENT_BASE_CONTENT");
                fragment.switchFragment(R.layout.eq, R.layout.i_,new PackageHandlerFragment());
            }
        });

        // Both IMS triggers share one dialog instance and one Bundle. Each tap overwrites the BEAN
        // entry before showing the dialog, so it gets the current service number and kdType.
        final ImsDialogFragment imsDialog = new ImsDialogFragment();
        imsDialog.setCallback(this);
        final Bundle args = new Bundle();
        imsItem.getDurationView().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // Disabled so a second tap cannot show the dialog twice. It is re-enabled only in
                // showImsSolution or enableButtons.
                imsItem.getDurationView().setEnabled(false);
                AddTvImsBean bean = new AddTvImsBean();
                bean.setServNumber(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_account_mobile"));
                bean.setKd_type(kdType);
                args.putParcelable("BEAN", bean);
                imsDialog.setArguments(args);
                imsDialog.show(getChildFragmentManager(), "imsDialogFragment");
            }
        });
        // The price view works as a remove control. It collapses the IMS panel, shows the subtitle
        // for choosing again, and releases the held number before clearing the IMS half of
        // selectedBean.
        imsItem.getPriceView().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                EventTrace.onClickEvent(v);
                imsItem.setContainerVisible(false);
                imsItem.setDetailVisible(false);
                imsItem.setSubtitleVisible(true);
                if (selectedBean != null && !TextUtils.isEmpty(selectedBean.getImsTelNum())) {
                    ((ImsNumberPresenter) presenter).unpickNumber(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_account_mobile"), selectedBean.getImsTelNum());
                }
                clearImsData();
            }
        });
        // Choosing again also passes the number currently held in the bean, or null if there is
        // none; the first-time trigger sends no number.
        imsItem.getSubtitleView().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                EventTrace.onClickEvent(v);
                imsItem.getSubtitleView().setEnabled(false);
                AddTvImsBean bean = new AddTvImsBean();
                bean.setServNumber(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_account_mobile"));
                bean.setKd_type(kdType);
                bean.setImsTelNum(selectedBean == null ? null : selectedBean.getImsTelNum());
                args.putParcelable("BEAN", bean);
                imsDialog.setArguments(args);
                imsDialog.show(getChildFragmentManager(), "imsDialogFragment");
            }
        });

        // Networking is handled like IMS but holds no number, so removing it only clears the bean
        // and needs no presenter call.
        final CommandFrame zwDialog = new CommandFrame();
        zwDialog.setListener(this);
        zwItem.getDurationView().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                EventTrace.onClickEvent(v);
                zwItem.getDurationView().setEnabled(false);
                zwDialog.show(getChildFragmentManager(), "zwDialogFragment");
            }
        });
        zwItem.getPriceView().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                EventTrace.onClickEvent(v);
                zwItem.setContainerVisible(false);
                zwItem.setDetailVisible(false);
                zwItem.setSubtitleVisible(true);
                clearZwData();
            }
        });
        zwItem.getSubtitleView().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                EventTrace.onClickEvent(v);
                zwItem.getSubtitleView().setEnabled(false);
                zwDialog.show(getChildFragmentManager(), "zwDialogFragment");
            }
        });

        // Same reset as the basic package subtitle: release the number, clear both halves and
        // restart the screen.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                EventTrace.onClickEvent(v);
                if (selectedBean != null && !TextUtils.isEmpty(selectedBean.getImsTelNum())) {
                    ((ImsNumberPresenter) presenter).unpickNumber(PreferenceStore.getInstance().getString("kd_open_config", "kd_open_account_mobile"), selectedBean.getImsTelNum());
                }
                clearImsData();
                clearZwData();
                BroadBandOpenFragment fragment = (BroadBandOpenFragment) getActivity().getSupportFragmentManager().findFragmentByTag(
                        "TAG_FRAGMENT_BASE_CONTENT");
                fragment.switchFragment(R.layout.eq, R.layout.i_,new PackageHandlerFragment());
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // IMS values are saved before the networking check, so a blocked Next still leaves
                // them in the preferences; a cleared selection saves nulls.
                if (selectedBean != null) {
                    PreferenceStore.getInstance().putString("kd_open_config", "kd_open_tc_ims", selectedBean.getImsTelNum());
                    PreferenceStore.getInstance().putString("kd_open_config", "kd_open_ims_proid", selectedBean.getImsSolutionId());
                    PreferenceStore.getInstance().putString("kd_open_config", "kd_open_ims_name", selectedBean.getImsName());
                    // 判断智能组网是否必选
                    if ("2".equals(kdType) && SwitchPresenter.getRegionSwitchConfig().isSwitch4region_dukd_intellinet()) {
                        // Example: with kdType "1", the intelligentizenet switch on and no
                        // networking chosen, Next shows the toast and returns without changing
                        // step. With the switch off, Next proceeds even without networking.
                        if(TextUtils.isEmpty(selectedBean.getZwSolutionId())) {
                            ToastHelper.getInstance().showLong("组网套餐为必选，请先选择！");
                            return;
                        }
                    } else if("1".equals(kdType) && SwitchPresenter.getRegionSwitchConfig().isSwitch4region_intelligentizenet()) {
                        if(TextUtils.isEmpty(selectedBean.getZwSolutionId())) {
                            ToastHelper.getInstance().showLong("组网套餐为必选，请先选择！");
                            return;
                        }
                    }
                    // Networking values are written only after the requirement passes, and they
                    // are null when no networking was chosen.
                    PreferenceStore.getInstance().putString("kd_open_config", "kd_open_zw_proid", selectedBean.getZwSolutionId());
                    PreferenceStore.getInstance().putString("kd_open_config", "kd_open_zw_name", selectedBean.getZwName());
                    PreferenceStore.getInstance().putString("kd_open_config", "kd_open_zw_price", selectedBean.getZwPrice());
                }
                ((BroadBandOpenActivity) getActivity()).goToStep(3);
            }
        });
    }

    /**
     * Hooks a panel's tip view to flip its hint text between shown and hidden, showing image r6
     * while open and r7 while closed. Calling it again on the same panel replaces the listener
     * instead of adding a second one.
     */
    private void bindToggle(final PackageDetailViewHolder item) {
        item.getTipView().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                EventTrace.onClickEvent(v);
                if (item.getHintView().isShown()) {
                    item.getHintView().setVisibility(View.GONE);
                    item.getImageView().setImageResource(R.drawable.r7);
                } else {
                    item.getHintView().setVisibility(View.VISIBLE);
                    item.getImageView().setImageResource(R.drawable.r6);
                }
            }
        });
    }

    /**
     * IMS dialog result: re-enables both triggers, shows the chosen package in the panel, and
     * copies the number, price, name, solution id and description into selectedBean. The per-fee
     * value is not copied.
     */
    @Override public void showImsSolution(AddTvImsBean bean) {
        imsItem.getDurationView().setEnabled(true);
        imsItem.getSubtitleView().setEnabled(true);
        imsItem.setContainerVisible(true);
        imsItem.setDetailVisible(true);
        imsItem.setSubtitleVisible(false);
        imsItem.getIconView().setImageResource(R.drawable.to);
        imsItem.getNameView().setText(bean.getImsName());
        imsItem.getDescView().setText(bean.getImsTelNum());
        imsItem.getTagView().setText("￥" + bean.getImsPrice());
        imsItem.getHintView().setText(bean.getImsDes());
        bindToggle(imsItem);
        if (selectedBean == null) {
            selectedBean = new AddTvImsBean();
        }
        selectedBean.setImsTelNum(bean.getImsTelNum());
        selectedBean.setImsPrice(bean.getImsPrice());
        selectedBean.setImsName(bean.getImsName());
        selectedBean.setImsSolutionId(bean.getImsSolutionId());
        selectedBean.setImsDes(bean.getImsDes());
    }

    /**
     * Networking dialog result. Mirrors showImsSolution and leaves the IMS fields untouched.
     */
    @Override public void onZwChosen(AddTvImsBean bean) {
        zwItem.getDurationView().setEnabled(true);
        zwItem.getSubtitleView().setEnabled(true);
        zwItem.setContainerVisible(true);
        zwItem.setDetailVisible(true);
        zwItem.setSubtitleVisible(false);
        zwItem.getIconView().setImageResource(R.drawable.tp);
        zwItem.getNameView().setText(bean.getZwName());
        zwItem.getDescView().setText(bean.getZwPerFee());
        zwItem.getTagView().setText("￥" + bean.getZwPrice());
        zwItem.getHintView().setText(bean.getZwDes());
        bindToggle(zwItem);
        if (selectedBean == null) {
            selectedBean = new AddTvImsBean();
        }
        selectedBean.setZwSolutionId(bean.getZwSolutionId());
        selectedBean.setZwName(bean.getZwName());
        selectedBean.setZwPrice(bean.getZwPrice());
        selectedBean.setZwDes(bean.getZwDes());
        selectedBean.setZwPerFee(bean.getZwPerFee());
    }

    /**
     * Re-enables the IMS triggers only; the panel and selectedBean stay as they were.
     */
    @Override public void enableButtons() {
        imsItem.getDurationView().setEnabled(true);
        imsItem.getSubtitleView().setEnabled(true);
    }

    /**
     * Networking counterpart of enableButtons: re-enables both networking triggers and changes
     * nothing else.
     */
    @Override public void onZwDismissed() {
        zwItem.getDurationView().setEnabled(true);
        zwItem.getSubtitleView().setEnabled(true);
    }

    /**
     * Nulls every IMS field, including the per-fee value that showImsSolution never sets. Does
     * nothing when there is no bean.
     */
    private void clearImsData() {
        if (selectedBean != null) {
            selectedBean.setImsDes(null);
            selectedBean.setImsSolutionId(null);
            selectedBean.setImsName(null);
            selectedBean.setImsPrice(null);
            selectedBean.setImsTelNum(null);
            selectedBean.setImsPerFee(null);
        }
    }

    /**
     * Nulls only the networking half, so any IMS choice stays in place.
     */
    private void clearZwData() {
        if (selectedBean != null) {
            selectedBean.setZwDes(null);
            selectedBean.setZwName(null);
            selectedBean.setZwPerFee(null);
            selectedBean.setZwPrice(null);
            selectedBean.setZwSolutionId(null);
        }
    }

    @Override
    public void showNumbers(List<String> telnums, List<TvImsChooseNumGsonBean.ImsSolutionListBean> imsTypeBeans) {

    }

    @Override public void showPickResult(boolean success) {

    }

    /**
     * The casts to ImsNumberPresenter in the click handlers depend on this method returning that
     * type.
     */
    @Override public ActivityPresenter createPresenter() {
        return createImsPresenter();
    }

    /**
     * Builds the presenter against the host activity, which must be an AppActivity for the cast to
     * succeed.
     */
    public ImsNumberPresenter createImsPresenter() {
        return new ImsNumberPresenter((AppActivity)getActivity(), this);
    }
}
