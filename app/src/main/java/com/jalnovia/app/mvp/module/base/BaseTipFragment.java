/*
 * Base for result screens that show a tip taken from ResultTipStore: an icon chosen by type, a
 * title and detail, an optional error-log button and a top action button. initViews fills the
 * views and then calls the subclass's bindContent, after which a subclass calls one of the showTip
 * methods to decide what the top button does. When the result code is 0 and a business type is
 * given, signing is started. Its result arrives in onActivityResult under request code 7100, is
 * saved, and the flow continues to resultListener, confirmListener or goNext.
 */
package com.jalnovia.app.mvp.module.base;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.ui.SimpleBaseFragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.result.CardResultBean;
import com.jalnovia.app.mvp.module.esign.ESignManager;
import com.jalnovia.app.mvp.module.esign.ESignParams;
import com.jalnovia.app.mvp.module.esign.IdentityConfirmSign;
import com.jalnovia.app.mvp.util.ErrorReportDialog;
import com.jalnovia.app.mvp.util.ResultTipStore;

import java.util.Map;

public abstract class BaseTipFragment extends SimpleBaseFragment {
    @BindView(R.id.iv_error_log)
    public ImageView iv_error_log;
    @BindView(R.id.tv_tip_title)
    TextView tv_tip_title;
    @BindView(R.id.tv_tip_detail)
    TextView tv_tip_detail;
    @BindView(R.id.tv_top)
    public TextView tv_top;
    @BindView(R.id.tv_bottom)
    public TextView tv_bottom;
    /**
     * Filled in initViews; the showTip methods and the click handling read it, so they must run
     * after initViews.
     */
    public CardResultBean tipInfo;
    private Class<?> nextClass;
    /**
     * Indexed by the tip's icon type, 0 to 2.
     */
    private final int iconResIds[] = new int[]{R.drawable.ic_tip_success, R.drawable.ic_tip_failure, R.drawable.ic_tip_warning};
    private ResultListener resultListener;
    private ConfirmListener confirmListener;
    private ESignParams businessType = null;

    @Override
    protected int getLayoutId() {
        // A subclass that returns 0 gets the default tip layout.
        return  getLayoutResId()==0?R.layout.fragment_base_tip:getLayoutResId();
    }



    @LayoutRes
    protected abstract int getLayoutResId() ;

    public abstract void bindContent();

    @Override
    public void initViews() {
        tipInfo = ResultTipStore.getInstance().getTip();
        int type = tipInfo.getIconType();
        String title = tipInfo.getTitle();
        String detail = tipInfo.getDetail();
        // Any type outside 0..2 falls back to index 1, so e.g. type 5 shows the same icon as type
        // 1.
        if (type < 0 || type > 2) {
            type = 1;
        }
        tv_tip_title.setCompoundDrawablesWithIntrinsicBounds(0, iconResIds[type], 0, 0);
        // With no title, the detail is shown as the title and the detail line is hidden.
        if (TextUtils.isEmpty(title)) {
            tv_tip_title.setText(detail);
            tv_tip_detail.setVisibility(View.GONE);
        } else {
            tv_tip_title.setText(title);

            tv_tip_detail.setVisibility(TextUtils.isEmpty(detail) ? View.GONE : View.VISIBLE);
            tv_tip_detail.setText(detail);
        }
        // After the clamp, the error-log button shows only for types 1 and 2 with a non-empty log;
        // type 0 hides it even when a log is present.
        if (type == 0 || TextUtils.isEmpty(tipInfo.getErrorLog())) {
            iv_error_log.setVisibility(View.GONE);
        } else {
            iv_error_log.setVisibility(View.VISIBLE);
        }
        iv_error_log.setOnClickListener(clickListener);
        bindContent();
    }

    public void showTip(ESignParams businessType, Class<?> nextClass) {
        showTipWithListener(businessType, nextClass, null);
    }

