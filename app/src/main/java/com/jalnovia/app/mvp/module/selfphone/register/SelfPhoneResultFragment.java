/*
 * Turns the parcelable list passed in the host activity's intent into SelfPhoneResultRec rows for
 * a recycler list, choosing one of two mappings by the intent's result type. Types 1 and 2 read
 * SelfPhoneRegisterRspBean.ImeiListBean items and show the submit-result text view. Type 3 reads
 * SelfPhoneQueryRspBean.ImeiListBean items and hides that view. The adapter is built over
 * resultRecs before the loops run, so each record the loops add lands in the list the adapter
 * holds.
 */
package com.jalnovia.app.mvp.module.selfphone.register;

import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import app.framework.base.ui.SimpleBaseFragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.SelfPhoneResultAdapter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.jalnovia.app.mvp.model.bean.gsonbean.selfphone.SelfPhoneQueryRspBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.selfphone.SelfPhoneRegisterRspBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.selfphone.SelfPhoneResultRec;

import java.util.ArrayList;
import java.util.List;

public class SelfPhoneResultFragment extends SimpleBaseFragment {
    @BindView(R.id.nc)
    XRecyclerView xRecyclerView;
    @BindView(R.id.aml)
    TextView tv_submit_result;

    /**
     * Read from the intent extra KEY_RESULT_TYPE, defaulting to 1 when absent; only 1, 2 and 3
     * produce rows.
     */
    private int resultType;
    private List<Parcelable> resultValues;
    /**
     * Shared with resultAdapter by reference; initViews appends to it and never replaces it.
     */
    private List<SelfPhoneResultRec> resultRecs = new ArrayList<>();
    private SelfPhoneResultAdapter resultAdapter;

    @Override public void initViews() {
        resultType = getActivity().getIntent().getIntExtra("KEY_RESULT_TYPE", 1);
        resultValues = getActivity().getIntent().getParcelableArrayListExtra("KEY_RESULT_VALUE");
        // The cast requires the host to be a SelfPhoneResultActivity; any other host throws
        // ClassCastException here.
        resultAdapter = new SelfPhoneResultAdapter((SelfPhoneResultActivity) getActivity(), resultRecs);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), xRecyclerView, resultAdapter);

        // Any result type other than 1, 2 or 3 leaves resultRecs empty and the submit-result
        // view's visibility as the layout set it.
        if (resultType == 1 || resultType == 2) {
            tv_submit_result.setVisibility(View.VISIBLE);
            for (Parcelable parcelable : resultValues) {
                // For these types every element must be a register response item, or the cast
                // throws.
                SelfPhoneRegisterRspBean.ImeiListBean bean = (SelfPhoneRegisterRspBean.ImeiListBean) parcelable;
                SelfPhoneResultRec resultRec = new SelfPhoneResultRec();
                resultRec.setType(resultType);
                resultRec.setImei(bean.getImei());
                resultRec.setImei2(bean.getImei2());
                resultRec.setTime(bean.getSaleDate());
                // The response description is copied as the row text whatever the code; only the
                // success flag depends on the code.
                String rspCode = bean.getRspCode();
                resultRec.setInfo(bean.getRspDesc());
                // "0000" marks a successful submission
                if ("0000".equals(rspCode)) {
                    resultRec.setSuccess(true);
                } else {
                    resultRec.setSuccess(false);
                }
                resultRecs.add(resultRec);
            }
        } else if (resultType == 3) {
            tv_submit_result.setVisibility(View.GONE);
            for (Parcelable parcelable : resultValues) {
                // For type 3 the elements must be query response items instead.
                SelfPhoneQueryRspBean.ImeiListBean bean = (SelfPhoneQueryRspBean.ImeiListBean) parcelable;
                SelfPhoneResultRec resultRec = new SelfPhoneResultRec();
                resultRec.setType(resultType);
                resultRec.setImei(bean.getImei());
                resultRec.setImeitel1(bean.getPhoneno());
                resultRec.setImeitel2(bean.getImeiphoneno2());
                resultRec.setImei2(bean.getImei2());
                resultRec.setImei2tel1(bean.getPhoneno2());
                resultRec.setImei2tel2(bean.getImei2phoneno2());
                resultRec.setTime(bean.getSaleDate());
                // Codes "0" and "2" mark the row failed and "1" marks it successful, each with its
                // own fixed text; any other code leaves info and success unset by this loop,
                // though the row is still added.
                if("0".equals(bean.getRspCode())){
                    resultRec.setInfo("没有自带机登记信息");
                    resultRec.setSuccess(false);
                }else if("1".equals(bean.getRspCode())){
                    resultRec.setInfo("有自带机登记信息");
                    resultRec.setSuccess(true);
                }else if("2".equals(bean.getRspCode())){
                    resultRec.setInfo("自带机不是本地市登记");
                    resultRec.setSuccess(false);
                }

                resultRecs.add(resultRec);
            }
        }

    }

    @Override protected int getLayoutId() {
        return R.layout.j0;
    }
}
