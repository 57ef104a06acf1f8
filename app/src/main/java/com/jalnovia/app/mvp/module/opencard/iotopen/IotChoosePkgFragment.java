/*
 * Lets the user pick packages for an IoT order from four lists and submits the choice in two
 * chained requests. showPkgList sorts fetched products by biztype into the main, terminal and
 * other lists, while showFilteredPkgList fills the crm list; a click on a main row calls
 * loadPkgList again with that row's product id. Terminal rows can carry an IMEI typed into a
 * dialog and kept in attachBeans by sid. The next button gathers the checked rows into
 * OpenPkgBeans and asks for confirmation, then sends a CRM order, and the IoT order is sent only
 * after the CRM order succeeds.
 */
package com.jalnovia.app.mvp.module.opencard.iotopen;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;

import app.framework.main.view.dialog.BaseDialog;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.DebouncedClickListener;
import com.app.jaf.util.ScreenUtils;
import com.app.jaf.util.UiUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.ChoiceAdapter;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.model.bean.gsonbean.iotopen.IotInfoBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.iotopen.IotOpenPkgGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.iotopen.IotTransactResultBean;
import com.jalnovia.app.mvp.presenter.iotopen.PkgContract;
import com.jalnovia.app.mvp.presenter.iotopen.PkgPresenter;
import com.jalnovia.app.mvp.presenter.iotopen.TransactContract;
import com.jalnovia.app.mvp.presenter.iotopen.TransactPresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class IotChoosePkgFragment extends MvpBaseFragment implements HeaderFooterAdapter.OnHeaderFooterClickListener,
        PkgContract.PkgView, TransactContract.TransactView {

    @BindView(R.id.aei)
    XRecyclerView mMainList;
    @BindView(R.id.aej)
    XRecyclerView mTerminalList;
    @BindView(R.id.ael)
    XRecyclerView mCrmPrdList;
    @BindView(R.id.aek)
    XRecyclerView mOtherPrdList;
    /**
     * Disabled while orders are in flight; onCrmResult re-enables it on failure, and onIotResult
     * re-enables it once the chain ends.
     */
    @BindView(R.id.aeh)
    Button mGoNextBtn;

    /**
     * Main and crm adapters act as single choice, with a checked position of -1 for none; terminal
     * and other adapters act as multi-select sets of row indices.
     */
    private ChoiceAdapter mainAdapter, crmAdapter, terminalAdapter, otherAdapter;
    private TransactPresenter transactPresenter;
    /**
     * Row data behind each list: QueryParam stores prodid in name, prodmane in code, systype in
     * desc, sid in remark and isselect in icon, and submission reads the same fields back by
     * position.
     */
    private List<QueryParam> mainPkgs = new ArrayList<>();
    private List<QueryParam> crmPkgs = new ArrayList<>();
    private List<QueryParam> terminalPkgs = new ArrayList<>();
    private List<QueryParam> otherPkgs = new ArrayList<>();
    /**
     * Rebuilt on each next-button click, then handed to iotInfo when the confirm dialog is
     * accepted.
     */
    private List<IotInfoBean.OpenPkgBean> selectedPkgs = new ArrayList<>();
    /**
     * IMEIs typed for terminal rows, one entry per sid; it is kept across list reloads and looked
     * up by sid at submission and when the IMEI dialog reopens.
     */
    private List<IotInfoBean.AttachBean> attachBeans = new ArrayList<>();

    /**
     * Terminal row index from the last header/footer click; saveImei reads it later from inside
     * the dialog callback.
     */
    private int selectedPosition;
    /**
     * Order data from the host activity's intent; the result callbacks add order ids, tips and
     * result codes before passing it on.
     */
    private IotInfoBean iotInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.h7;
    }

    @Override
    public void initViews() {
        // The host intent needs an "iotInfoBean" extra, since confirmSubmitPkgs and the result
        // callbacks use iotInfo without a null check.
        iotInfo = getActivity().getIntent().getParcelableExtra("iotInfoBean");
        // Handles order submission; the base presenter field holds the PkgPresenter from
        // createPresenter and serves the list queries.
        transactPresenter = new TransactPresenter((AppActivity) getActivity(), this);

        // Adapters must exist before the initial loadPkgList(null) below, because the list
        // callbacks update them.
        setupAdapters();

        mGoNextBtn.setOnClickListener(clickListener);

        ((PkgPresenter) presenter).loadPkgList(null);
    }

    /**
     * Single choice on the main list; the picked row's product id (its name field) is passed to
     * loadPkgList for a follow-up query.
     */
    HeaderFooterAdapter.OnItemClickListener mainItemListener = new HeaderFooterAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, Object data, int position) {
            mainAdapter.setCheckedPosition(position);
            QueryParam param = (QueryParam) data;
            ((PkgPresenter) presenter).loadPkgList(param.getName());
        }
    };
    /**
     * Picking a crm row only marks it; the mark is read when the next button is pressed.
     */
    HeaderFooterAdapter.OnItemClickListener crmItemListener = new HeaderFooterAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, Object data, int position) {
            crmAdapter.setCheckedPosition(position);
        }
    };
    /**
     * Each tap flips the row in or out of the other list's selected set.
     */
    HeaderFooterAdapter.OnItemClickListener otherItemListener = new HeaderFooterAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, Object data, int position) {
            otherAdapter.toggleSelection(position);
        }
    };

    /**
     * Each list gets its own ChoiceAdapter over its backing list and a linear layout; the terminal
     * adapter reports clicks to onHeaderFooterClick instead of an item listener, so its rows
     * handle both IMEI entry and selection.
     */
    private void setupAdapters() {
        mainAdapter = new ChoiceAdapter(getActivity(), mainPkgs);
        crmAdapter = new ChoiceAdapter(getActivity(), crmPkgs);
        terminalAdapter = new ChoiceAdapter(getActivity(), terminalPkgs);
        otherAdapter = new ChoiceAdapter(getActivity(), otherPkgs);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), mMainList, mainAdapter);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), mCrmPrdList, crmAdapter);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), mTerminalList, terminalAdapter);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), mOtherPrdList, otherAdapter);
        mainAdapter.setOnItemClickListener(mainItemListener);
        crmAdapter.setOnItemClickListener(crmItemListener);
        terminalAdapter.setOnHeaderFooterClickListener(this);
        otherAdapter.setOnItemClickListener(otherItemListener);
    }

    /**
     * Builds selectedPkgs in the order main, terminal, other, crm, then asks for confirmation;
     * nothing is sent until the dialog is accepted.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.aeh: {
                    // Cleared so that earlier presses cancelled at the dialog leave no duplicate
                    // entries.
                    selectedPkgs.clear();
                    if (mainPkgs.size() > 0) {
                        int mainPosition = mainAdapter.getCheckedPosition();
                        // -1 means no main row is checked; the main package is then skipped rather
                        // than blocking submission.
                        if (mainPosition != -1) {
                            QueryParam param = mainPkgs.get(mainPosition);
                            IotInfoBean.OpenPkgBean pkgBean = new IotInfoBean.OpenPkgBean();
                            pkgBean.setProdId(param.getName());
                            pkgBean.setProdName(param.getCode());
                            pkgBean.setSysType(param.getDesc());
                            pkgBean.setSid(param.getRemark());
                            selectedPkgs.add(pkgBean);
                        }
                    }
                    if (terminalPkgs.size() > 0) {
                        java.util.Set<Integer> positions = terminalAdapter.getSelectedIds();
                        // Positions come from the adapter's selected set, so their order follows
                        // that set's iteration order.
                        for (Integer position : positions) {
                            QueryParam param = terminalPkgs.get(position);
                            IotInfoBean.OpenPkgBean pkgBean = new IotInfoBean.OpenPkgBean();
                            pkgBean.setProdId(param.getName());
                            pkgBean.setProdName(param.getCode());
                            pkgBean.setSysType(param.getDesc());
                            pkgBean.setSid(param.getRemark());
                            // Copies the IMEI saved for the same sid; a terminal with no saved
                            // IMEI is added without one.
                            for (IotInfoBean.AttachBean bean : attachBeans) {
                                if (bean.getSid().equals(param.getRemark())) {
                                    pkgBean.setImei(bean.getImei());
                                    break;
                                }
                            }
                            selectedPkgs.add(pkgBean);
                        }
                    }
                    if (otherPkgs.size() > 0) {
                        java.util.Set<Integer> positions = otherAdapter.getSelectedIds();
                        for (Integer position : positions) {
                            QueryParam param = otherPkgs.get(position);
                            IotInfoBean.OpenPkgBean pkgBean = new IotInfoBean.OpenPkgBean();
                            pkgBean.setProdId(param.getName());
                            pkgBean.setProdName(param.getCode());
                            pkgBean.setSysType(param.getDesc());
                            pkgBean.setSid(param.getRemark());
                            selectedPkgs.add(pkgBean);
                        }
                    }
                    if (crmPkgs.size() > 0) {
                        int crmPosition = crmAdapter.getCheckedPosition();
                        if (crmPosition != -1) {
                            QueryParam param = crmPkgs.get(crmPosition);
                            IotInfoBean.OpenPkgBean pkgBean = new IotInfoBean.OpenPkgBean();
                            pkgBean.setProdId(param.getName());
                            pkgBean.setProdName(param.getCode());
                            pkgBean.setSysType(param.getDesc());
                            pkgBean.setSid(param.getRemark());
                            selectedPkgs.add(pkgBean);
                        }
                    }

                    // Even an empty selection reaches the dialog; the CRM check runs only after
                    // confirmation.
                    confirmSubmitPkgs();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * createPresenter returns this, and every cast of presenter to PkgPresenter in this class
     * relies on that type.
     */
    public PkgPresenter newPkgPresenter() {
        return new PkgPresenter((AppActivity) getActivity(), IotChoosePkgFragment.this);
    }

    @Override
    public ActivityPresenter createPresenter() {
        return newPkgPresenter();
    }

    /**
     * Rebuilds the main, terminal and other lists from a fresh result: biztype "1" goes to main,
     * "3" to terminal, "4" to other, and any other value is dropped; the crm list is left
     * unchanged.
     */
    @Override
    public void showPkgList(List<IotOpenPkgGsonBean.TocRecProd> prodList) {

        mainPkgs.clear();
        terminalPkgs.clear();
        otherPkgs.clear();
        // Lists start hidden and are shown again only when rows land in them, so a null or empty
        // result hides all three.
        mMainList.setVisibility(View.GONE);
        mTerminalList.setVisibility(View.GONE);
        mOtherPrdList.setVisibility(View.GONE);

        if (prodList != null && prodList.size() > 0) {
            for (IotOpenPkgGsonBean.TocRecProd prod : prodList) {
                if ("1".equals(prod.getBiztype())) { // 低消
                    QueryParam param = new QueryParam(1)
                            .setName(prod.getProdid())
                            .setCode(prod.getProdmane())
                            .setDesc(prod.getSystype())
                            .setRemark(prod.getSid())
                            .setIcon(prod.getIsselect());
                    mainPkgs.add(param);
                } else if ("3".equals(prod.getBiztype())) { // 终端
                    QueryParam param = new QueryParam(2)
                            .setName(prod.getProdid())
                            .setCode(prod.getProdmane())
                            .setDesc(prod.getSystype())
                            .setRemark(prod.getSid())
                            .setIcon(prod.getIsselect());
                    terminalPkgs.add(param);
                } else if ("4".equals(prod.getBiztype())) { // 其他
                    QueryParam param = new QueryParam(3)
                            .setName(prod.getProdid())
                            .setCode(prod.getProdmane())
                            .setDesc(prod.getSystype())
                            .setRemark(prod.getSid())
                            .setIcon(prod.getIsselect());
                    otherPkgs.add(param);
                }
            }
        }
        if (mainPkgs.size() > 0) {
            mMainList.setVisibility(View.VISIBLE);
        }
        if (terminalPkgs.size() > 0) {
            mTerminalList.setVisibility(View.VISIBLE);
        }
        if (otherPkgs.size() > 0) {
            mOtherPrdList.setVisibility(View.VISIBLE);
        }
        // Selections are reset because old positions would now point at different rows.
        mainAdapter.setCheckedPosition(-1);
        terminalAdapter.clearSelection();
        otherAdapter.clearSelection();
        // Rows whose isselect is "1" start selected; toggling selects them because the selection
        // was just cleared. For example, icons "0", "1", "1" select rows 1 and 2.
        for (int i = 0; i < otherPkgs.size(); i++) {
            if ("1".equals(otherPkgs.get(i).getIcon())) {
                otherAdapter.toggleSelection(i);
            }
        }

        // The main list is capped at 200dp once it has more than 3 rows, so 4 rows give a 200dp
        // scrolling box and 3 rows give wrap_content; the terminal and other lists use a limit of
        // 5. The casts assume the lists sit in a RelativeLayout.
        if (mainPkgs.size() > 3) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mMainList.getLayoutParams();
            lp.height = ScreenUtils.dpToPx2(getActivity(), 200.0F);
            mMainList.setLayoutParams(lp);
        } else {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mMainList.getLayoutParams();
            lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            mMainList.setLayoutParams(lp);
        }
        if (terminalPkgs.size() > 5) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTerminalList.getLayoutParams();
            lp.height = ScreenUtils.dpToPx2(getActivity(), 200.0F);
            mTerminalList.setLayoutParams(lp);
        } else {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTerminalList.getLayoutParams();
            lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            mTerminalList.setLayoutParams(lp);
        }
        if (otherPkgs.size() > 5) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mOtherPrdList.getLayoutParams();
            lp.height = ScreenUtils.dpToPx2(getActivity(), 200.0F);
            mOtherPrdList.setLayoutParams(lp);
        } else {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mOtherPrdList.getLayoutParams();
            lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            mOtherPrdList.setLayoutParams(lp);
        }
    }

    /**
     * Fills only the crm list, taking every product regardless of biztype, hides it when empty and
     * clears its checked row.
     */
    @Override
    public void showFilteredPkgList(List<IotOpenPkgGsonBean.TocRecProd> prodList) {
        crmPkgs.clear();
        mCrmPrdList.setVisibility(View.GONE);

        if (prodList != null && prodList.size() > 0) {
            for (IotOpenPkgGsonBean.TocRecProd prod : prodList) {
                QueryParam param = new QueryParam(1)
                        .setName(prod.getProdid())
                        .setCode(prod.getProdmane())
                        .setDesc(prod.getSystype())
                        .setRemark(prod.getSid())
                        .setIcon(prod.getIsselect());
                crmPkgs.add(param);
            }
        }
        if (crmPkgs.size() > 0) {
            mCrmPrdList.setVisibility(View.VISIBLE);
        }
        crmAdapter.setCheckedPosition(-1);
    }

    /**
     * Dialog item 0 is treated as confirm; every item press, including 0, dismisses the dialog
     * afterwards.
     */
    private void confirmSubmitPkgs() {
        getDialogManager().setTitle(null)
                .setMessage("是否确认提交套餐办理？")
                .setItemListener(new BaseDialog.ItemListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (position == 0) {
                            // Submission needs at least one selected package whose sysType is
                            // "CRM"; otherwise a toast is shown and nothing is sent.
                            iotInfo.setOpenPkgBeanList(selectedPkgs);
                            boolean isCommit2CRM = false;
                            for (IotInfoBean.OpenPkgBean pkgBean : selectedPkgs) {
                                if ("CRM".equals(pkgBean.getSysType())) {
                                    isCommit2CRM = true;
                                    break;
                                }
                            }
                            if (isCommit2CRM) {
                                // The button stays disabled until onCrmResult fails or onIotResult
                                // arrives.
                                transactPresenter.commitCrmOrder(iotInfo);
                                mGoNextBtn.setEnabled(false);
                            } else {
                                ToastHelper.getInstance().showLong("低消产品和终端产品为必选项，请确认您的选择！");

                            }
                        }
                        getDialogManager().dismiss();
                    }
                })
                .show();
    }

    /**
     * Stores the IMEI for the terminal at selectedPosition, matched by sid. A new sid adds an
     * entry and selects the first terminal row with that sid if it is not already selected.
     */
    private void saveImei(String imeiStr) {
        // selectedPosition must index terminalPkgs; onHeaderFooterClick sets it just before
        // opening the dialog.
        QueryParam queryParam = terminalPkgs.get(selectedPosition);
        boolean hasIccid = false;
        for (IotInfoBean.AttachBean bean : attachBeans) {
            if (bean.getSid().equals(queryParam.getRemark())) {
                hasIccid = true;
                bean.setImei(imeiStr);
                break;
            }
        }
        if (!hasIccid) {
            IotInfoBean.AttachBean bean = new IotInfoBean.AttachBean();
            bean.setProdId(queryParam.getName());
            bean.setImei(imeiStr);
            bean.setSid(queryParam.getRemark());
            attachBeans.add(bean);
            for (int i = 0; i < terminalPkgs.size(); i++) {
                QueryParam param = terminalPkgs.get(i);
                if (param.getRemark().equals(queryParam.getRemark())) {
                    // Checked first because toggleSelection would unselect a row that is already
                    // selected.
                    if (!terminalAdapter.getSelectedIds().contains(i)) {
                        terminalAdapter.toggleSelection(i);
                    }
                    break;
                }
            }
        }

    }

    /**
     * Handles terminal row clicks: view f2 opens an IMEI dialog prefilled with any IMEI saved for
     * the row's sid (or null), and view f0 toggles the row's selection.
     */
    @Override
    public void onHeaderFooterClick(HeaderFooterAdapter adapter, View view, final int position) {
        selectedPosition = position;
        if (view.getId() == R.id.f2) {
            String imeiStr = null;
            for (IotInfoBean.AttachBean bean : attachBeans) {
                if (terminalPkgs.get(selectedPosition).getRemark().equals(bean.getSid())) {
                    imeiStr = bean.getImei();
                    break;
                }
            }
            getDialogManager().setTitle("设置IMEI码")
                    .setHintText("请输入IMEI码")
                    .setResultText(imeiStr)
                    .setItemListener(new BaseDialog.ItemListener() {
                        @Override
                        public void onItemClick(int positionId) {
                            if (positionId == 0) {
                                String imeiStr = getDialogManager().getResultText();
                                // Exactly 15 characters are required; a 14- or 16-character entry
                                // shows a toast and returns before dismiss, so the dialog stays
                                // open for correction.
                                if (imeiStr.length() != 15) {
                                    ToastHelper.getInstance().showLong("请输入正确的15位IMEI");
                                    return;
                                }
                                saveImei(imeiStr);
                            }
                            getDialogManager().dismiss();
                            UiUtils.hideKeyboard(getActivity());
                        }
                    })
                    .showWithInput();
        } else if (view.getId() == R.id.f0) {
            terminalAdapter.toggleSelection(position);
        }
    }

    /**
     * On CRM success the order sequence becomes the CRM order id and the IoT order is sent next,
     * with the button still disabled. On failure the button is re-enabled and, unless the tips
     * equal "RESPONSE_ERROR", the result page opens with code "-1" and those tips.
     */
    @Override
    public void onCrmResult(IotTransactResultBean bean) {
        if (bean.isResult()) {
            iotInfo.setCrmOrderId(bean.getOrderSeq());
            transactPresenter.commitIotOrder(iotInfo);
        } else {
            mGoNextBtn.setEnabled(true);
            if (!"RESPONSE_ERROR".equals(bean.getTips())) {
                iotInfo.setResultTips(bean.getTips());
                iotInfo.setResultCode("-1");
                IotTransPkgSuccessActivity.start(getActivity(), iotInfo);
            }
        }
    }

    /**
     * Last step of the chain: success stores the IoT order id with code "0" and failure stores the
     * tips with "-1", and either opens the result page, except a failure with tips
     * "RESPONSE_ERROR", which only re-enables the button.
     */
    @Override
    public void onIotResult(IotTransactResultBean bean) {
        mGoNextBtn.setEnabled(true);
        if (bean.isResult()) {
            iotInfo.setIotOrderId(bean.getOrderSeq());
            iotInfo.setResultCode("0");
            IotTransPkgSuccessActivity.start(getActivity(), iotInfo);
        } else {
            if (!"RESPONSE_ERROR".equals(bean.getTips())) {
                iotInfo.setResultTips(bean.getTips());
                iotInfo.setResultCode("-1");
                IotTransPkgSuccessActivity.start(getActivity(), iotInfo);
            }
        }
    }
}
