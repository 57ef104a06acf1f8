/*
 * Shows the main number's secondary-card list. initViews sets up the header row, adapter and a
 * title row, then loadCardData either builds rows from the members carried in the launching intent
 * under "FUKABEAN" or asks AuthInfoPresenter to fetch them. showAuthInfo, the presenter callback,
 * resets all lists, re-adds the title row and rebuilds. buildCardRows turns active members into
 * list rows, keeps an index-matched copy in secMembers for click handling, and locks the add
 * button at the card limit. Pull-to-refresh repeats the same presenter query.
 */
package com.jalnovia.app.mvp.module.opencard.fuka2;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.viewholder.IconTextsHolder;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.recyclerview.xrecyclerview.decoration.DividerItemDecoration;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.FuKa2ListAdapter;
import com.jalnovia.app.mvp.model.bean.gsonbean.fuka.FuKa2InfoBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.fuka.FuKa2ListBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.fuka.FukaAuthAndQueryInfoGsonBean;
import com.jalnovia.app.mvp.module.opencard.fuka.FukaDiscountActivity;
import com.jalnovia.app.mvp.presenter.fuka.AuthInfoContract;
import com.jalnovia.app.mvp.presenter.fuka.AuthInfoPresenter;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//新版副卡首页
public class FuKa2ListFragment extends MvpBaseFragment implements HeaderFooterAdapter.OnHeaderFooterClickListener,AuthInfoContract.View2 {

    @BindView(R.id.a_4)
    TextView top_tisp;
    @BindView(R.id.a_5)
    View phone_info;
    @BindView(R.id.a_8)
    Button button;
    // recyclerView
    @BindView(R.id.a_7)
    XRecyclerView list;
    @BindView(R.id.a_6)
    TextView text_yh;
    @BindView(R.id.a_2)
    SwipeRefreshLayout refreshLayout;

    // 主号副卡信息
    private FuKa2InfoBean fukaInfo;
    private FuKa2InfoBean.SecMemberBean placeholderMember=new FuKa2InfoBean.SecMemberBean();

  // 副卡列表
    private List<FuKa2ListBean> listItems=new ArrayList<>();
    // 查询有效副卡
    private List<FuKa2InfoBean.SecMemberBean> secMembers=new ArrayList<>();
    private List<FuKa2InfoBean.SecMemberBean> pendingMembers=new ArrayList<>();
    // list_adapter
    private FuKa2ListAdapter adapter;
    // 添加按钮原始样式
    private ColorStateList buttonTextColors;
    /**
     * Captured in initViews before any restyling, so buildCardRows can restore the original look
     * when the card count is below the limit.
     */
    private Drawable buttonBackground;

    @Override
    protected int getLayoutId() {
        return R.layout.g3;
    }