    /**
     * Stores the follow-up state and hides the bottom button. The top label covers three cases:
     * result code 0 with a business type starts signing and offers the sign action, result code 0
     * without one offers completion, and any other code offers ending the business.
     */
    public void showTipWithListener(ESignParams businessType, Class<?> nextClass, ConfirmListener listener) {
        this.businessType = businessType;
        this.nextClass = nextClass;
        this.confirmListener = listener;
        tv_top.setOnClickListener(clickListener);
        tv_bottom.setVisibility(View.GONE);
        if (tipInfo.getResultCode() == 0 && businessType != null) {
            ESignManager.getInstance().startPdfSignWithoutPermission(this, businessType);
            tv_top.setText(getString(R.string.tip_go_sign));
        } else if (tipInfo.getResultCode() == 0) {
            tv_top.setText(getString(R.string.tip_complete));
        } else {
            tv_top.setText(getString(R.string.tip_end_business));
        }
    }

    public void showTipForClass(Class<?> nextClass) {
        showTipWithListener(null, nextClass, null);
    }

    /**
     * With no nextClass the activity just finishes; otherwise nextClass is started first.
     */
    public void goNext() {
        if (nextClass == null) {
            getActivity().finish();
        } else {
            startActivity(new Intent(getActivity(), nextClass));
            getActivity().finish();
        }
    }

    /**
     * Shared by the error-log button and the top button; handling branches on the clicked view's
     * id.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.xz:
                    // The top label doubles as state: while it reads the sign label, a tap opens
                    // the PDF for signing instead of moving on.
                    if (tv_top.getText().toString().equals(getString(R.string.tip_go_sign))) {
                        ESignManager.getInstance().openPdfWithPermission(BaseTipFragment.this, businessType);

                    } else if (tipInfo.getResultCode() == 0) {
                        if (confirmListener == null) {
                            goNext();
                        } else {
                            confirmListener.onConfirm();
                        }

                    } else {
                        // A failed result asks for confirmation before leaving; dialog index 0 is
                        // taken as yes.
                        if (confirmListener == null) {
                            getDialogManager().setMessage("确定结束当前业务办理？").setItemListener(i -> {
                                getDialogManager().dismiss();
                                if (i == 0) {
                                    goNext();
                                }
                            }).show();
                        } else {
                            confirmListener.onConfirm();
                        }
                    }
                    break;

                case R.id.xy:

                    new ErrorReportDialog().report((AppActivity) getActivity(), tipInfo.getErrorLog());

                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 7100 is handled; a null result or an isSucceed of "0" counts as
        // failure and skips saving.
        if (requestCode == 7100) {
            if (data == null || "0".equals(data.getStringExtra("isSucceed"))) {
                if (resultListener != null) {
                    resultListener.onResult(false);
                } else if (confirmListener == null) {
                    goNext();
                } else {
                    confirmListener.onConfirm();
                }
            } else {
                // Needs the businessType stored by showTipWithListener.
                Map<String, String> extras = businessType.getExtras(data.getStringExtra("businessId"), data.getStringExtra("isSucceed"));
                // An identity confirmation goes through saveRealName; every other business type
                // goes through saveElectric.
                if (businessType instanceof IdentityConfirmSign) {


                    ESignManager.getInstance().saveRealName((AppActivity) getActivity(), extras, result -> {
                        // After saving, completion goes to resultListener with true if it is set,
                        // else to goNext when there is no confirmListener, else to
                        // confirmListener.
                        if (resultListener != null) {
                            resultListener.onResult(true);
                        } else if (confirmListener == null) {
                            goNext();
                        } else {
                            confirmListener.onConfirm();
                        }
                    });
                } else {
                    ESignManager.getInstance().saveElectric((AppActivity) getActivity(), extras, result -> {
                        if (resultListener != null) {
                            resultListener.onResult(true);
                        } else if (confirmListener == null) {
                            goNext();
                        } else {
                            confirmListener.onConfirm();
                        }
                    });
                }
            }
        }
    }

    /**
     * Receives whether signing succeeded; when set, it takes the place of goNext and
     * ConfirmListener after a signing result.
     */
    public interface ResultListener {
        void onResult(boolean resultState);
    }

    /**
     * When passed to showTipWithListener, it takes the place of goNext after a top-button tap or a
     * signing result that has no resultListener.
     */
    public interface ConfirmListener {
        void onConfirm();
    }
}
