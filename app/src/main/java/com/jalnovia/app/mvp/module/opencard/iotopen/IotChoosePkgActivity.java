/*
 * Starts the package-choosing step. start puts the IotInfoBean into the intent under
 * "iotInfoBean", and initViews sets the title and places IotChoosePkgFragment in the same layout
 * the number activity uses.
 */
package com.jalnovia.app.mvp.module.opencard.iotopen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.framework.base.ui.SimpleBaseActivity;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.iotopen.IotInfoBean;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class IotChoosePkgActivity extends SimpleBaseActivity {

    public static void start(Context context, IotInfoBean infoBean) {
        Intent starter = new Intent(context, IotChoosePkgActivity.class);
        // This putExtra overload only compiles if IotInfoBean is Serializable or Parcelable, and
        // the key must match wherever the extra is read.
        starter.putExtra("iotInfoBean", infoBean);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public void initViews() {
        // Unlike the number activity, the title here gets no listener and back is not overridden.
        FragmentNavigator.setTitle((AppActivity) getActivity2(), getString(R.string.rp));
        FragmentNavigator.setContentFragmentByClass((AppActivity) getActivity2(), IotChoosePkgFragment.class);
    }
}
