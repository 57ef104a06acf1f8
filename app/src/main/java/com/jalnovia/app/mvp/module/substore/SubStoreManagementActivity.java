/*
 * Hosts one content fragment in a shared layout and picks the title and fragment from the "type"
 * extra. Types 1 and 2 show SubStoreInputFragment under different titles; that fragment reads the
 * same "type" and "substore" extras. Type 3 shows SubStoreDetailFragment with a title action that
 * opens the store's QR popup.
 */
package com.jalnovia.app.mvp.module.substore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.SimpleBaseActivity;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.SubStoreReqBean;
import com.jalnovia.app.mvp.module.base.BaseTitleFragment;
import com.jalnovia.app.mvp.util.FragmentNavigator;

public class SubStoreManagementActivity extends SimpleBaseActivity {

    /**
     * The bean goes into the "substore" extra; the input fragment in type 2 and the title action
     * in type 3 read it.
     */
    public static void start(Context context, int type, SubStoreReqBean bean) {
        context.startActivity(new Intent(context,SubStoreManagementActivity.class)
        .putExtra("type", type)
        .putExtra("substore",bean));
    }

    @Override
    public int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    public Activity getHostActivity() {
        return SubStoreManagementActivity.this;
    }

    @Override
    public void initViews() {
        // Defaults to 1 when the extra is absent; a value other than 1, 2 or 3 sets neither a
        // title nor a content fragment.
        int type = getIntent().getIntExtra("type", 1);
        if(type ==1) {
            FragmentNavigator.setTitle(this, getString(R.string.a6m));
            FragmentNavigator.setContentFragmentByClass(this, SubStoreInputFragment.class);
        }else if(type ==2) {
            FragmentNavigator.setTitle(this, getString(R.string.a7_));
            FragmentNavigator.setContentFragmentByClass(this, SubStoreInputFragment.class);
        }else if(type == 3) {
            // Final so the title listener below can use it; it may be null if no bean was passed.
            final SubStoreReqBean storeBean = getIntent().getParcelableExtra("substore");

            FragmentNavigator.setTitleWithRightAction(this,
                    getString(R.string.a7g), null, R.drawable.yl, new BaseTitleFragment.RightTitleListener() {
                        @Override
                        public void onTitleClick() {
                            // The QR popup needs the store's code. Without one, a toast is shown
                            // instead.
                            if(storeBean !=null && !TextUtils.isEmpty(storeBean.getQrcode()))
                                QrcodeShareHelper.getInstance().showQrcodePopup((AppActivity) getHostActivity(),storeBean.getQrcode(),storeBean.getSubStoreName(),storeBean.getQrurl());
                            else
                                ToastHelper.getInstance().showLong("未查询到店铺二维码");
                        }
                    });

            // The detail fragment is set after the title so both appear in the shared layout.
            FragmentNavigator.setContentFragmentByClass(this, SubStoreDetailFragment.class);
        }
    }
}
