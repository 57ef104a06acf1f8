/*
 * Shows a list of work orders found by a search, using WorkOrderListFragment as content. start()
 * puts the results in the launch intent under the key "list".
 */
package com.crm.wdsoft.activity.zhengqi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.zhengqi.ZhengqiQueryGsonBean;
import com.jalnovia.app.mvp.util.FragmentNavigator;
import com.crm.wdsoft.fragment.workorder.WorkOrderListFragment;

import java.util.ArrayList;

public class WorkOrderResultActivity extends SimpleBaseActivity {
    /**
     * The beans go through putParcelableArrayListExtra, so they are marshalled across the process
     * boundary. A very large list can exceed Android's intent transaction size.
     */
    public static void start(Context context, ArrayList<ZhengqiQueryGsonBean.WorkinfolistBean.WorkinfoBean> list) {
        Intent intent = new Intent(context, WorkOrderResultActivity.class);
        intent.putParcelableArrayListExtra("list", list);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initViews() {
        FragmentNavigator.setTitle(this, getString(R.string.a9g));
        FragmentNavigator.setContentFragmentByClass(this, WorkOrderListFragment.class);
    }
}
