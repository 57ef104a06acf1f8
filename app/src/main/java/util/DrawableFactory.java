package util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ProgressBar;

import com.taltavik.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicInteger;

public final class DrawableFactory {
    private static final AtomicInteger requestCodeCounter = new AtomicInteger(1);

    private static final float DP_HALF = 0.5f;

    // Colors
    private static final int COLOR_SELECT_POUCHED = -1711276033;
    private static final int COLOR_BG_NORMAL = 1157627903;
    private static final int COLOR_NORMAL = -1;
    private static final int COLOR_PROGRESS_BG = 872415231;

    /**
     * Gets half DP in pixels
     *
     * @param context Context for display metrics
     * @return Half DP value in pixels
     */
    public static float getHalfDp(Context context) {
        return context.getResources().getDisplayMetrics().density * DP_HALF;
    }

    /**
     * Generates next unique request code (1 to 16,777,215)
     *
     * @return Unique request code
     */
    public static int nextRequestCode() {
        int prev, next;
        do {
            prev = requestCodeCounter.get();
            next = prev + 1;
            if (next > 16777215) {
                next = 1;
            }
        } while (!requestCodeCounter.compareAndSet(prev, next));
        return prev;
    }

    /**
     * Converts DP units to pixels
     *
     * @param dp Value in DP units
     * @param context Context for display metrics
     * @return Value in pixels
     */
    public static int dpToPx(float dp, Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return (int) (dp * displayMetrics.density + 0.5f);
    }

    /**
     * Creates a color state list
     *
     * @param defaultColor Color for the pressed, focused and selected states
     * @return Configured ColorStateList
     */
    public static ColorStateList createColorStateList(int defaultColor) {
        int[] colors = new int[]{defaultColor, defaultColor, defaultColor, -11905694};
        int[][] states = new int[][]{{android.R.attr.state_pressed, android.R.attr.state_enabled}, {android.R.attr.state_enabled, android.R.attr.state_focused}, {android.R.attr.state_selected}, new int[0]};
        return new ColorStateList(states, colors);
    }

    /**
     * Creates frame animation from asset drawables
     *
     * @param context Context for asset loading
     * @param assetPaths Array of asset paths
     * @return AnimationDrawable
     */
    public static AnimationDrawable createFrameAnimation(Context context, String[] assetPaths) {
        AnimationDrawable animationDrawable = new AnimationDrawable();

        for(int i = 0; i < assetPaths.length; ++i) {
            Drawable frame = loadDrawableFromAssets(context, assetPaths[i]);
            if (frame != null) {
                animationDrawable.addFrame(frame, 500); // 500ms per frame
            }
        }

        animationDrawable.setOneShot(false);
        return animationDrawable;
    }

