/*
 * Shows a fixed four-row guide: a title row, two step rows sharing one layout, and an activate
 * row. initViews reads the FUKABEAN extra, sends back clicks through WelcomeBackClickListener to
 * onBackClick, and builds CardListAdapter over QueryParam items whose type chooses the layout.
 * Tapping row 1 opens real-name verification, and tapping row 2 opens FuKa2AddCardActivity with
 * the card info.
 */
package com.jalnovia.app.mvp.module.opencard.fuka2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import app.framework.base.ui.SimpleBaseActivity;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.jalnovia.app.mvp.model.bean.gsonbean.fuka.FuKa2InfoBean;
import com.jalnovia.app.mvp.module.opencard.realname.RealNameAuthTelActivity;

import java.util.ArrayList;
import java.util.List;

public class FuKa2WelcomeActivity extends SimpleBaseActivity {

    /**
     * Row type codes stored in each QueryParam; getItemType maps them to layout ids.
     */
    private final int itemTypeTitle = 0;
    private final int itemTypeRealName = 1;
    private final int itemTypeActivate = 2;

    private FuKa2InfoBean cardInfo;

    @Override
    public int getLayoutId() {
        return R.layout.ar;
    }

    @BindView(R.id.j_)
    ImageView back_iv;
    @BindView(R.id.jb)
    XRecyclerView recyclerView;

    /**
     * Package-private so WelcomeBackClickListener can call it.
     */
    final void onBackClick(View view) {
        finish();
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public void initViews() {
        // 获取数据
        cardInfo=getIntent().getExtras().getParcelable("FUKABEAN");
        back_iv.setOnClickListener(new WelcomeBackClickListener(this));
        List<QueryParam> list = new ArrayList<>();
        list.add(new QueryParam(itemTypeTitle));
        list.add(new QueryParam(itemTypeRealName));
        list.add(new QueryParam(itemTypeRealName));
        list.add(new QueryParam(itemTypeActivate));
        CardListAdapter cardListAdapter = new CardListAdapter(getActivity2(), list);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity2(), recyclerView, cardListAdapter);
        // With the list built above, positions 1 and 2 are the two itemTypeRealName rows; taps on
        // the title row (0) or the activate row (3) do nothing.
        cardListAdapter.setOnItemClickListener((view, item, position) -> {
            if (position==1){
                startActivity(new Intent(getActivity2(), RealNameAuthTelActivity.class));
            }else if (position==2){
                FuKa2AddCardActivity.start(getActivity2(),cardInfo);
            }
        });
    }

    private class CardListAdapter extends HeaderFooterAdapter<QueryParam> {

        public CardListAdapter(Context context, List<QueryParam> list) {
            super(context, list);
        }

        @Override
        protected int getItemType(int position, QueryParam item) {
            // Any other type code yields 0 as the layout id.
            return item.getType() == itemTypeTitle ? R.layout.ms : item.getType() == itemTypeRealName ? R.layout.mq : item.getType() == itemTypeActivate ? R.layout.mr : 0;
        }

        @Override
        protected void bindItem(BaseViewHolder viewHolder, QueryParam item, int position) {
            // The shared real-name layout is filled by position, with review text on row 1 and
            // activation text on row 2; title and activate rows keep their layout's own content.
            if (item.getType() == itemTypeRealName) {
                if (position==1){
                    viewHolder.setImageResource(R.id.azb,R.drawable.n4);
                    viewHolder.setText(R.id.azd,"实名审核");
                    viewHolder.setText(R.id.aze,"收到副卡后要完成实名审核才可以激活哦");
                }else if (position==2){
                    viewHolder.setImageResource(R.id.azb,R.drawable.n5);
                    viewHolder.setText(R.id.azd,"激活副卡");
                    viewHolder.setText(R.id.aze,"成功实名审核的副卡们快喊主号来激活使用吧");
                }
            }
        }
    }

}
