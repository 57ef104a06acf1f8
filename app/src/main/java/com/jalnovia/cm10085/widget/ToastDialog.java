/*
 * Shows a small dialog built on a LoadingView layout. Builder collects message, button, type and
 * cancelability into a Params object. create() adds a default confirm button for single and double
 * types and then builds the dialog. The constructor picks the window background by type, onCreate
 * sizes the window and shows or hides the icon, text and button, and onClick hands the button
 * press to the positive listener or dismisses.
 */
package com.jalnovia.cm10085.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import app.ui.loading.LoadingView;

import com.jalnovia.cm10085.Sdk;
import com.taltavik.agent.android.instrumentation.EventTrace;

import util.DrawableFactory;

public final class ToastDialog extends Dialog implements android.view.View.OnClickListener
{
    public static final class Builder
    {

        public final Builder setUncancelable()
        {
            params.cancelable = false;
            return this;
        }

        public final Builder setMessage(CharSequence message)
        {
            params.message = message;
            return this;
        }

        /**
         * Type starts at 0, which matches no ButtonType constant. Without setType, no default
         * button is added, the rounded background is used, and the dialog takes the fixed-size
         * layout.
         */
        public final ToastDialog create()
        {
            // single and double types always get a confirm button that closes the dialog
            if ((params.type == ButtonType.typeSingle || params.type == ButtonType.typeDouble) && TextUtils.isEmpty(params.positiveText))
            {
                // The default listener only dismisses the dialog it receives.
                params.positiveText = "\u786E  \u5B9A";
                params.positiveListener = new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public final void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }

                };
            }
            return new ToastDialog(context, params);
        }

        /**
         * The listener is called by onClick with this dialog and which set to 0. It must dismiss
         * the dialog itself if closing is wanted.
         */
        public final Builder setPositiveButton(CharSequence text, android.content.DialogInterface.OnClickListener listener)
        {
            params.positiveText = text;
            params.positiveListener = listener;
            return this;
        }

        public final Builder setType(int type)
        {
            params.type = type;
            return this;
        }

        Context context;
        Params params;

        public Builder(Context context)
        {
            this.context = context;
            params = new Params();
        }
    }

    /**
     * The static block sets full, single and double to 1, 2 and 3 and keeps them in that order in
     * allTypes.
     */
    public static final class ButtonType
    {

        private static final int allTypes[];
        public static final int typeDouble;
        public static final int typeFull;
        public static final int typeSingle;

        static 
        {
            int types[] = new int[3];
            types[0] = (typeFull = 1);
            types[1] = (typeSingle = 2);
            types[2] = (typeDouble = 3);
            allTypes = types;
        }

        protected ButtonType()
        {
        }
    }

    static final class Params
    {

        boolean cancelable;
        /**
         * 0 means no top drawable when onCreate applies it beside the message.
         */
        int icon;
        CharSequence message;
        android.content.DialogInterface.OnClickListener positiveListener;
        CharSequence positiveText;
        int type;
    }


    final Params params;

    ToastDialog(Context context, Params params)
    {
        super(context);
        // Full type uses the nine-patch toast frame. Every other type gets a white shape whose
        // eight values give x and y radii of 5 for each of the four corners.
        if (params.type == ButtonType.typeFull)
            getWindow().setBackgroundDrawable(DrawableFactory.loadNinePatch(getContext(), "cmcc/toast_frame.9.png"));
        else
            getWindow().setBackgroundDrawable(DrawableFactory.createRoundedShape("#FFFFFF", new float[] {
                5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F, 5.0F
            }));
        this.params = params;
        // One flag controls both the back key and taps outside the window.
        setCancelable(params.cancelable);
        setCanceledOnTouchOutside(params.cancelable);
    }

    @Override
    public final void onClick(final View v)
    {
        // The click is reported to the event tracer before any listener runs.
        EventTrace.onClickEvent(v);
        if (params.positiveListener != null)
            params.positiveListener.onClick(this, 0);
        else
            dismiss();
    }

    @Override
    protected final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Window features are requested before setContentView, which Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_PROGRESS);
        setContentView(new LoadingView(getContext()));
        android.view.WindowManager.LayoutParams attributes = getWindow().getAttributes();
        Button button = (Button)findViewById(LoadingView.buttonId);
        View view = findViewById(LoadingView.iconId);
        TextView messageView = (TextView)findViewById(LoadingView.textId);
        if (params.type == ButtonType.typeFull)
        {
            attributes.gravity = Gravity.CENTER;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Example with a 1080×1920 px screen at density 3: 1080 minus 480 gives 600, and the
            // 750 px minimum then raises the width to 750.
            attributes.width = Math.min(Sdk.getScreenWidth(), Sdk.getScreenHeight()) - DrawableFactory.dpToPx(160F, getContext());
            attributes.width = Math.max(attributes.width, DrawableFactory.dpToPx(250F, getContext()));
            view.setVisibility(View.VISIBLE);
            messageView.setTextColor(Color.WHITE);
            messageView.setTextSize(15F);
        } else
        {
            // A fixed 260×130 dp window. The text gets weight 1 and height 0, so it fills the
            // space left beside the button.
            attributes.width = DrawableFactory.dpToPx(260F, getContext());
            attributes.height = DrawableFactory.dpToPx(130F, getContext());
            view.setVisibility(View.GONE);
            android.widget.LinearLayout.LayoutParams textParams = (android.widget.LinearLayout.LayoutParams)messageView.getLayoutParams();
            messageView.setGravity(Gravity.CENTER);
            textParams.weight = 1.0F;
            textParams.height = 0;
        }
        getWindow().setAttributes(attributes);
        // An empty or null message hides the text view, and the icon is then not applied either.
        if (TextUtils.isEmpty(params.message))
        {
            messageView.setVisibility(View.GONE);
        } else
        {
            messageView.setText(params.message);
            messageView.setCompoundDrawablesWithIntrinsicBounds(0, params.icon, 0, 0);
        }
        // With no button text the button is hidden, for example a full-type dialog built without
        // setPositiveButton.
        if (TextUtils.isEmpty(params.positiveText))
        {
            button.setVisibility(View.GONE);
            return;
        } else
        {
            button.setText(params.positiveText);
            button.setOnClickListener(this);
            return;
        }
    }
}
