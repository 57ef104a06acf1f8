/*
 * Collects the stock-in name, handler and phone on the first stock-in screen. Tapping the
 * add-goods area stores the three fields in PreferenceStore and opens StockInNameActivity to pick
 * products.
 */
package com.jalnovia.app.mvp.module.erp.stockin;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import app.framework.base.ui.SimpleBaseFragment;
import app.framework.base.util.PreferenceStore;

import butterknife.BindView;

import com.jalnovia.app.R;
import com.taltavik.agent.android.instrumentation.EventTrace;

public class StockInMainFragment extends SimpleBaseFragment implements View.OnClickListener{

    @BindView(R.id.ak3)
    EditText et_name;
    @BindView(R.id.aou)
    EditText et_man;
    @BindView(R.id.qr)
    EditText et_tel;
    @BindView(R.id.aov)
    RelativeLayout ly_add_goods;
    @Override
    protected int getLayoutId() {
        return R.layout.jn;
    }

    @Override
    public void initViews() {
        ly_add_goods.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // Records the click before dispatching on the view id.
        EventTrace.onClickEvent(v);
        switch (v.getId()){
            case R.id.aov:
                if(saveInputs()){
                    StockInNameActivity.start(getActivity());
                }
                break;
        }
    }

    /**
     * Stores the texts as typed, empty strings included, under the group STOCK_NAME. It always
     * returns true, so a tap on add-goods always proceeds.
     */
    private boolean saveInputs() {

        String name = et_name.getText().toString();
        String man = et_man.getText().toString();
        String tel = et_tel.getText().toString();

        PreferenceStore.getInstance().putString("STOCK_NAME", "STOCK_IN_NAME", name);
        PreferenceStore.getInstance().putString("STOCK_NAME", "STOCK_IN_MAN", man);
        PreferenceStore.getInstance().putString("STOCK_NAME", "STOCK_IN_TEL", tel);

        return true;
    }
}
