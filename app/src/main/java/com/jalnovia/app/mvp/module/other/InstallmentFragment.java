/*
 * Shows how to apply for an installment payment code. initViews fills three text views with spans:
 * the email address and the hotline are colored, and the online-apply phrase becomes an icon that
 * calls openOrderUrl with code 6 when tapped. Taps reach that span through
 * ClickableMovementMethod, which maps the touch point to a character offset and fires the span
 * found there. ClickableImageSpan draws its bitmap itself, using a text paint scaled from a size
 * in sp, and PlainImageSpan is the concrete form used here.
 */
package com.jalnovia.app.mvp.module.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.UpdateAppearance;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.GetOrdersUrlGsonBean;
import com.jalnovia.app.mvp.presenter.digitalhome.OrderUrlContract;
import com.jalnovia.app.mvp.presenter.digitalhome.OrderUrlPresenter;
import com.taltavik.agent.android.instrumentation.EventTrace;

public class InstallmentFragment extends MvpBaseFragment implements OrderUrlContract.OrderUrlView {

    @BindView(R.id.adw)
    TextView textView1;

    @BindView(R.id.adx)
    TextView textView2;

    @BindView(R.id.ady)
    TextView textView3;

    @BindView(R.id.adz)
    TextView textView4;

    @Override
    protected int getLayoutId() {
        return R.layout.h2;
    }

    @Override
    public ActivityPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Builds the presenter used by the clickable span; the host activity must be an AppActivity.
     */
    public OrderUrlPresenter buildPresenter() {
        return new OrderUrlPresenter((AppActivity) getActivity(), this);
    }

    @Override
    public void showOrderUrl(int requestCode, GetOrdersUrlGsonBean bean) {

    }

    @Override
    public void initViews() {

        String email = "apply@installment.example";
        String emailText = "如需申请[中国银联]分期支付收款码，可邮件发送申请需求到：" + email;
        textView2.setText(createColoredText(emailText, email, R.color.af));

        String hotline = "13800000000";
        String hotlineText = "或拨打申请热线：" + hotline;
        textView3.setText(createColoredText(hotlineText, hotline, R.color.af));

        String clickText = "在线申请";
        String text = "或点击 " + clickText + " ，我们将为您生成专享分期支付收款二维码。";
        // The phrase is covered by both an image span and a click span, so its letters are
        // replaced by the icon on screen.
        textView4.setText(createClickableText(text, clickText, R.drawable.y3));
        // Spans only get touches through a movement method, and this one also handles image spans.
        textView4.setMovementMethod(ClickableMovementMethod.getInstance());
    }

