/*
 * Holds one form input's state on top of TokenBean, using plain getters and setters with no
 * validation logic of its own. That state is a value, placeholder, error text, default value,
 * regex, format and a length limit. The length field also serves as a message type, read through
 * getMsgType.
 */
package app.framework.base.bean;

public class FormFieldBean extends TokenBean {
    private String value;

    private String placeholder;

    private String errorText;

    /**
     * Starts as "1", not null, so getDefaultValue returns "1" until setDefaultValue replaces it.
     */
    private String defaultValue = "1";

    /**
     * required and enabled start true, and no setter in this class changes them.
     */
    private boolean required = true;

    private boolean enabled = true;

    /**
     * Starts at -1; getMsgType reads this same field, so a bean never given a length reports type
     * -1.
     */
    private int maxLength = -1;

    private String regex;

    private String format;

    /**
     * Also changes what getMsgType returns, since both read this one field.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public String getValue() {
        return this.value;
    }

    public String getPlaceholder() {
        return this.placeholder;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getErrorText() {
        return this.errorText;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public String getDefaultValue() {
        return this.defaultValue;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public boolean isRequired() {
        return this.required;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public String getRegex() {
        return this.regex;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getFormat() {
        return this.format;
    }

    public int getMaxLength() {
        return this.maxLength;
    }

    /** The push message's type (its soundtype, kept in maxLength); 3 is a new grab order. */
    public int getMsgType() {
        return getMaxLength();
    }
}
