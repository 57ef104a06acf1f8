/*
 * Runs one step of the multi-step flow hosted by GoToneOpenActivity, where the user picks product
 * options. initViews reads the GoToneBean argument, wires clicks and the three lists, checks the
 * single option, then asks TxfaPresenter to load the options, which arrive through showTxfa.
 * showTxfa sorts entries by their type code into one single-option row and three lists. The single
 * option and the first list exclude each other, and picking from the first list reveals the second
 * list's section; the third list takes several picks next to either. The confirm button writes all
 * picks into the shared GoToneBean and asks the activity to move to the next step.
 */
package com.jalnovia.app.mvp.module.opencard.gotone;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.viewholder.TextTextCheckHolder;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.ChoiceListAdapter;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.model.bean.gsonbean.gotone.GoToneBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.gotone.GotoneTXFAListGsonBean;
import com.jalnovia.app.mvp.presenter.gotone.TxfaContract;
import com.jalnovia.app.mvp.presenter.gotone.TxfaPresenter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Description: 选择优惠
 */
public class GoToneChoosePreferential4 extends MvpBaseFragment implements TxfaContract.TxfaView {

  @BindView(R.id.aan)
  LinearLayout type1_line;//点击线
  @BindView(R.id.aao)
  CheckBox type1_line_check;
  @BindView(R.id.aap)
  TextView type1_line_tv;

  @BindView(R.id.aaq)
  View type1_content;

  @BindView(R.id.aar)
  LinearLayout type2_line;
  @BindView(R.id.aas)
  CheckBox type2_line_check;
  @BindView(R.id.aat)
  TextView type2_line_tv;

  @BindView(R.id.aav)
  XRecyclerView type2_list;
  @BindView(R.id.aay)
  XRecyclerView type3_list;
  @BindView(R.id.aaz)
  XRecyclerView type4_list;
  @BindView(R.id.aam)
  Button go_next;

  @BindView(R.id.aau)
  TextView type2_list_title;
  @BindView(R.id.aaw)
  TextView type3_list_title;

  @BindView(R.id.aax)
  RelativeLayout ly_type_3;

  /**
   * Each adapter holds the same list object as its matching typeNItems field, and the confirm
   * handler reads those lists at the adapters' selected positions, so a list and its adapter have
   * to stay in step.
   */
  private ChoiceListAdapter type2Adapter;
  private ChoiceListAdapter type3Adapter;
  private ChoiceListAdapter type4Adapter;

  private TextTextCheckHolder type1Holder;

  private List<QueryParam>    type2Items = new ArrayList<>();
  private List<QueryParam>    type3Items = new ArrayList<>();
  private List<QueryParam>    type4Items = new ArrayList<>();

  /**
   * Read from the fragment arguments in initViews; the confirm handler overwrites its four option
   * slots and hands the same object to the activity.
   */
  private GoToneBean          goToneBean;
  /**
   * Built from the type "0" entry in showTxfa and null until one arrives; it is stored only if the
   * single-option checkbox is checked at confirm.
   */
  private GoToneBean.TXFABean type1Bean;

