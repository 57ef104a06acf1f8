/*
 * Collects the installation details for one step of a broadband order: install time, contact name
 * and phone, merchant name, developer id, a development channel with its own code and name inputs,
 * and a two-level scene picked from a dictionary loaded through the presenter. initViews sets up
 * the rows, starts the dictionary load (whose result comes back through showProparalist), and
 * attaches click handlers that open checkbox dialogs or one shared single-select popup. The popup
 * reuses one adapter over the items list and checks selectType to decide which scene level a
 * confirmation fills. The next button validates the inputs in a fixed order, copies them into the
 * business bean owned by the host activity, and asks the activity to move to step 6.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandbusiness;

import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.viewholder.ImageTextEditHolder;
import app.framework.base.viewholder.ImageTextTextHolder;
import app.framework.main.view.PopupHelper;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.ScreenUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.SingleSelectAdapter;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.model.bean.gsonbean.kd.QryProparalistGsonBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.kdbusniess.KdBusinessBean;
import com.jalnovia.app.mvp.presenter.broadband.ProparalistContract;
import com.jalnovia.app.mvp.presenter.broadband.ProparalistPresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoosePackageInfoFragment extends MvpBaseFragment implements ProparalistContract.ProparalistView {

    @BindView(R.id.a1t)
    View address_v;
    @BindView(R.id.a1u)
    View time_v;
    @BindView(R.id.a1v)
    View user_name_v;
    @BindView(R.id.a23)
    View contact_phone;
    @BindView(R.id.a24)
    View company_name;
    @BindView(R.id.a25)
    View join_id;
    @BindView(R.id.a26)
    View bd_source;
    @BindView(R.id.a27)
    View code_id;
    @BindView(R.id.a28)
    View code_name;

    @BindView(R.id.a29)
    View addr_type1;
    @BindView(R.id.a2_)
    View addr_type2;

    @BindView(R.id.a22)
    Button next;
    @BindView(R.id.a20)
    ConstraintLayout constraintLayout;

    private ImageTextTextHolder addressRow;
    private ImageTextTextHolder timeRow;
    private ImageTextEditHolder userNameRow;
    private ImageTextEditHolder phoneRow;
    private ImageTextEditHolder companyRow;
    private ImageTextEditHolder joinIdRow;
    private ImageTextTextHolder channelRow;
    private ImageTextEditHolder codeIdRow;
    private ImageTextEditHolder codeNameRow;


    private ImageTextTextHolder addrType1Row;
    private ImageTextTextHolder addrType2Row;


    /**
     * One popup instance is built in initPopupWindow and reused for both scene levels; only the
     * adapter's contents and selectType change between openings.
     */
    private PopupHelper popupWindow;
    private SingleSelectAdapter adapter;
    /**
     * Holds "type1" or "type2" while the popup is open for that level and is reset to "" by the
     * popup's dismiss callback, so the confirm handler knows which row to fill.
     */
    private String selectType;
    private List<QryProparalistGsonBean.AttrDictListBean> attrList;
    /**
     * Maps each first-level attribute name to its children; it is refilled every time the
     * first-level popup opens and read by name when a first-level choice is confirmed.
     */
    private Map<String, List<QryProparalistGsonBean.AttrDictListBean.ChildrenBean>> childrenByAttr = new HashMap<>();

    /**
     * Children of the currently confirmed first-level entry; stays null until the first confirm,
     * and the second-level row builds its choices from it.
     */
    private List<QryProparalistGsonBean.AttrDictListBean.ChildrenBean> childAttrList;

    /**
     * Business bean taken from the host activity in initViews; every selection and the final
     * inputs are written into it and handed back on next.
     */
    private KdBusinessBean kdBusiness;
    private BroadBandOpenActivity activity;

    /**
     * The list given to the adapter's constructor; the click handlers refill this same list in
     * place and then call notifyDataSetChanged rather than creating a new adapter.
     */
    private List<QueryParam> items = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.er;
    }

    public void setSelectType(String selectType) {
        this.selectType = selectType;
    }

    @Override
    public void showProparalist(List<QryProparalistGsonBean.AttrDictListBean> attrList) {
        // Only stores the list; the popup does not open here, so the user has to tap the
        // first-level row again after the load finishes.
        this.attrList = attrList;
    }

    @Override
    public void initViews() {
        // The host must be a BroadBandOpenActivity, or this cast throws ClassCastException.
        activity = (BroadBandOpenActivity) getActivity();
        kdBusiness = activity.getBusinessBean();
        // "-1" marks that no install time has been chosen; the next-button check looks for exactly
        // this value, and only the time dialog replaces it with "1" or "2".
        kdBusiness.getBusinessBean().setInstTime("-1");
        kdBusiness.getBusinessBean().setCustChannelId("");
        addressRow = new ImageTextTextHolder(address_v);
        timeRow = new ImageTextTextHolder(time_v);
        userNameRow = new ImageTextEditHolder(user_name_v);
        phoneRow = new ImageTextEditHolder(contact_phone);
        companyRow = new ImageTextEditHolder(company_name);
        channelRow = new ImageTextTextHolder(bd_source);
        codeIdRow = new ImageTextEditHolder(code_id);
        codeNameRow = new ImageTextEditHolder(code_name);
        joinIdRow = new ImageTextEditHolder(join_id);

        addrType1Row = new ImageTextTextHolder(addr_type1);
        addrType2Row = new ImageTextTextHolder(addr_type2);


        addressRow.getTitleView().setText("地址");
        timeRow.getTitleView().setText("安装时间");
        userNameRow.getTitleView().setText("联系人");
        phoneRow.getTitleView().setText("联系电话");
        companyRow.getTitleView().setText("商户名称");
        channelRow.getTitleView().setText("政企发展渠道");
        joinIdRow.getTitleView().setText("发展人工号");

        addrType1Row.getTitleView().setText("一级场景");
        addrType2Row.getTitleView().setText("二级场景");

        addressRow.getIconView().setImageResource(R.drawable.r9);
        timeRow.getIconView().setImageResource(R.drawable.r9);
        channelRow.getIconView().setImageResource(R.drawable.r9);
        addrType1Row.getIconView().setImageResource(R.drawable.r9);
        addrType2Row.getIconView().setImageResource(R.drawable.r9);

        addressRow.getValueView().setText(kdBusiness.getBusinessBean().getAddress());
        timeRow.getValueView().setText("请选择您的安装时间");
        userNameRow.getValueView().setHint("请输入联系人姓名");
        phoneRow.getValueView().setText(kdBusiness.getBusinessBean().getMobile());
        companyRow.getValueView().setHint("请输入商户名称");
        channelRow.getValueView().setHint("请选择渠道");
        joinIdRow.getValueView().setHint("请输入发展人工号");

        // The code rows stay hidden until a channel is confirmed, when showCodeInputs makes them
        // visible and gives them labels.
        code_id.setVisibility(View.GONE);
        code_name.setVisibility(View.GONE);

        next.setText("下一步");
        next.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        next.setTextColor(Color.WHITE);
        ((ProparalistPresenter) presenter).loadProparalist();
        adapter = new SingleSelectAdapter(getActivity(), items);
        initPopupWindow();
        timeRow.itemView.setOnClickListener(v -> {
            EventTrace.onClickEvent(v);
            View view = getActivity().getLayoutInflater().inflate(R.layout.dm, null);
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.ta);
            CheckBox checkBox1 = (CheckBox) view.findViewById(R.id.tc);
            // These two listeners make the boxes act like radio buttons: checking one clears the
            // other, while unchecking clears nothing, so both may end up empty.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        if (checkBox1.isChecked()) {
                            checkBox1.setChecked(false);
                        }
                    }
                }
            });
            checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        if (checkBox.isChecked()) {
                            checkBox.setChecked(false);
                        }
                    }
                }
            });
            // The dialog closes on any button, but values change only for button 0. If no box is
            // ticked, instTime keeps its previous value, for example "-1", and next keeps
            // refusing; ticking the second box stores "2".
            getDialogManager().setTitle(getString(R.string.ty)).setContentView(view).setOnButtonClickListener(which -> {
                getDialogManager().dismiss();
                if (which == 0) {
                    if (checkBox1.isChecked()) {
                        timeRow.getValueView().setText(R.string.tw);
                        kdBusiness.getBusinessBean().setInstTime("2");
                    }
                    if (checkBox.isChecked()) {
                        timeRow.getValueView().setText(R.string.tv);
                        kdBusiness.getBusinessBean().setInstTime("1");
                    }
                }
            }).show();
        });


        channelRow.itemView.setOnClickListener(v -> {
            EventTrace.onClickEvent(v);
            View view = getActivity().getLayoutInflater().inflate(R.layout.d6, null);
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.ta);
            CheckBox checkBox1 = (CheckBox) view.findViewById(R.id.tc);
            CheckBox checkBox2 = (CheckBox) view.findViewById(R.id.te);
            // Same exclusion pattern as the time dialog, applied to three boxes: checking any one
            // clears the other two.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        if (checkBox1.isChecked()) {
                            checkBox1.setChecked(false);
                        }
                        if (checkBox2.isChecked()) {
                            checkBox2.setChecked(false);
                        }
                    }
                }
            });
            checkBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        if (checkBox.isChecked()) {
                            checkBox.setChecked(false);
                        }
                        if (checkBox2.isChecked()) {
                            checkBox2.setChecked(false);
                        }
                    }

                }
            });
            checkBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        if (checkBox.isChecked()) {
                            checkBox.setChecked(false);
                        }
                        if (checkBox1.isChecked()) {
                            checkBox1.setChecked(false);
                        }
                    }
                }
            });
            // On button 0 the ticked box sets the channel text, the channel id and the code-row
            // labels. Example: ticking the second box stores "IniOrgAgent" and relabels the code
            // rows, which also clears anything typed into them for an earlier channel.
            getDialogManager().setTitle("请选择政企发展渠道").setContentView(view).setOnButtonClickListener(which -> {
                getDialogManager().dismiss();
                if (which == 0) {
                    if (checkBox.isChecked()) {
                        channelRow.getValueView().setText("综合网格渠道");
                        kdBusiness.getBusinessBean().setCustChannelId("IniOrgGrid");
                        showCodeInputs("综合网格发展人工号", "综合网格发展人");
                    }
                    if (checkBox1.isChecked()) {
                        channelRow.getValueView().setText("代理渠道");
                        kdBusiness.getBusinessBean().setCustChannelId("IniOrgAgent");
                        showCodeInputs("发展代理商编码", "发展代理商");
                    }
                    if (checkBox2.isChecked()) {
                        channelRow.getValueView().setText("客户经理渠道");
                        kdBusiness.getBusinessBean().setCustChannelId("IniOrgCustMgr");
                        showCodeInputs("客户经理人工号", "客户经理人名称");
                    }
                }

            }).show();

        });

        addrType1Row.itemView.setOnClickListener(v -> {
            EventTrace.onClickEvent(v);
            // If the dictionary has not arrived or came back empty, the tap only requests it again
            // and opens nothing.
            if (attrList == null || attrList.size() == 0) {
                ((ProparalistPresenter) presenter).loadProparalist();
            } else {
                setSelectType("type1");
                // The items are rebuilt from attrList on each opening, and the name-to-children
                // map is refreshed from the same entries.
                items.clear();
                for (QryProparalistGsonBean.AttrDictListBean itemBean : attrList) {
                    childrenByAttr.put(itemBean.getAttrName(), itemBean.getChildren());
                    items.add(new QueryParam(itemBean.getAttrName(), itemBean.getAttrValue(), false));
                }
                adapter.notifyDataSetChanged();
                popupWindow.showAtBottom();
            }
        });

        addrType2Row.itemView.setOnClickListener(v -> {
            EventTrace.onClickEvent(v);
            // The second level is blocked until the first-level confirm has put text in the
            // first-level row.
            if (addrType1Row.getValueView().getText().equals("")) {
                ToastHelper.getInstance().showLong("请先选择一级场景");
            } else {
                items.clear();
                // Uses the children stored by the first-level confirm, so this list matches
                // whatever first-level entry was chosen last.
                for (QryProparalistGsonBean.AttrDictListBean.ChildrenBean itemBean : getChildAttrList()) {
                    items.add(new QueryParam(itemBean.getAttrName(), itemBean.getAttrValue(), false));
                }
                adapter.notifyDataSetChanged();
                setSelectType("type2");
                popupWindow.showAtBottom();

            }
        });

        // Checks run in order and the first failure shows a toast and stops. The code rows are
        // checked last, and their current hint (set per channel by showCodeInputs) becomes the
        // toast text; by then a channel has passed its own check, so those rows are visible.
        next.setOnClickListener(v -> {
            EventTrace.onClickEvent(v);
            if (kdBusiness.getBusinessBean().getInstTime().equals("-1")) {
                ToastHelper.getInstance().showLong("请选择您的安装时间");
            } else if (userNameRow.getValueView().getText().toString().trim().equals("")) {
                ToastHelper.getInstance().showLong("请输入联系人姓名");
            } else if (phoneRow.getValueView().getText().toString().trim().equals("")) {
                ToastHelper.getInstance().showLong("请输入联系人号码");
            } else if (companyRow.getValueView().getText().toString().trim().equals("")) {
                ToastHelper.getInstance().showLong("请输入商户名称");
            } else if (joinIdRow.getValueView().getText().toString().trim().equals("")) {
                ToastHelper.getInstance().showLong("请输入发展人工号");
            } else if (channelRow.getValueView().getText().toString().equals("")) {
                ToastHelper.getInstance().showLong("请选择渠道");
            } else if (addrType1Row.getValueView().getText().toString().equals("")) {
                ToastHelper.getInstance().showLong("请选安装一级场景");
            } else if (addrType2Row.getValueView().getText().toString().equals("")) {
                ToastHelper.getInstance().showLong("请选安装二级场景");
            } else if (codeIdRow.getValueView().getText().toString().trim().equals("")) {
                ToastHelper.getInstance().showLong(codeIdRow.getValueView().getHint().toString());
            } else if (codeNameRow.getValueView().getText().toString().trim().equals("")) {
                ToastHelper.getInstance().showLong(codeNameRow.getValueView().getHint().toString());
            } else {
                // Only after every check passes are the trimmed inputs written into the bean; the
                // earlier selections were stored when each dialog or popup was confirmed.
                kdBusiness.getBusinessBean().setLinkMobile(phoneRow.getValueView().getText().toString().trim());
                kdBusiness.getBusinessBean().setLinkName(userNameRow.getValueView().getText().toString().trim());
                kdBusiness.getBusinessBean().setCustManage(companyRow.getValueView().getText().toString().trim());
                kdBusiness.getBusinessBean().setJoinId(joinIdRow.getValueView().getText().toString().trim());
                kdBusiness.getBusinessBean().setCodeId(codeIdRow.getValueView().getText().toString().trim());
                kdBusiness.getBusinessBean().setCodeName(codeNameRow.getValueView().getText().toString().trim());

                // The bean is written back to the activity before the step change, so the next
                // step gets the updated values.
                activity.setBusinessBean(kdBusiness);
                activity.goToStep(6, kdBusiness);
            }
        });
    }

    public void setChildAttrList(List<QryProparalistGsonBean.AttrDictListBean.ChildrenBean> childAttrList) {
        this.childAttrList = childAttrList;
    }

    @Override
    public ActivityPresenter createPresenter() {
        // Delegates to newPresenter, which builds the presenter used by initViews and the
        // first-level row.
        return newPresenter();
    }

    public ProparalistPresenter newPresenter() {
        // This fragment is passed as the view, so the presenter's results come back through
        // showProparalist.
        return new ProparalistPresenter((AppActivity) getActivity(), this);
    }

    // Shows the code inputs, labelled for the chosen channel
    private void showCodeInputs(String codeText, String nameText) {
        code_id.setVisibility(View.VISIBLE);
        code_name.setVisibility(View.VISIBLE);
        // Clearing the values means a code typed for one channel is not kept after switching to
        // another channel.
        codeIdRow.getValueView().setText(null);
        codeNameRow.getValueView().setText(null);
        codeIdRow.getTitleView().setText(codeText);
        codeNameRow.getTitleView().setText(nameText);
        // These hints double as the validation messages shown by the next button when a code row
        // is left empty.
        codeIdRow.getValueView().setHint("请输入" + codeText);
        codeNameRow.getValueView().setHint("请输入" + nameText);
    }

    private void initPopupWindow() {
        popupWindow = new PopupHelper(getActivity());
        // The popup width is the display width minus 100 dp; for example, a 1080 px wide screen
        // where 1 dp is 3 px gives 1080 - 300 = 780 px.
        popupWindow.setAnchorView(constraintLayout)
                .setLayoutRes(2130968738)
                .setGravity(Gravity.CENTER)
                .setWidth(ScreenUtils.getDisplayWidth(getActivity()) - ScreenUtils.dpToPx(getActivity(), 100.0F))
                .setInitializer(new PopupHelper.PopupInitializer() {
                    @Override
                    public void initView(View contentView, PopupWindow popupWindow) {
                        XRecyclerView recyclerView = (XRecyclerView) contentView.findViewById(R.id.uy);
                        // The list in the popup shows the shared adapter, so refilling items
                        // before showAtBottom changes what this list displays.
                        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), recyclerView, adapter);
                        TextView cancel = (TextView) contentView.findViewById(R.id.uz);
                        TextView confirm = (TextView) contentView.findViewById(R.id.v0);
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                EventTrace.onClickEvent(view);
                                popupWindow.dismiss();
                            }
                        });
                        confirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                EventTrace.onClickEvent(view);
                                // The confirm handler runs before dismiss, so selectType still
                                // holds the level that opened the popup.
                                if (getSelectType().equals("type1")) {
                                    if (adapter.getSelectedItem() != null) {
                                        addrType1Row.getValueView().setText(adapter.getSelectedItem().getName());
                                        // Children are looked up by the chosen display name. The
                                        // second-level text and industryAttr2 are cleared so a
                                        // second-level choice made under another first-level entry
                                        // cannot remain.
                                        setChildAttrList(childrenByAttr.get(adapter.getSelectedItem().getName()));
                                        addrType2Row.getValueView().setText("");
                                        kdBusiness.getBusinessBean().setIndustryAttr1(adapter.getSelectedItem().getValue());
                                        kdBusiness.getBusinessBean().setIndustryAttr2("");
                                    }

                                } else if (getSelectType().equals("type2")) {
                                    if (adapter.getSelectedItem() != null) {
                                        addrType2Row.getValueView().setText(adapter.getSelectedItem().getName());
                                        kdBusiness.getBusinessBean().setIndustryAttr2(adapter.getSelectedItem().getValue());
                                    }
                                }
                                // The popup closes whether or not anything is selected; with no
                                // selection neither row nor the bean changes.
                                popupWindow.dismiss();
                            }
                        });

                    }
                }).setDismissCallback(new PopupHelper.DismissCallback() {
                    @Override
                    public void onDismiss2() {
                        // Resetting to "" means a later confirm that is not preceded by a fresh
                        // opening matches neither branch.
                        setSelectType("");
                    }
                });

    }

    public List<QryProparalistGsonBean.AttrDictListBean.ChildrenBean> getChildAttrList() {
        return childAttrList;
    }

    public String getSelectType() {
        return selectType;
    }
}
