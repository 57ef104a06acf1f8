/*
 * Shows the current card-reading mode as a right-aligned white column: mode icon, mode label, a
 * short rule and a tappable switch row. Tapping the row passes the choice to Sdk.chooseReadWay
 * with this view's context. The constructor ends by calling setReadWay with Sdk.getReaderType(),
 * so the label and icon match the current mode, and callers can call setReadWay again when the
 * mode changes.
 */
package app.idcard.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnovia.cm10085.Sdk;
import com.taltavik.agent.android.instrumentation.EventTrace;
import util.DrawableFactory;

public final class ReadWaySwitch extends LinearLayout{
    private Context context;
    private TextView label;
    private ImageView icon;

    public ReadWaySwitch(Context context) {
        super(context);
        this.context = context;

        setOrientation(VERTICAL);
        setGravity(Gravity.RIGHT);
        setBackgroundColor(Color.WHITE);

        icon = new ImageView(this.context);
        // This selector is only the starting image, because setReadWay at the end of the
        // constructor replaces it, along with the label text set below.
        icon.setImageDrawable(DrawableFactory.createSelectorFromAssets(this.context, "cmcc/ic_nfc_nor.png", "cmcc/ic_nfc_pre.png", null));

        label = new TextView(this.context);
        label.setTextSize(20);
        label.setTextColor(0xff4a5562);
        label.setText("手机NFC读取");

        View hrx = new ImageView(this.context);
        hrx.setBackgroundColor(Color.parseColor("#4a5562"));

        ImageView hint = new ImageView(this.context);
        hint.setImageDrawable(DrawableFactory.createSelectorFromAssets(this.context, "cmcc/ic_indicator_grey.png", "cmcc/ic_indicator_blue.png", null));
        TextView ts = new TextView(this.context);
        ts.setTextSize(14);
        ts.setTextColor(DrawableFactory.createColorStateList(0xff00b2ca));
        ts.setText("切换读取方式");

        LayoutParams lp = new LayoutParams(dpToPx(90), dpToPx(90));
        lp.setMargins(0, dpToPx(30), dpToPx(5), 0);
        addView(icon, lp);

        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, dpToPx(8), dpToPx(8), 0);
        addView(label, lp);

        // A 32dp by 1dp view with a solid background serves as a short divider between the label
        // and the switch row.
        lp = new LayoutParams(dpToPx(32), dpToPx(1));
        lp.setMargins(0, dpToPx(13), dpToPx(3), 0);
        addView(hrx, lp);

        LinearLayout hintContainer = new LinearLayout(this.context);
        hintContainer.setOrientation(HORIZONTAL);
        hintContainer.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        hintContainer.addView(hint, new LinearLayout.LayoutParams(dpToPx(5), dpToPx(10)));
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(dpToPx(8), 0, dpToPx(5), 0);
        hintContainer.addView(ts, lp);

        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, dpToPx(13), dpToPx(3), 0);
        addView(hintContainer, lp);

        // The click listener sits on the whole row, so both the indicator and the text respond to
        // a tap.
        hintContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                Sdk.chooseReadWay(ReadWaySwitch.this.context);
            }
        });

        setReadWay(Sdk.getReaderType());
    }

    /**
     * 0 maps to NFC and 1 to Bluetooth. Every other value, for example 2 or -1, falls through to
     * the OTG label and icon.
     */
    public void setReadWay(int readWay) {
        if(readWay == 0) {
            label.setText("手机NFC读取");
            icon.setImageDrawable(DrawableFactory.loadDrawableFromAssets(context, "cmcc/ic_nfc.png"));
        } else if(readWay == 1) {
            label.setText("蓝牙连接读头");
            icon.setImageDrawable(DrawableFactory.loadDrawableFromAssets(context, "cmcc/ic_bt.png"));
        } else {
            label.setText("OTG连接读头");
            icon.setImageDrawable(DrawableFactory.loadDrawableFromAssets(context, "cmcc/ic_otg.png"));
        }
    }

    private int dpToPx(int i) {
        return DrawableFactory.dpToPx(i, getContext());
    }
}
