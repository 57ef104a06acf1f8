/*
 * Shows an order price and two payment options, and returns the chosen option to the caller.
 * initPayInfo reads KEY_PAY_PRICE and KEY_PAY_TYPE from the launching Intent to show the price and
 * pre-mark the current option. Tapping an option marks it, returns its type under KEY_PAY_TYPE
 * with RESULT_OK and finishes. The close button finishes without setting a result.
 */
package com.crm.wdsoft.activity.ordering;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.jaf.util.NumberUtils;
import com.jalnovia.app.R;
import com.crm.wdsoft.activity.common.BaseActivity;
import com.taltavik.agent.android.instrumentation.EventTrace;

/**
 * 订单支付界面
 * 选择支付类型
 */

public class OrderPayActivity extends BaseActivity implements View.OnClickListener{

    private TextView priceView;

    private ImageView payOneIcon,payTwoIcon;

    private TextView closeButton,titleView;


    private void initViews(){
        closeButton=(TextView) findViewById(R.id.pc);
        titleView=(TextView) findViewById(R.id.n5);
        titleView.setText(R.string.a17);
        closeButton.setOnClickListener(this);
        priceView=(TextView) findViewById(R.id.n0);
        payOneIcon=(ImageView) findViewById(R.id.n2);
        payTwoIcon=(ImageView) findViewById(R.id.n4);
        findViewById(R.id.n1).setOnClickListener(this);
        findViewById(R.id.n3).setOnClickListener(this);
    }

    /**
     * Type 1 marks payTwoIcon and any other value marks payOneIcon, so row n3 (type 1) pairs with
     * icon n4 and row n1 (type 2) with icon n2; with pay false only the marks change, which is how
     * the starting state is shown.
     */
    private void selectPayType(int payType,boolean pay){
        if(payType==1){
            payTwoIcon.setVisibility(View.VISIBLE);
            payOneIcon.setVisibility(View.INVISIBLE);
        }else{
            payOneIcon.setVisibility(View.VISIBLE);
            payTwoIcon.setVisibility(View.INVISIBLE);
        }
        if(pay){
            Intent intent=new Intent();
            intent.putExtra("KEY_PAY_TYPE",payType);
            setResult(Activity.RESULT_OK,intent);
            finish();
        }
    }

    /**
     * descript : 提取支付类型和价格
     **/
    private void initPayInfo(){
        Intent intent=getIntent();
        // A missing price shows as 0 in two-decimal form with the R.string.a1_ suffix; a missing
        // type defaults to 2, marking the first option.
        double price=intent.getDoubleExtra("KEY_PAY_PRICE",0);
        priceView.setText(NumberUtils.getTwoDecimalFormat().format(price)+getString(R.string.a1_));
        int payType=intent.getIntExtra("KEY_PAY_TYPE",2);
        selectPayType(payType,false);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b_);
        initViews();
        initPayInfo();
    }

    @Override
    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        // Only the close button and the two option rows have listeners here.
        switch (v.getId()){
            case R.id.pc:
                finish();
                break;
            case R.id.n1:
                selectPayType(2,true);
                break;
            case R.id.n3:
                selectPayType(1,true);
                break;
        }
    }
}