    /**
     * Creates a rounded rectangle drawable
     *
     * @param fillColor Background fill color
     * @param strokeColor Border stroke color
     * @param strokeWidth Border stroke width
     * @param cornerRadii Corner radii (can be null)
     * @return GradientDrawable
     */
    public static Drawable createRoundedBox(int fillColor, int strokeColor, int strokeWidth, float[] cornerRadii) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);

        if (cornerRadii != null) {
            drawable.setCornerRadii(cornerRadii);
        }

        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    /**
     * Loads drawable from assets with error handling
     *
     * @param context Context for asset loading
     * @param assetPath Path to asset
     * @return Drawable from assets or null if error occurs
     */
    public static Drawable loadDrawableFromAssets(Context context, String assetPath) {
        InputStream inputStream = null;

        try {
            inputStream = context.getAssets().open(assetPath);
            return new BitmapDrawable(context.getResources(), inputStream);

        } catch (IOException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }

    /**
     * Creates a shape drawable with rounded corners
     *
     * @param fillColorHex Fill color in hex format
     * @param radiusParam Corner radii parameters
     * @return ShapeDrawable
     */
    public static ShapeDrawable createRoundedShape(String fillColorHex, float[] radiusParam) {
        float[] defaultRadii = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
        RectF insetRect = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
        float[] radii = new float[]{20.0f, 20.0f, 20.0f, 20.0f, 20.0f, 20.0f, 20.0f, 20.0f};

        if (radiusParam != null) {
            defaultRadii = radiusParam;
        }

        RoundRectShape roundRectShape = new RoundRectShape(defaultRadii, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setColor(Color.parseColor(fillColorHex));
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);

        return shapeDrawable;
    }

    /**
     * Creates state list for pressed state
     *
     * @param strokeWidth Border stroke width
     * @param cornerRadii Corner radii
     * @return StateListDrawable
     */
    public static StateListDrawable createPressedDrawable(int strokeWidth, float[] cornerRadii) {
        Drawable normalDrawable = createRoundedBox(COLOR_BG_NORMAL, COLOR_NORMAL, strokeWidth, cornerRadii);
        Drawable pressedDrawable = createRoundedBox(COLOR_SELECT_POUCHED, COLOR_NORMAL, strokeWidth, cornerRadii);

        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, pressedDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, pressedDrawable);
        stateListDrawable.addState(new int[0], normalDrawable);

        return stateListDrawable;
    }

    /**
     * Creates selector from asset paths
     *
     * @param context Context for asset loading
     * @param normalPath Path to normal state asset
     * @param selectedPath Path to selected/pressed state asset
     * @param disabledPath Path to disabled state asset
     * @return StateListDrawable
     */
    public static StateListDrawable createSelectorFromAssets(Context context, String normalPath, String selectedPath, String disabledPath) {
        StateListDrawable stateListDrawable = new StateListDrawable();

        if (!TextUtils.isEmpty(selectedPath)) {
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed},
                    loadDrawableFromAssets(context, selectedPath));

            stateListDrawable.addState(new int[]{android.R.attr.state_selected},
                    loadDrawableFromAssets(context, selectedPath));
        }

        if (!TextUtils.isEmpty(disabledPath)) {
            stateListDrawable.addState(new int[]{-android.R.attr.state_enabled},
                    loadDrawableFromAssets(context, disabledPath));
        }

        if (!TextUtils.isEmpty(normalPath)) {
            stateListDrawable.addState(new int[0],
                    loadDrawableFromAssets(context, normalPath));
        }

        return stateListDrawable;
    }

    /**
     * Creates state drawable from color strings
     *
     * @param normalColor Normal state color
     * @param pressedColor Pressed state color
     * @param disabledColor Disabled state color
     * @return StateListDrawable
     */
    public static StateListDrawable createStateDrawable(String normalColor, String pressedColor, String disabledColor) {
        float[] zeroCorners = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
        return createStateDrawableWithRadii(normalColor, pressedColor, disabledColor, zeroCorners);
    }

    /**
     * Creates state drawable from color strings with custom radii
     *
     * @param normalColor Normal state color
     * @param pressedColor Pressed state color
     * @param disabledColor Disabled state color
     * @param cornerRadii Corner radii
     * @return StateListDrawable
     */
    public static StateListDrawable createStateDrawableWithRadii(String normalColor, String pressedColor, String disabledColor, float[] cornerRadii) {
        StateListDrawable stateListDrawable = new StateListDrawable();

        if (!TextUtils.isEmpty(pressedColor)) {
            ShapeDrawable pressedDrawable = createRoundedShape(pressedColor, cornerRadii);
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, pressedDrawable);
            stateListDrawable.addState(new int[]{android.R.attr.state_focused}, pressedDrawable);
        }

        if (!TextUtils.isEmpty(disabledColor)) {
            stateListDrawable.addState(new int[]{-android.R.attr.state_enabled},
                    createRoundedShape(disabledColor, cornerRadii));
        }

        if (!TextUtils.isEmpty(normalColor)) {
            stateListDrawable.addState(new int[0],
                    createRoundedShape(normalColor, cornerRadii));
        }

        return stateListDrawable;
    }

    /**
     * Sets view background with compatibility for different Android versions
     *
     * @param view Target view
     * @param drawable Drawable to set as background
     */
    public static void setViewBackground(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Styles progress bar with custom colors
     *
     * @param progressBar Progress bar to style
     */
    public static void styleProgressBar(ProgressBar progressBar) {
        ClipDrawable secondaryProgress = new ClipDrawable(
                new ColorDrawable(COLOR_PROGRESS_BG), 3, 1);
        secondaryProgress.setLevel(10000);

        ClipDrawable primaryProgress = new ClipDrawable(
                new ColorDrawable(COLOR_NORMAL), 3, 1);

        Drawable[] layers = new Drawable[]{
                secondaryProgress, new ClipDrawable(new ColorDrawable(COLOR_NORMAL), 3, 1), primaryProgress
        };

        LayerDrawable layerDrawable = new LayerDrawable(layers);
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);

        progressBar.setProgressDrawable(layerDrawable);
    }

    /**
     * Creates a blue gradient drawable
     *
     * @return GradientDrawable with blue gradient
     */
    public static GradientDrawable createBlueGradient() {
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TL_BR;
        int[] colors = {-13248564, -13385260, -13456420};
        return new GradientDrawable(orientation, colors);
    }

    /**
     * Loads nine-patch drawable from assets
     *
     * @param context Context for asset loading
     * @param assetPath Path to nine-patch asset
     * @return NinePatchDrawable or null if error occurs
     */
    public static NinePatchDrawable loadNinePatch(Context context, String assetPath) {
        InputStream inputStream = null;
        Bitmap bitmap = null;

        try {
            inputStream = context.getAssets().open(assetPath);
            bitmap = BitmapFactoryInstrumentation.decodeStream(inputStream);
            byte[] chunk = bitmap.getNinePatchChunk();

            NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(
                    context.getResources(), bitmap, chunk, new Rect(), null);

            return ninePatchDrawable;

        } catch (IOException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }

    /**
     * Creates an orange gradient drawable
     *
     * @return GradientDrawable with orange gradient
     */
    public static GradientDrawable createOrangeGradient() {
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TL_BR;
        int[] colors = {-621728, -1019807, -1352094};
        return new GradientDrawable(orientation, colors);
    }

    /**
     * Creates a teal gradient drawable
     *
     * @return GradientDrawable with teal gradient
     */
    public static GradientDrawable createTealGradient() {
        GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TL_BR;
        int[] colors = {-11871849, -10627216, -9382326};
        return new GradientDrawable(orientation, colors);
    }

    /**
     * Creates spinning animation for rotating views
     *
     * @return RotateAnimation configured for smooth spinning
     */
    public static RotateAnimation createSpinnerAnimation() {
        float fromDegrees = 0.0f;
        float toDegrees = 360.0f;
        int pivotXType = Animation.RELATIVE_TO_SELF;
        float pivotXValue = 0.5f;
        int pivotYType = Animation.RELATIVE_TO_SELF;
        float pivotYValue = 0.5f;

        RotateAnimation rotateAnimation = new RotateAnimation(
                fromDegrees, toDegrees,
                pivotXType, pivotXValue,
                pivotYType, pivotYValue);

        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(1000); // 1 second duration
        rotateAnimation.start();

        return rotateAnimation;
    }
}
