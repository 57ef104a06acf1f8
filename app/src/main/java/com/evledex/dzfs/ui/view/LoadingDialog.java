/*
 * Shows a modal loading dialog with a message, configured through setters that store values in the
 * fragment's arguments bundle. onCreate is the only place that bundle is read, so the setters only
 * take effect if called before it runs; onActivityCreated then applies the cancel flags and window
 * styling to the live dialog. While the view exists the fragment is registered on the default
 * EventBus, and each MessageModel event replaces the shown text. Dismissal is forwarded to the
 * host activity when it implements DialogInterface.OnDismissListener.
 */
package com.evledex.dzfs.ui.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.MyDialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evledex.dzfs.R;
import com.evledex.dzfs.entity.MessageModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoadingDialog extends MyDialogFragment {
    private String message;
    private TextView tvMessage;
    /**
     * Both flags default to false, so the dialog can be closed neither by Back nor by an outside
     * tap unless the arguments say otherwise.
     */
    private boolean mCancelable = false;
    private boolean mCanceledOnTouchOutside = false;
    private View messageLayout;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog() can be null when the fragment is not shown as a dialog, hence the guard
        // before touching the window.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            dialog.setCancelable(mCancelable);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Dims what lies behind the dialog to 30 percent, while the transparent background
            // keeps only the layout's own content visible.
            lp.dimAmount = 0.3f;
            window.setAttributes(lp);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        Bundle bundle = getArguments();
        if (bundle != null) {
            message = bundle.getString("msg");
            mCancelable = bundle.getBoolean("cancel", false);
            mCanceledOnTouchOutside = bundle.getBoolean("canceledOnTouchOutside", false);
        }
        // A missing or empty "msg" argument falls back to the dk_processing string.
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.dk_processing);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration happens once per view creation and is paired with the unregister in
        // onDestroyView, so events only arrive while the views exist.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.loading_dialog, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Any exception from unregistering is swallowed so view teardown always completes.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        FragmentActivity activity = getActivity();
        // Lets the host activity react to the dismissal without holding a reference to this
        // fragment.
        if (activity != null && activity instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
        }
    }

    /**
     * MAIN_ORDERED delivers on the main thread through the queue, so the views below are touched
     * on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(MessageModel messageModel) {
        try {
            // Visibility is decided from the stored message field, while the text comes from the
            // event; exceptions, such as views not yet bound, are ignored.
            if (TextUtils.isEmpty(message)) {
                messageLayout.setVisibility(View.GONE);
            } else {
                messageLayout.setVisibility(View.VISIBLE);
            }
            tvMessage.setText(messageModel.getMsg());
        } catch (Exception e) {
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvMessage = (TextView) view.findViewById(R.id.tvMessage);
        tvMessage.setText(message);
        messageLayout = view.findViewById(R.id.flMessageLayout);
        if (TextUtils.isEmpty(message)) {
            messageLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // Does not call the superclass; the flag is kept in the arguments and applied to the
        // Dialog in onActivityCreated.
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putBoolean("cancel", cancelable);
        setArguments(bundle);
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putBoolean("canceledOnTouchOutside", canceledOnTouchOutside);
        setArguments(bundle);
    }

    /**
     * The value is stored and displayed as literal text under the "msg" key.
     */
    public void setMessage(String messageID) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("msg", messageID);
        setArguments(bundle);
    }
}