  /**
   * Must run after the views are bound and before anything calls setSelectedPosition on an
   * adapter, since selectType1 and selectType2 use type2Adapter.
   */
  private void initAdapters() {
    type2Adapter = new ChoiceListAdapter(getActivity(), type2Items);
    type3Adapter = new ChoiceListAdapter(getActivity(), type3Items);
    type4Adapter = new ChoiceListAdapter(getActivity(), type4Items);
    RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), type2_list, type2Adapter);
    RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), type3_list, type3Adapter);
    RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), type4_list, type4Adapter);
    type2Adapter.setOnItemClickListener(type2ItemListener);
    type3Adapter.setOnItemClickListener(type3ItemListener);
    type4Adapter.setOnItemClickListener(type4ItemListener);
  }

  /**
   * Does nothing when the option is already checked. Otherwise it checks both the header box and
   * the row holder's box, and if the first list was active it clears that list's pick and hides
   * the second list's section, keeping the two choices exclusive.
   */
  private void selectType1() {
    if (!type1_line_check.isChecked()) {
      type1_line_check.setChecked(true);
      type1Holder.getCheckBox().setChecked(true);
      if (type2_line_check.isChecked()) {
        type2_line_check.setChecked(false);
        type2Adapter.setSelectedPosition(-1);
        setType3Visible(false);
      }
    }
  }

  /**
   * Does nothing when the first list is already active. Otherwise it unchecks the single option in
   * both places, preselects index 0 and shows the second list's section.
   */
  private void selectType2() {
    if (!type2_line_check.isChecked()) {
      type2_line_check.setChecked(true);
      type1_line_check.setChecked(false);
      type1Holder.getCheckBox().setChecked(false);
      type2Adapter.setSelectedPosition(0);
      setType3Visible(true);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.gh;
  }

  /**
   * Called with the loaded options; it rebuilds all state from scratch on every call, so a reload
   * does not keep stale entries or picks.
   */
  @Override
  public void showTxfa(List<GotoneTXFAListGsonBean.TxfaBean> list) {
    type1Bean = null;
    type2Items.clear();
    type3Items.clear();
    type4Items.clear();

    type1_content.setVisibility(View.GONE);
    type2_list.setVisibility(View.GONE);
    type3_list.setVisibility(View.GONE);
    type4_list.setVisibility(View.GONE);

    // A null or empty list leaves all sections hidden and only clears the picks; the check state
    // of the two headers stays as it was.
    if(list != null && list.size() != 0){
      for(GotoneTXFAListGsonBean.TxfaBean txfaBean : list){
        if(txfaBean == null){
          continue;
        }
        String type = txfaBean.getType();
        // Example: types "0","1","1","3" fill the single row, put two entries in type2Items and
        // one in type4Items, and leave type3Items empty. Entries with any other type, or null
        // entries, are skipped.
        if("0".equals(type)){
          type1_content.setVisibility(View.VISIBLE);
          type1Holder.getLeftText().setText(txfaBean.getProdName());
          type1Holder.getRightText().setText("预存："+txfaBean.getPrestore_fee()+"元");
          // If several type "0" entries arrive, each one overwrites the row texts and this bean,
          // so the last one wins.
          type1Bean = new GoToneBean.TXFABean(txfaBean.getProdId(),txfaBean.getProdName(),txfaBean.getIs_follow(),txfaBean.getDetailInfo());
        }else if("1".equals(type)){
          type2Items.add(new QueryParam(
                  17, txfaBean.getProdName(), null, txfaBean.getProdId(), txfaBean.getDetailInfo()));
        }else if("2".equals(type)){
          type3Items.add(new QueryParam(
                  18, txfaBean.getProdName(), txfaBean.getPrestore_fee(), txfaBean.getProdId(), txfaBean.getDetailInfo()));
        }else if("3".equals(type)){
          type4Items.add(new QueryParam(
                  19, txfaBean.getProdName(), txfaBean.getFee(), txfaBean.getProdId(), txfaBean.getDetailInfo()));
        }
      }

      if(type2Items.size() == 0){
        type2_list.setVisibility(View.GONE);
      }else {
        type2_list.setVisibility(View.VISIBLE);
      }
      if(type3Items.size() == 0){
        type3_list.setVisibility(View.GONE);
      }else {
        type3_list.setVisibility(View.VISIBLE);
      }
      if(type4Items.size() == 0){
        type4_list.setVisibility(View.GONE);
      }else {
        type4_list.setVisibility(View.VISIBLE);
      }

      // Picks are cleared before selectType1. That call checks the single option and unchecks the
      // first list if needed, so a non-empty load always ends with the single option chosen.
      type2Adapter.setSelectedPosition(-1);
      type3Adapter.setSelectedPosition(-1);
      type4Adapter.clearSelection();

      selectType1();
    }else {
      type2Adapter.setSelectedPosition(-1);
      type3Adapter.setSelectedPosition(-1);
      type4Adapter.clearSelection();
    }
  }

  ///////////////////////////以下为UI逻辑
  //事件监听器
  DebouncedClickListener clickListener = new DebouncedClickListener() {
    @Override
    protected void onDebouncedClick(View v) {
      switch (v.getId()) {
        case R.id.aan://点击标题（单选）
        case R.id.aaq:
          selectType1();
          break;
        case R.id.aar://点击标题
          selectType2();
          break;
        // The confirm handler passes 4 to goToStep, which sets the activity's step to 5 and shows
        // the next layout.
        case R.id.aam://确认
          // All four slots are emptied first, so a pick stored by an earlier confirm does not
          // survive a changed choice.
          goToneBean.setTXFABean1(null);
          goToneBean.setTXFABean2(null);
          goToneBean.setTXFABean3(null);
          goToneBean.setTXFABean4(null);

          // The single option rules out the first and second lists. The third list is read in
          // either case.
          if(type1_line_check.isChecked()){
            goToneBean.setTXFABean1(type1Bean);
          }else {
            if(type2Items != null && type2Items.size() > 0){
              int p = type2Adapter.getSelectedPosition();
              if(p != -1){
                QueryParam queryParam = type2Items.get(p);
                goToneBean.setTXFABean2(new GoToneBean.TXFABean(queryParam.getDesc(),queryParam.getName(),"0",queryParam.getRemark()));
              }
            }
            if(type3Items != null && type3Items.size() > 0){
              int p = type3Adapter.getSelectedPosition();
              if(p != -1){
                QueryParam queryParam = type3Items.get(p);
                goToneBean.setTXFABean3(new GoToneBean.TXFABean(queryParam.getDesc(),queryParam.getName(),"0",queryParam.getRemark()));
              }
            }
          }
          // The selected indexes come from a Set, so each index is added once. The entries are
          // added in the Set's iteration order.
          if(type4Items != null && type4Items.size() > 0){
            Set<Integer> selectedSet = type4Adapter.getSelectedSet();
            List<GoToneBean.TXFABean> list = new ArrayList<>();
            for(int i : selectedSet){
              QueryParam queryParam = type4Items.get(i);
              list.add(new GoToneBean.TXFABean(queryParam.getDesc(),queryParam.getName(),"0",queryParam.getRemark()));
            }
            goToneBean.setTXFABean4(list);
          }
          ((GoToneOpenActivity)getActivity()).goToStep(4,goToneBean);
          break;
      }
    }
  };

  /**
   * Tapping a row in the first list also switches the header choice away from the single option.
   */
  HeaderFooterAdapter.OnItemClickListener type2ItemListener 
          = new HeaderFooterAdapter.OnItemClickListener() {
    @Override
    public void onItemClick(View view, Object item, int position) {
      // selectType2 preselects the first entry, so the tapped one is set after it.
      selectType2();
      type2Adapter.setSelectedPosition(position);
    }
  };
  /**
   * Only moves the pick in the second list; the header check states are left unchanged.
   */
  HeaderFooterAdapter.OnItemClickListener type3ItemListener
          = new HeaderFooterAdapter.OnItemClickListener() {
    @Override
    public void onItemClick(View view, Object item, int position) {
      type3Adapter.setSelectedPosition(position);
    }
  };
  /**
   * Toggling lets the third list hold any number of picks, including none.
   */
  HeaderFooterAdapter.OnItemClickListener type4ItemListener 
          = new HeaderFooterAdapter.OnItemClickListener() {
    @Override
    public void onItemClick(View view, Object item, int position) {
      type4Adapter.toggleSelection(position);
    }
  };

  /**
   * The padding values are raw pixels, and setMaxEms(12) limits the left text to a width of 12
   * ems.
   */
  public static void styleType1Holder(TextTextCheckHolder holder) {
    holder.itemView.setBackgroundResource(R.color.gu);
    holder.getCheckBox().setButtonDrawable(R.drawable.c5);
    holder.getRightText().setBackgroundResource(R.drawable.ky);
    holder.getRightText().setPadding(10, 0, 10, 0);
    holder.getLeftText().setMaxEms(12);
  }

  /**
   * isShown() is true only if the view and all its ancestors are visible. So a view inside a
   * hidden parent is still set VISIBLE by the show branch, but the hide branch leaves its own flag
   * as it was.
   */
  private void setType3Visible(boolean show) {
    if(show){
      if(!type3_list_title.isShown()){
        type3_list_title.setVisibility(View.VISIBLE);
      }
      if(!ly_type_3.isShown()){
        ly_type_3.setVisibility(View.VISIBLE);
      }
    }else {
      if(type3_list_title.isShown()){
        type3_list_title.setVisibility(View.GONE);
      }
      if(ly_type_3.isShown()){
        ly_type_3.setVisibility(View.GONE);
      }
    }
  }

  /**
   * The order matters here: type1Holder must exist before selectType1 touches its checkbox, and
   * the adapters must exist before loadTxfaList can deliver results to showTxfa.
   */
  @Override
  public void initViews() {
    goToneBean = getArguments().getParcelable("GoToneBean");

    type1Holder = new TextTextCheckHolder(type1_content);
    styleType1Holder(type1Holder);
    type1_line_tv.setText(R.string.n3);
    type2_line_tv.setText(R.string.n1);

    type1_line.setOnClickListener(clickListener);
    type2_line.setOnClickListener(clickListener);
    type1_content.setOnClickListener(clickListener);
    go_next.setOnClickListener(clickListener);

    initAdapters();

    //默认初始化时选中第一项
    selectType1();
    ((TxfaPresenter)presenter).loadTxfaList();
  }

  /**
   * initViews casts presenter to TxfaPresenter, which holds as long as this method returns
   * newPresenter().
   */
  @Override
  public ActivityPresenter createPresenter() {
    return newPresenter();
  }

  public TxfaPresenter newPresenter() {
    return new TxfaPresenter((AppActivity) getActivity(), this);
  }
}
