/*
 * Hosts a PaintView in a dialog to capture a signature and hands the resulting bitmap to an
 * IPainter callback. Options such as background transparency, landscape mode and the callback are
 * put into the arguments bundle by the setters and read back in getExtraParams. onActivityCreated
 * sizes the window for the chosen mode, builds the PaintView inside tablet_view and passes it size
 * hints. The buttons clear the drawing, validate and deliver it, cancel, or ask the callback to
 * switch to landscape; dismissal calls back only in landscape mode.
 */
package com.evledex.dzfs.ui.view;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.evledex.dzfs.R;
import com.evledex.dzfs.common.utils.CommonUtil;
import com.taltavik.agent.android.instrumentation.EventTrace;

public class PainterDialog extends BaseDialogFragment {
    /**
     * No-op IPainter that is also Parcelable, so it can be stored in the arguments bundle; callers
     * override only the methods they need.
     */
    public static class CallbackAdapter implements IPainter, Parcelable {
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

        public CallbackAdapter() {
        }

        protected CallbackAdapter(Parcel in) {
        }

        public static final Creator<CallbackAdapter> CREATOR = new Creator<CallbackAdapter>() {
            @Override
            public CallbackAdapter createFromParcel(Parcel source) {
                return new CallbackAdapter(source);
            }

            @Override
            public CallbackAdapter[] newArray(int size) {
                return new CallbackAdapter[size];
            }
        };

        @Override
        public void onFinish(Bitmap bitmap) {
        }

        @Override
        public void change2Landscape() {
        }

        @Override
        public void onDismiss() {
        }
    }

    public interface IPainter {
        void change2Landscape();

        void onDismiss();

        void onFinish(Bitmap bitmap);
    }

    private static final String IS_TRANSPARENT = "isTransparent";
    private static final String CALLBACK = "callback";

    boolean isLandscape = false;
    private static final String IS_LANDSCAPE = "isLandscape";

    /**
     * Reuses existing arguments so the setters add keys to one bundle: setIsLandscape(true)
     * followed by setCallback(a) keeps both entries.
     */
    private Bundle buildBundle() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    @Override
    protected void getExtraParams() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Transparency defaults to true; only an explicit false switches the paint background
            // to white.
            boolean isTransparent = bundle.getBoolean(IS_TRANSPARENT, true);
            isLandscape = bundle.getBoolean(IS_LANDSCAPE, false);
            if (!isTransparent) {
                BACKGROUND_COLOR = Color.WHITE;
            }
            try {
                Parcelable parcelable = bundle.getParcelable(CALLBACK);
                // Only a CallbackAdapter is accepted as the callback; other Parcelable types are
                // ignored and iPainter stays as it was.
                if (parcelable != null && parcelable instanceof CallbackAdapter) {
                    iPainter = (CallbackAdapter) parcelable;
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    @Override
    protected void initComponents(View view) {
        Button clear = (Button) view.findViewById(R.id.tablet_clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                isSign = false;
                mView.clear();
            }
        });

        Button ok = (Button) view.findViewById(R.id.tablet_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // With no finished stroke the first message is shown; with fewer than two strokes
                // at or above the squareness threshold the second is shown; either way the drawing
                // is cleared and the dialog stays open.
                if (!mView.isSing()) {
                    Toast.makeText(v.getContext(), "请在空白位上签名.", Toast.LENGTH_SHORT).show();
                    mView.clear();
                } else if (!mView.isSingValid()) {
                    Toast.makeText(v.getContext(), "签名无效，请重签", Toast.LENGTH_SHORT).show();
                    mView.clear();
                } else {
                    // The dialog is dismissed before the bitmap is handed over. Exceptions from
                    // the callback are caught and passed to ThrowableExtension.printStackTrace.
                    dismiss();
                    if (iPainter != null) {
                        try {
                            iPainter.onFinish(mView.getCachebBitmap());
                        } catch (Exception e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }
                }
            }
        });

        Button cancel = (Button) view.findViewById(R.id.tablet_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                isSign = false;
                dismiss();
            }
        });

        ImageButton iv = (ImageButton) view.findViewById(R.id.ivbP2L);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // Rotation is left entirely to the callback; the dialog itself does nothing here.
                if (iPainter != null) {
                    iPainter.change2Landscape();
                }
            }
        });
        if (isLandscape) {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            iv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        Window window = getDialog().getWindow();
        lp = window.getAttributes();
        // Example on a 1920x1080 landscape screen: window 1824x1026, centred and dimmed by half; a
        // 1080x1920 portrait screen gives height 1152 at the bottom with no dim.
        if (isLandscape) {
            lp.height = (int) (dm.heightPixels * 0.95f);
            lp.width = (int) (dm.widthPixels * 0.95f);
            lp.gravity = Gravity.CENTER;
            lp.dimAmount = 0.5f;
        } else {
            // 设置Window的高度和宽度，即显示区域的高度和宽度
            lp.height = (int) (dm.heightPixels * 0.6);
            // Portrait width is the screen width minus the value CommonUtil.dip2px returns for
            // 4.0f.
            lp.width = dm.widthPixels - CommonUtil.dip2px(getContext(), 4.0f);
            lp.gravity = Gravity.BOTTOM;
            lp.dimAmount = 0.0f;
        }
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The PaintView is created here, after onCreateView has stored mContentView, since it is
        // added to tablet_view inside that content view.
        mView = new PaintView(getContext());
        FrameLayout tablet_view = (FrameLayout) getContentView().findViewById(R.id.tablet_view);
        tablet_view.addView(mView);
        mView.requestFocus();

        mView.setBackgroundColor(BACKGROUND_COLOR);
        mView.setWidth(lp.width);
        // Height hint is 80 percent of the window height: 1152 in portrait gives 921 after
        // truncation.
        mView.setHeight((int) (lp.height * .80));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != savedInstanceState) {
            // Saved state, when present, supplies the callback, cast to IPainter; a missing entry
            // leaves iPainter null.
            iPainter = (IPainter) savedInstanceState.getParcelable(CALLBACK);
        }
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContentView = inflater.inflate(R.layout.painter, container, false);
        return mContentView;
    }

    /**
     * @param transparent 背景是否透明
     */
    public void setBackgroundColorTransparent(boolean transparent) {
        // Like the other setters, this only has an effect if it is called before getExtraParams
        // reads the arguments.
        Bundle bundle = buildBundle();
        bundle.putBoolean(IS_TRANSPARENT, transparent);
        setArguments(bundle);
    }

    public void setCallback(CallbackAdapter adapter) {
        Bundle bundle = buildBundle();
        bundle.putParcelable(CALLBACK, adapter);
        setArguments(bundle);
    }

    /**
     * 手机转横屏的特殊处理
     */
    public void setIsLandscape(boolean isLandscape) {
        Bundle bundle = buildBundle();
        bundle.putBoolean(IS_LANDSCAPE, isLandscape);
        setArguments(bundle);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Portrait dialogs never notify onDismiss, so callers relying on it must set landscape
        // mode.
        if (iPainter != null && isLandscape) {
            iPainter.onDismiss();
        }
    }

    /**
     * Kept from onActivityCreated so its final width and height can be passed to the PaintView.
     */
    WindowManager.LayoutParams lp;
    PaintView mView;
    int mColorIndex;
    IPainter iPainter;
    /**
     * Transparent unless getExtraParams switches it to white; handed to the PaintView in
     * onActivityCreated.
     */
    private int BACKGROUND_COLOR = Color.TRANSPARENT;
    private int BRUSH_COLOR = Color.BLACK;
    private boolean isSign = false;
}