    // 副卡数据处理
    private void buildCardRows(List<FuKa2InfoBean.SecMemberBean> list) {
        // Only members whose prodstatus is "1" become rows; every other member is recorded by
        // mobile number in statusPending and used only to flag matching active rows.
        List<FuKa2ListBean> cardRows = new ArrayList<>();
        Map<String, String> statusPending = new HashMap<String, String>();
        for (FuKa2InfoBean.SecMemberBean member : list) {
            // equals is called on getProdstatus() and getType(), so a member with a null status
            // or, when active, a null type throws here.
            if (member.getProdstatus().equals("1")) {
                FuKa2ListBean item = new FuKa2ListBean();
                item.setMoble(member.getMobileNumber());
                item.setType_str1(member.getType());
                item.setFee(member.getFee() + "元");
                // 万能副卡 rows get the 升级 action and every other type gets 变更; onHeaderFooterClick
                // later reads this text to pick the UP or CHANGE mode.
                if (member.getType().equals("万能副卡")) {
                    item.setMagn("升级");
                    cardRows.add(item);
                } else {
                    item.setMagn("变更");
                    cardRows.add(item);
                }
                //查询出状态使用正常的副卡信息
                FuKa2InfoBean.SecMemberBean memberCopy = new FuKa2InfoBean.SecMemberBean();
                memberCopy.setMobileNumber(member.getMobileNumber());
                memberCopy.setFee(member.getFee());
                memberCopy.setProdid(member.getProdid());
                memberCopy.setType(member.getType());
                secMembers.add( memberCopy);
            } else {
                // If the same number appears twice with a non-active status, the later entry's
                // type overwrites the earlier one.
                statusPending.put(member.getMobileNumber(), member.getType());
            }
        }

        // 更新在途副卡信息
        if (statusPending.size() >0) {
            // cardRows.get(i) and secMembers.get(i) are the same card, because both lists gained
            // exactly one entry per active member.
            for (int i=0;i< secMembers.size();i++) {
                // Example: number A is active and also listed with another status and type T; its
                // row becomes type 222 with type_str2 = T, while an active number B with no such
                // entry becomes 111.
                if (statusPending.containsKey(secMembers.get(i).getMobileNumber())) {
                    cardRows.get(i).setType(222);
                    cardRows.get(i).setType_str2(statusPending.get(secMembers.get(i).getMobileNumber()));
                }else {
                    cardRows.get(i).setType(111);
                }
            }
        }else {
            // With nothing pending, every row is the plain type 111.
            for (FuKa2ListBean item : cardRows) {
                item.setType(111);
            }
        }

        // 添加副卡列表并更新
        listItems.addAll(cardRows);
        // A single notifyDataSetChanged redraws the list after all rows were appended at once.
        adapter.notifyDataSetChanged();
        // 副卡数量上限
        if (listItems.size()>2){
            // listItems also holds the title row, so two card rows give size 3 and lock the
            // button, while one card row gives size 2 and keeps it enabled.
            button.setText("副卡数量已达上限");
            button.setTextColor(getResources().getColor(R.color.bh));
            button.setBackgroundResource(R.color.da);
            button.setClickable(false);
        } else {
            button.setText("添加副卡");
            button.setTextColor(buttonTextColors);
            // Restores the saved drawable, undoing setBackgroundResource from an earlier build
            // that hit the limit.
            ViewCompat.setBackground(button, buttonBackground);
            button.setClickable(true);
        }
    }
    // 设置下拉刷新
    private void setupRefresh(){
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(R.color.ay, R.color.az, R.color.b0);
        // A refresh queries by fukaInfo's mobile number; the spinner is turned off in showAuthInfo
        // when the presenter delivers the result.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(true);
                ((AuthInfoPresenter) presenter).loadAuthInfo(fukaInfo.getMobile_no());
            }
        });
    }

    // 获取卡信息
    private void loadCardData(){
        // 获取数据
        fukaInfo=getActivity().getIntent().getExtras().getParcelable("FUKABEAN");
        // 副卡信息已获取,直接构建列表
        if (fukaInfo.getSecMembers()!=null&&fukaInfo.getSecMembers().size()>0){
            // Members already in the intent avoid a network query; a null or empty list falls
            // through to loadAuthInfo, whose result arrives through showAuthInfo.
            buildCardRows(fukaInfo.getSecMembers());
        } else {
            // 重新查询副卡信息
            ((AuthInfoPresenter) presenter).loadAuthInfo(fukaInfo.getMobile_no());
        }
    }

    @Override
    public void onHeaderFooterClick(HeaderFooterAdapter adapter, final View v, int position) {
        // Only clicks on the action view az8 are handled; position minus one skips the title row
        // at index 0, so row 1 selects secMembers.get(0).
        if (v.getId() == R.id.az8) {
            // 将副卡信息赋值到fukaInfo中
            fukaInfo.setSecMemberBean(secMembers.get(position-1));
            // v already has id az8, so findViewById returns v itself; its text, set in
            // buildCardRows, chooses between CHANGE and UP for FuKa2ChangeActivity.
            TextView actionText = (TextView) v.findViewById(R.id.az8);
            if (actionText.getText().equals("变更")) {
                // 变更
                FuKa2ChangeActivity.start(getContext(), fukaInfo,"CHANGE");
            } else {
                // 升级
                FuKa2ChangeActivity.start(getContext(), fukaInfo,"UP");
            }
        }
    }

    @Override
    public void showAuthInfo(FukaAuthAndQueryInfoGsonBean bean) {
        // The spinner is stopped before the null check, so a null result still ends the refresh
        // but leaves the current rows untouched.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // 清空之前记录,重新构造
        if (bean!=null){
            // Clearing everything first keeps the title row at index 0 and keeps cardRows and
            // secMembers index-matched with the list rows.
            listItems.clear();
            pendingMembers.clear();
            secMembers.clear();
            placeholderMember= new FuKa2InfoBean.SecMemberBean();
            // The rebuilt title row matches the one from initViews, including type 111.
            FuKa2ListBean item=new FuKa2ListBean();
            item.setType(111);
            item.setMoble("副 卡");
            item.setType_str1("卡 类");
            item.setFee("月功能费");
            item.setMagn("管理");
            listItems.add(item);
            buildCardRows(bean.getSecMembers());
        }
    }

    // 获取主卡信息
    @Override
    public void initViews() {
        // fukaInfo must be set here before the phone row reads getMobile_no; loadCardData reads
        // the same extra again.
        fukaInfo=getActivity().getIntent().getExtras().getParcelable("FUKABEAN");
        top_tisp.setText("副卡费用由主号代付，请勿向副卡充值");
        // phone_info
        IconTextsHolder phoneInfo = new IconTextsHolder(phone_info);
        phoneInfo.getLeftIcon().setImageResource(R.drawable.px);
        phoneInfo.getLeftText().setText("主 号");
        phoneInfo.getRightText().setText(fukaInfo.getMobile_no());
        phoneInfo.getLeftText().setTextSize(18);
        phoneInfo.getRightText().setTextSize(18);
        phoneInfo.itemView.setBackgroundResource(R.color.gu);

        // 添加布局
        adapter=new FuKa2ListAdapter(getActivity(),listItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.addItemDecoration(new DividerItemDecoration(getActivity()));
        // Nested scrolling is turned off and the XRecyclerView's own pull-refresh and load-more
        // are disabled below, leaving SwipeRefreshLayout as the only refresh gesture.
        list.setNestedScrollingEnabled(false);
        list.setLayoutManager(layoutManager);
        list.setPullRefreshEnabled(false);
        list.setLoadingMoreEnabled(false);
        list.setAdapter(adapter);
        adapter.setOnHeaderFooterClickListener(this);

        // 添加标题数据
        FuKa2ListBean item=new FuKa2ListBean();
        item.setType(111);
        item.setMoble("副 卡");
        item.setType_str1("卡 类");
        item.setFee("月功能费");
        item.setMagn("管理");
        listItems.add(item);

        button.setText("添加副卡");
        button.setTextSize(18);
        // Saved before buildCardRows can restyle the button at the limit.
        buttonTextColors = button.getTextColors();
        buttonBackground = button.getBackground();

        text_yh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                FukaDiscountActivity.start(getActivity());
            }
        });
        // 添加副卡
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // Passes the current fukaInfo, including any SecMemberBean set by an earlier row
                // click.
                FuKa2IsRealNameActivity.start(getActivity(),fukaInfo);
            }
        });
        // Must run after the adapter, button styles and title row are set up, since buildCardRows
        // uses all three.
        loadCardData();
        setupRefresh();
    }

    @Override
    public ActivityPresenter createPresenter() {
        return newPresenter() ;
    }

    /**
     * The activity is cast to AppActivity, and this fragment is the View2 that receives
     * showAuthInfo.
     */
    public AuthInfoPresenter newPresenter(){
        return new AuthInfoPresenter(
                (AppActivity) getActivity(),this
        );
    }
}
