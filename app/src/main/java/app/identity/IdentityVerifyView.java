/*
 * Builds, entirely in code, a fixed screen of identity card fields. At the top is a gradient
 * header holding a title bar and a block with a photo, number and name. Below it, a scrolling
 * column holds three white cards, each with a coloured left edge, and a submit button is pinned to
 * the bottom. The constructor assembles the tree from getters that create their view once and
 * cache it in a field, so repeated calls such as the two getTitleBar calls return the same
 * instance. Layout rules link siblings through ids assigned inside those getters or from the
 * public static ids.
 */
package app.identity;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import util.DrawableFactory;

/**
 * @classname：IdentityVerifyView
 * @describe 身份证验证页面
 */
public final class IdentityVerifyView extends RelativeLayout {
    /**
     * Each id is drawn once from DrawableFactory.nextRequestCode() when the class is initialized,
     * so every instance shares the same values; being public and static, they let other classes
     * reach these field views through findViewById on this view.
     */
    public static final int photoViewId = DrawableFactory.nextRequestCode();
    public static final int idNumberViewId = DrawableFactory.nextRequestCode();
    public static final int nameViewId = DrawableFactory.nextRequestCode();
    public static final int genderViewId = DrawableFactory.nextRequestCode();
    public static final int ethnicViewId = DrawableFactory.nextRequestCode();
    public static final int birthViewId = DrawableFactory.nextRequestCode();
    public static final int addressViewId = DrawableFactory.nextRequestCode();
    public static final int agencyViewId = DrawableFactory.nextRequestCode();
    public static final int validityViewId = DrawableFactory.nextRequestCode();
    public static final int dnViewId = DrawableFactory.nextRequestCode();
    /**
     * The constructor uses this id in the scroll view's ABOVE rule before the button is added;
     * RelativeLayout resolves rules by id when it measures, so the order of the addView calls does
     * not matter.
     */
    public static final int submitButtonId = DrawableFactory.nextRequestCode();

    /**
     * Cached sections: the header block, the gender/ethnicity/birth/address card, the
     * agency/validity card and the DN card.
     */
    private RelativeLayout panel1, panel2, panel3, panel4;
    private TitleBar titleBar;
    private Button submitButton;

    /**
     * Builds three regions in order: header container, scroll view, submit button. The scroll view
     * is bounded by BELOW the container and ABOVE the button, so it gets only the height left
     * between them.
     */
    public IdentityVerifyView(Activity context) {
        super(context);
        RelativeLayout container = new RelativeLayout(getContext());
        // The container needs an id because the scroll view is positioned BELOW it.
        container.setId(DrawableFactory.nextRequestCode());
        // addView with a width and height creates default RelativeLayout params, so the 48dp bar
        // sits at the container's top left.
        container.addView(getTitleBar(), LayoutParams.MATCH_PARENT, DrawableFactory.dpToPx(48.0F, getContext()));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DrawableFactory.dpToPx(148.0F, getContext()));
        // getTitleBar returns the cached bar whose id it already set, so this rule points at the
        // bar just added; the header is therefore 48 + 148 = 196dp tall.
        layoutParams.addRule(RelativeLayout.BELOW, getTitleBar().getId());
        container.addView(getPanel1(), layoutParams);
        addView(container);
        // The gradient goes on the container rather than the bar, so it spans both the title bar
        // and panel1.
        DrawableFactory.setViewBackground(container, DrawableFactory.createBlueGradient());

