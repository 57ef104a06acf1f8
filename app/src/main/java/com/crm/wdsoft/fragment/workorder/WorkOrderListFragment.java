/*
 * Lists work orders passed in through the host activity's intent extra "list", turning each one
 * into a result row for the shared adapter. Tapping a row opens the detail screen for the matching
 * work order. When a returning screen reports RESULT_OK for request code 10001, the fragment
 * re-queries with the work id and name saved in SubmitPrefs and rebinds the list from the reply.
 */
package com.crm.wdsoft.fragment.workorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.request.RealNameRequests;
import com.jalnovia.app.mvp.model.bean.gsonbean.zhengqi.ZhengqiQueryGsonBean;
import com.jalnovia.app.mvp.prefs.SubmitPrefs;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;
import com.crm.wdsoft.adapter.ZhengqiQueryResultAdapter;
import com.crm.wdsoft.activity.zhengqi.WorkOrderDetailActivity;
import com.crm.wdsoft.bean.ZhengqiRec;
import app.framework.base.ui.BaseFragment2;

import java.util.ArrayList;
import java.util.List;

public class WorkOrderListFragment extends BaseFragment2 implements HeaderFooterAdapter.OnItemClickListener {

    private XRecyclerView recyclerView;
    private ZhengqiQueryResultAdapter adapter;
    /**
     * Rows shown by the adapter; the adapter is built over this same list, so it is cleared and
     * refilled in place, never reassigned.
     */
    private List<ZhengqiRec.QueryResultBean> queryResults = new ArrayList<>();

    /**
     * Source work orders in the same order as queryResults, so a row position indexes straight
     * into this list.
     */
    private List<ZhengqiQueryGsonBean.WorkinfolistBean.WorkinfoBean> workInfos;

    private void initView(View view) {
        recyclerView = (XRecyclerView) view.findViewById(R.id.hr);
        adapter = new ZhengqiQueryResultAdapter(getActivity(), queryResults);
        adapter.setOnItemClickListener(this);

        AppActivity activity = (AppActivity) getActivity();
        RecyclerViewHelper.setupLinearList(activity, recyclerView, adapter);

        workInfos = getActivity().getIntent().getParcelableArrayListExtra("list");
        bindList(workInfos);
    }

    /**
     * Each work order becomes a row with its seqid as code, its name as message and its state as
     * detail. A null or empty input leaves no rows but still notifies the adapter, so the old rows
     * disappear.
     */
    private void bindList(List<ZhengqiQueryGsonBean.WorkinfolistBean.WorkinfoBean> workinfos) {
        queryResults.clear();
        if (workinfos != null && workinfos.size() > 0) {
            for (ZhengqiQueryGsonBean.WorkinfolistBean.WorkinfoBean info : workinfos) {
                ZhengqiRec.QueryResultBean resultBean = new ZhengqiRec.QueryResultBean();
                resultBean.setCode(info.getSeqid()).setMessage(info.getWorkname()).setDetail(info.getState());
                resultBean.setViewType(1).setMarginBottom(R.color.bp);
                queryResults.add(resultBean);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // Depends on workInfos and queryResults having the same order and length, which holds
        // because every bindList call is given workInfos.
        WorkOrderDetailActivity.start(getActivity(), this, workInfos.get(position));
    }

    /**
     * 接收子页面返回参数
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for request code 10001 triggers the refresh; any other result
        // leaves the list as it is.
        if (requestCode == 10001
                && resultCode == Activity.RESULT_OK) {
            AppActivity activity = (AppActivity) getActivity();
            RealNameRequests.queryRealNameOrder(activity, responseListener,
                    SubmitPrefs.getQueryWorkId(), SubmitPrefs.getQueryWorkName());
        }
    }

    /**
     * responseId 0 carries a parsed reply, and a nonzero retcode shows the server's message. A
     * successful reply with no work orders keeps the current list instead of emptying it. -1 and
     * -2 each show a fixed failure message.
     */
    private HttpResponseListener responseListener = response -> {
        switch (response.responseId) {
            case 0:
                ZhengqiQueryGsonBean gsonBean = (ZhengqiQueryGsonBean) response;
                if (gsonBean.getRetcode() == 0) {
                    List<ZhengqiQueryGsonBean.WorkinfolistBean.WorkinfoBean> workinfos =
                            gsonBean.getWorkinfolist().getWorkinfo();
                    if (workinfos != null && workinfos.size() > 0) {
                        workInfos = workinfos;
                        bindList(workInfos);
                    }
                } else {
                    Toast.makeText(getActivity(),
                            gsonBean.getRetmsg(), Toast.LENGTH_LONG).show();
                }
                break;
            case -1:
                Toast.makeText(getActivity(),
                        "\u8bf7\u6c42\u5931\u8d25\uff0c\u7f51\u7edc\u4e0d\u597d\u6216\u8005\u670d\u52a1\u5668\u4e0d\u7a33\u5b9a!",
                        Toast.LENGTH_LONG).show();
                break;
            case -2:
                Toast.makeText(getActivity(),
                        "\u89e3\u6790\u6570\u636e\u65f6\u53d1\u751f\u9519\u8bef\uff01", Toast.LENGTH_LONG).show();
                break;
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView runs here, so the list is bound as soon as the view exists.
        View rootView = inflater.inflate(R.layout.k9, container, false);
        initView(rootView);
        return rootView;
    }
}