    /**
     * @param text 原文本
     * @param color 变色的文字
     */
    public SpannableStringBuilder createColoredText(String text, String color, int colorID) {

        // Only the first occurrence is colored, and text that lacks it comes back with no span.
        // Example: text "ab12" with color "12" gives start 2 and end 4. An empty color string is
        // found at index 0 and yields a zero-length span.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (text.contains(color)) {

            int start = text.indexOf(color);

            int end = start + color.length();

            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(colorID));
            // EXCLUSIVE_INCLUSIVE also colors any text inserted later right after the match.
            builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return builder;

    }

    /**
     * @param text 原文本
     * @param color 显示图标并可点击的文字
     */
    public SpannableStringBuilder createClickableText(String text, String color, int icon) {

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (text.contains(color)) {

            final int start = text.indexOf(color);

            final int end = start + color.length();



            Drawable drawable = getResources().getDrawable(icon);
            // ImageSpan sizes itself from the drawable's bounds, so they are set here to the
            // intrinsic size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // 25 is a size in sp that ClickableImageSpan converts to pixels when drawing; the
            // drawable must be a BitmapDrawable because draw casts it.
            PlainImageSpan imageSpan = new PlainImageSpan(getActivity(), 25, drawable, ImageSpan.ALIGN_BASELINE);
            builder.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // A tap calls openOrderUrl with code 6 and the installment title, which relies on
            // presenter already existing through createPresenter.
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    EventTrace.onClickEvent(widget);
                    ((OrderUrlPresenter) presenter).openOrderUrl(6, getString(R.string.mj));
                }
            };
            builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return builder;

    }




    public static class ClickableMovementMethod extends LinkMovementMethod {
        /**
         * One shared instance, created on the first getInstance call and reused by every caller
         * after that.
         */
        private static ClickableMovementMethod instance;

        public static ClickableMovementMethod getInstance() {
            if (instance == null) {
                instance = new ClickableMovementMethod();
            }
            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            // Only DOWN and UP are handled; every other action returns false without reaching
            // LinkMovementMethod.
            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts view coordinates into layout coordinates by removing padding and adding
                // scroll. Example: a touch at x 60 with 10 px total left padding and no scroll
                // gives layout x 50.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // Spans are looked up at the one character offset under the finger. ClickableSpan
                // is checked before ClickableImageSpan, so where both cover a character, as in
                // createClickableText, the ClickableSpan's onClick runs and onSpanClick does not.
                final ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
                final ClickableImageSpan[] imageSpans = buffer.getSpans(off, off, ClickableImageSpan.class);

                if (links.length != 0) {
                    // DOWN only selects the span's range; the click itself fires on UP.
                    if (action == MotionEvent.ACTION_UP) {
                        links[0].onClick(widget);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(buffer,
                                buffer.getSpanStart(links[0]),
                                buffer.getSpanEnd(links[0]));
                    }
                    return true;
                } else if (imageSpans.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        imageSpans[0].onSpanClick(widget);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(buffer,
                                buffer.getSpanStart(imageSpans[0]),
                                buffer.getSpanEnd(imageSpans[0]));
                    }
                    return true;
                } else {
                    // Touches outside any span clear the selection and are left unconsumed.
                    Selection.removeSelection(buffer);
                    return false;
                }
            }
            return false;
        }
    }

    /**
     * A non-static inner class, so each instance keeps a reference to the fragment; subclasses
     * supply onSpanClick, which ClickableMovementMethod calls on UP.
     */
    public abstract class ClickableImageSpan extends ImageSpan implements UpdateAppearance {

        private Drawable drawable;
        private int textSize;
        private Context context;

        public ClickableImageSpan(Context context, int textSize, Drawable drawable, int alignment) {
            super(drawable, alignment);
            this.drawable = drawable;
            this.textSize = textSize;
            this.context = context;
        }


        private TextPaint createTextPaint(Paint paint) {
            TextPaint textPaint = new TextPaint(paint);
            // Example: a textSize of 25 with scaledDensity 2.0 gives 50.5 px.
            float size = textSize * context.getResources().getDisplayMetrics().scaledDensity + 0.5f;
            textPaint.setTextSize(size);
            return textPaint;

        }

        public abstract void onSpanClick(View widget);

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

            Paint tempPaint = createTextPaint(paint);

            Paint.FontMetricsInt fm = tempPaint.getFontMetricsInt();
            // Throws ClassCastException unless the drawable is a BitmapDrawable.
            Bitmap b = ((BitmapDrawable) drawable).getBitmap();

            // The expression reduces to minus half of (descent + ascent), whatever the baseline y.
            // Example: y 100, descent 10 and ascent -40 give (100+10+100-40)/2 = 85, so transY is
            // 15.
            int transY = y - (y + fm.descent + y + fm.ascent) / 2;

            // The bitmap is drawn at its own pixel size, not at the drawable's bounds.
            canvas.drawBitmap(b, x, transY, tempPaint);
        }
    }

    public class PlainImageSpan extends ClickableImageSpan {

        public PlainImageSpan(Context context, int textSize, Drawable drawable, int alignment) {
            super(context, textSize, drawable, alignment);
        }

        @Override
        public void onSpanClick(View widget) {

        }
    }
}
