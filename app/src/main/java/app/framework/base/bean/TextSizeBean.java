package app.framework.base.bean;

public class TextSizeBean extends TokenBean {
    private String value;

    /**
     * Stays 14 until setTextSize is called. This class has no getter for it.
     */
    private int textSize = 14;

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /** The online status code of the push (14 offline, 15 online): the text size field. */
    public int getCount() {
        return textSize;
    }

    /** The status text: the value. */
    public String getText() {
        return getValue();
    }
}
