/*
 * Carries the display data for one text row and lets it travel in a Parcel. The row data is a view
 * type, title, subtitle, hint, extra string, normal and selected style arrays, gravity, line limit
 * and two margins. Setters return this, so a row is built in one chain, e.g. new
 * BaseRecTextBean(1).setTitle(t).setNormalStyle(GRAY_STYLE). writeToParcel and
 * CREATOR.createFromParcel walk the fields in one fixed order, and that order alone ties the two
 * together.
 */
package app.framework.base.bean;

import android.os.Parcel;
import android.os.Parcelable;
import app.framework.base.res.ColorRes;

public class BaseRecTextBean implements Parcelable {

    /**
     * Preset style arrays of four mixed values: a ColorRes entry, two floats and an int.
     * setNormalStyle and setSelectedStyle keep the array reference itself, so every bean given
     * GRAY_STYLE points at this one array.
     */
    public static final Object[] GRAY_STYLE = new Object[] { ColorRes.color_999999, 12.0f, 1.0f, 3 };
    public static final Object[] DARK_STYLE = new Object[] { ColorRes.color_333333, 13.0f, 0.0f, 3 };

    /**
     * Stays 0 unless set by the int constructor or setViewType; gravity, maxLines and both margins
     * likewise read 0 when never set.
     */
    private int viewType = 0;
    private String title;
    private String subtitle;
    private String hint;
    private String extra;
    private Object[] normalStyle;
    private Object[] selectedStyle;
    private int gravity;
    private int maxLines;
    private int marginTop;
    private int marginBottom;

    public BaseRecTextBean() {
    }

    public BaseRecTextBean(int viewType) {
        this.viewType = viewType;
    }

    public BaseRecTextBean setViewType(int viewType) {
        this.viewType = viewType;
        return this;
    }

    public int getViewType() {
        return this.viewType;
    }

    public BaseRecTextBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public BaseRecTextBean setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public BaseRecTextBean setNormalStyle(Object[] normalStyle) {
        this.normalStyle = normalStyle;
        return this;
    }

    public BaseRecTextBean setSelectedStyle(Object[] selectedStyle) {
        this.selectedStyle = selectedStyle;
        return this;
    }

    public BaseRecTextBean setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public BaseRecTextBean setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        return this;
    }

    public BaseRecTextBean setMarginTop(int marginTop) {
        this.marginTop = marginTop;
        return this;
    }

    public BaseRecTextBean setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
        return this;
    }

    public BaseRecTextBean setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getHint() {
        return this.hint;
    }

    public String getExtra() {
        return extra;
    }

    public Object[] getNormalStyle() {
        return normalStyle;
    }

    public Object[] getSelectedStyle() {
        return selectedStyle;
    }

    public int getGravity() {
        return gravity;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel stores no field names, so this write order must match the read order in
        // createFromParcel exactly. Swapping two writes, or adding a field on one side only,
        // shifts every later read onto the wrong field.
        dest.writeInt(this.viewType);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.hint);
        dest.writeString(this.extra);
        // writeArray writes each element with writeValue, so every element of a style array must
        // be a type Parcel can write, or writing throws. A null array is stored as length -1 and
        // read back as null.
        dest.writeArray(this.normalStyle);
        dest.writeArray(this.selectedStyle);
        dest.writeInt(this.gravity);
        dest.writeInt(this.maxLines);
        dest.writeInt(this.marginTop);
        dest.writeInt(this.marginBottom);
    }

    public static final Parcelable.Creator<BaseRecTextBean> CREATOR = new Parcelable.Creator<BaseRecTextBean>() {
        @Override
        public BaseRecTextBean createFromParcel(Parcel source) {
            // Uses the no-arg constructor and then fills the fields one by one; the anonymous
            // creator can assign the private fields because it is nested in this class.
            BaseRecTextBean item = new BaseRecTextBean();
            item.viewType = source.readInt();
            item.title = source.readString();
            item.subtitle = source.readString();
            item.hint = source.readString();
            item.extra = source.readString();
            // readArray builds a new Object[], so after a round trip a style no longer refers to
            // GRAY_STYLE or DARK_STYLE, even if it did before.
            item.normalStyle = source.readArray(Object.class.getClassLoader());
            item.selectedStyle = source.readArray(Object.class.getClassLoader());
            item.gravity = source.readInt();
            item.maxLines = source.readInt();
            item.marginTop = source.readInt();
            item.marginBottom = source.readInt();
            return item;
        }

        @Override
        public BaseRecTextBean[] newArray(int size) {
            // Lets Parcel build typed arrays of beans; every slot starts null.
            return new BaseRecTextBean[size];
        }
    };
}