        ScrollView scrollView = new ScrollView(getContext());
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setHorizontalScrollBarEnabled(false);
        // Padding on the top and sides only, so the scrolling content ends flush against the top
        // of the submit button.
        scrollView.setPadding(dp(10), dp(10), dp(10), 0);
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.BELOW, container.getId());
        layoutParams.addRule(RelativeLayout.ABOVE, submitButtonId);
        addView(scrollView, layoutParams);

        LinearLayout mainView = new LinearLayout(getContext());
        mainView.setOrientation(LinearLayout.VERTICAL);
        // A ScrollView takes a single direct child, so every card goes into this vertical
        // LinearLayout.
        scrollView.addView(mainView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The first card gets no top margin; the scroll view's 10dp top padding already spaces it
        // from the header.
        mainView.addView(getPanel2(), linearLayoutParams);
        // Panels 3 and 4 share this one params object, each getting a 10dp gap above it.
        linearLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        linearLayoutParams.topMargin = dp(10);
        mainView.addView(getPanel3(), linearLayoutParams);
        mainView.addView(getPanel4(), linearLayoutParams);

        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp(50));
        // Pinned to the bottom at 50dp; it is added last, after the scroll view already refers to
        // its id.
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(getSubmitButton(), layoutParams);

        setBackgroundColor(Color.parseColor("#f8f8f8"));
        // The bar is already attached, so setting the title here updates the visible header.
        getTitleBar().setTitle("身份证信息");
    }

    private int dp(int value) {
        return DrawableFactory.dpToPx(value, getContext());
    }

    /**
     * Built once: a 100x120dp photo centred on the left, then two 60dp blocks to its right. The
     * number block is aligned to the photo's top and the name block is stacked below it, so
     * together they fill 120dp, the photo's height.
     */
    private RelativeLayout getPanel1() {
        if (panel1 == null) {
            panel1 = new RelativeLayout(getContext());
            panel1.setId(DrawableFactory.nextRequestCode());
            // Horizontal padding only; inside the 148dp height the centred 120dp photo leaves (148
            // - 120) / 2 = 14dp above and below.
            panel1.setPadding(DrawableFactory.dpToPx(12.0F, getContext()), 0, DrawableFactory.dpToPx(12.0F, getContext()), 0);
            ImageView imageView = new ImageView(getContext());
            imageView.setId(photoViewId);
            LayoutParams layoutParams = new LayoutParams(dp(100), dp(120));
            // 16dp gap between the photo and the text blocks on its right.
            layoutParams.rightMargin = dp(16);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            panel1.addView(imageView, layoutParams);

            RelativeLayout layout = new RelativeLayout(getContext());
            // The block needs an id because the name block is placed BELOW it.
            layout.setId(DrawableFactory.nextRequestCode());
            layout.setGravity(Gravity.CENTER_VERTICAL);

            TextView label = new TextView(getContext());
            // Given an id so the value can be placed BELOW it.
            label.setId(DrawableFactory.nextRequestCode());
            label.setText("公民身份证号码");
            label.setTextSize(13);
            label.setTextColor(Color.WHITE);
            layout.addView(label);

            TextView value = new TextView(getContext());
            value.setId(idNumberViewId);
            value.setTextSize(18);
            value.setText("411222 1999 09** ****");
            value.setTextColor(Color.WHITE);
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.RIGHT_OF, photoViewId);
            // The value goes under its label with a 10dp top margin.
            layoutParams.addRule(RelativeLayout.BELOW, label.getId());
            layoutParams.setMargins(0, dp(10), 0, 0);
            layout.addView(value, layoutParams);

            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp(60));
            layoutParams.addRule(RelativeLayout.RIGHT_OF, photoViewId);
            // ALIGN_TOP lines this block up with the photo's top edge, and MATCH_PARENT width
            // after RIGHT_OF fills the rest of the row up to panel1's right padding.
            layoutParams.addRule(RelativeLayout.ALIGN_TOP, photoViewId);
            panel1.addView(layout, layoutParams);

            // Same label-over-value layout as the number block; it gets no id because nothing is
            // positioned relative to it.
            RelativeLayout nameLayout = new RelativeLayout(getContext());
            nameLayout.setGravity(Gravity.CENTER_VERTICAL);

            label = new TextView(getContext());
            label.setId(DrawableFactory.nextRequestCode());
            label.setText("姓名");
            label.setTextSize(13);
            label.setTextColor(Color.WHITE);
            nameLayout.addView(label);

            value = new TextView(getContext());
            value.setId(nameViewId);
            value.setTextSize(18);
            value.setText("习近平");
            value.setTextColor(Color.WHITE);
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.RIGHT_OF, photoViewId);
            layoutParams.addRule(RelativeLayout.BELOW, label.getId());
            layoutParams.setMargins(0, dp(10), 0, 0);
            nameLayout.addView(value, layoutParams);

            // placed below the id number block
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp(60));
            layoutParams.addRule(RelativeLayout.RIGHT_OF, photoViewId);
            // Stacks the name block directly under the 60dp number block, so it covers the lower
            // 60dp of the photo's height.
            layoutParams.addRule(RelativeLayout.BELOW, layout.getId());
            panel1.addView(nameLayout, layoutParams);
        }
        return panel1;
    }

    /**
     * Builds the first card. The panel's orange background shows only as a 2dp strip on the left,
     * because the white column is offset by a 2dp left margin and wraps its rows. The rows are
     * 40dp (gender and ethnicity), 40dp (birth) and 60dp (address).
     */
    private RelativeLayout getPanel2() {
        if (panel2 == null) {
            panel2 = new RelativeLayout(getContext());
            panel2.setId(DrawableFactory.nextRequestCode());
            panel2.setBackgroundColor(Color.parseColor("#ffb515"));
            LinearLayout layout = new LinearLayout(getContext());
            layout.setBackgroundColor(Color.WHITE);
            layout.setOrientation(LinearLayout.VERTICAL);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = dp(2);
            panel2.addView(layout, layoutParams);

            LinearLayout firstRow = new LinearLayout(getContext());
            // Default horizontal orientation, so the two halves added next sit side by side.
            layout.addView(firstRow, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));

            // gender and ethnicity share the first row in two equal halves
            LinearLayout secondRow = new LinearLayout(getContext());

            // This params object is added to both halves, then reassigned below for the labels and
            // values.
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            linearLayoutParams.weight = 1;
            secondRow.setOrientation(LinearLayout.HORIZONTAL);
            secondRow.setGravity(Gravity.CENTER_VERTICAL);
            firstRow.addView(secondRow, linearLayoutParams);

            LinearLayout thirdRow = new LinearLayout(getContext());
            thirdRow.setOrientation(LinearLayout.HORIZONTAL);
            thirdRow.setGravity(Gravity.CENTER_VERTICAL);
            firstRow.addView(thirdRow, linearLayoutParams);

            TextView label = new TextView(getContext());
            label.setText("性别");
            label.setTextSize(13);
            label.setTextColor(Color.parseColor("#4a5562"));
            // From here on, these params (12dp left margin, vertical centring) are shared by every
            // label and value in the first two rows, so each value also sits 12dp after its label.
            linearLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            linearLayoutParams.leftMargin = dp(12);
            linearLayoutParams.gravity = Gravity.CENTER_VERTICAL;
            secondRow.addView(label, linearLayoutParams);

            TextView value = new TextView(getContext());
            value.setId(genderViewId);
            value.setText("男");
            value.setTextSize(16);
            value.setTextColor(Color.parseColor("#4a5562"));
            secondRow.addView(value, linearLayoutParams);

            label = new TextView(getContext());
            label.setText("民族");
            label.setTextSize(13);
            label.setTextColor(Color.parseColor("#4a5562"));
            thirdRow.addView(label, linearLayoutParams);

            value = new TextView(getContext());
            value.setId(ethnicViewId);
            value.setText("汉");
            value.setTextSize(16);
            value.setTextColor(Color.parseColor("#4a5562"));
            thirdRow.addView(value, linearLayoutParams);

            LinearLayout birthRow = new LinearLayout(getContext());
            // The LinearLayout converts plain ViewGroup params into its own; the row keeps the
            // default gravity and relies on each child's CENTER_VERTICAL layout gravity.
            layout.addView(birthRow, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));

            label = new TextView(getContext());
            label.setText("生日");
            label.setTextSize(13);
            label.setTextColor(Color.parseColor("#4a5562"));
            birthRow.addView(label, linearLayoutParams);

            value = new TextView(getContext());
            value.setId(birthViewId);
            value.setText("1990-11-09");
            value.setTextSize(16);
            value.setTextColor(Color.parseColor("#4a5562"));
            birthRow.addView(value, linearLayoutParams);

            LinearLayout addressRow = new LinearLayout(getContext());
            addressRow.setGravity(Gravity.CENTER_VERTICAL);
            layout.addView(addressRow, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, dp(60)));
            // Rebuilt with the same 12dp margin and centring before the address row.
            linearLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            linearLayoutParams.leftMargin = dp(12);
            linearLayoutParams.gravity = Gravity.CENTER_VERTICAL;
            label = new TextView(getContext());
            label.setText("地址");
            label.setTextSize(13);
            label.setTextColor(Color.parseColor("#4a5562"));
            addressRow.addView(label, linearLayoutParams);

            value = new TextView(getContext());
            value.setId(addressViewId);
            value.setText("中华人民共和国中华人民共和国中华人民共和国中华人民共和国");
            value.setTextSize(16);
            // Adds 6px and multiplies each line's height by 1.1, spacing out wrapped address lines
            // inside the 60dp row.
            value.setLineSpacing(6, 1.1f);
            value.setTextColor(Color.parseColor("#4a5562"));
            addressRow.addView(value, linearLayoutParams);
        }
        return panel2;
    }

    /**
     * The second card uses the same coloured-edge construction as panel2, with a red-orange edge
     * and two 40dp rows for agency and validity.
     */
    private RelativeLayout getPanel3() {
        if (panel3 == null) {
            panel3 = new RelativeLayout(getContext());
            panel3.setId(DrawableFactory.nextRequestCode());
            panel3.setBackgroundColor(Color.parseColor("#ff6e0e"));
            LinearLayout layout = new LinearLayout(getContext());
            layout.setBackgroundColor(Color.WHITE);
            layout.setOrientation(LinearLayout.VERTICAL);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = dp(2);
            panel3.addView(layout, layoutParams);

            LinearLayout firstRow = new LinearLayout(getContext());
            firstRow.setOrientation(LinearLayout.HORIZONTAL);
            firstRow.setGravity(15);
            layout.addView(firstRow, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));

            TextView label = new TextView(getContext());
            label.setText("签证机关");
            label.setTextSize(13);
            label.setTextColor(Color.parseColor("#4a5562"));
            // One params object (12dp left margin, vertical centring) is shared by all four text
            // views in this card.
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            linearLayoutParams.leftMargin = dp(12);
            linearLayoutParams.gravity = Gravity.CENTER_VERTICAL;
            firstRow.addView(label, linearLayoutParams);

            TextView value = new TextView(getContext());
            value.setId(agencyViewId);
            value.setText("北京市朝阳公安局");
            value.setTextSize(16);
            value.setTextColor(Color.parseColor("#4a5562"));
            firstRow.addView(value, linearLayoutParams);

            LinearLayout secondRow = new LinearLayout(getContext());
            secondRow.setGravity(15);
            layout.addView(secondRow, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));

            label = new TextView(getContext());
            label.setText("有效日期");
            label.setTextSize(13);
            label.setTextColor(Color.parseColor("#4a5562"));
            secondRow.addView(label, linearLayoutParams);

            value = new TextView(getContext());
            value.setId(validityViewId);
            value.setText("2009.09.09-2019.09.09");
            value.setTextSize(16);
            value.setTextColor(Color.parseColor("#4a5562"));
            secondRow.addView(value, linearLayoutParams);
        }
        return panel3;
    }

    /**
     * The third card has a blue edge. Its white column is fixed at 60dp rather than wrapping, and
     * it vertically centres a single row holding the DN label and value.
     */
    private RelativeLayout getPanel4() {
        if (panel4 == null) {
            panel4 = new RelativeLayout(getContext());
            panel4.setId(DrawableFactory.nextRequestCode());
            panel4.setBackgroundColor(Color.parseColor("#2593ff"));
            LinearLayout layout = new LinearLayout(getContext());
            layout.setBackgroundColor(Color.WHITE);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp(60));
            layoutParams.leftMargin = dp(2);
            panel4.addView(layout, layoutParams);

            LinearLayout row = new LinearLayout(getContext());
            // 5dp top padding moves the row down inside the 60dp column.
            row.setPadding(0, dp(5), 0, 0);
            layout.addView(row);
            TextView label = new TextView(getContext());
            label.setText("DN码");
            label.setTextSize(13);
            label.setTextColor(Color.parseColor("#4a5562"));
            LinearLayout.LayoutParams linearLayoutParams =
                    new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            linearLayoutParams.leftMargin = dp(12);
            // Label and value share these params, so the value also starts 12dp after the label;
            // no gravity is set, so both align to the row's top.
            row.addView(label, linearLayoutParams);

            TextView value = new TextView(getContext());
            value.setId(dnViewId);
            value.setText("90 90 90 90 90 90 90 90 09 90 90 09 09 90 90 90 90 09");
            value.setTextSize(16);
            // 10dp right padding keeps wrapped text off the card's edge; line spacing adds 8px and
            // multiplies each line by 1.3.
            value.setPadding(0, 0, dp(10), 0);
            value.setLineSpacing(8, 1.3f);
            value.setTextColor(Color.parseColor("#4a5562"));
            row.addView(value, linearLayoutParams);
        }
        return panel4;
    }

    /**
     * Created once with the fixed submitButtonId, so the scroll view's ABOVE rule finds it.
     */
    private Button getSubmitButton() {
        if (submitButton == null) {
            submitButton = new Button(getContext());
            submitButton.setId(submitButtonId);
            submitButton.setText("提交验证");
            // The three colours share one RGB value and differ only in alpha;
            // DrawableFactory.createStateDrawable decides which state each one fills.
            DrawableFactory.setViewBackground(submitButton,
                    DrawableFactory.createStateDrawable(
                            "#ff4dd0c8", "#cc4dd0c8", "#804dd0c8"));
            submitButton.setTextColor(Color.WHITE);
            submitButton.setTextSize(20);
        }
        return submitButton;
    }

    /**
     * The id is set on the first call, so rules built from getTitleBar().getId() resolve, and
     * callers get the same bar the constructor attached.
     */
    public final TitleBar getTitleBar() {
        if (titleBar == null) {
            titleBar = new TitleBar(getContext());
            titleBar.setId(DrawableFactory.nextRequestCode());
        }
        return titleBar;
    }
}
