/*
 * Holds one selectable query option, made of type, level, name, code, texts, icon, url and two
 * flags. It is built through many constructors that each fill a different subset of fields. Fields
 * a constructor leaves out keep Java defaults: null strings, 0 ints and false flags. Setters
 * return this for chaining, and getAmount and getValue are extra accessors over type and code.
 */
package com.jalnovia.app.mvp.model.bean;

public class QueryParam
{
    private int type;
    private int level;
    private String code;
    private String name;
    private String desc;
    private String icon;
    private String url;
    private String remark;
    /**
     * Enabled and visible default to false, so an option made from a name alone is neither enabled
     * nor visible until a setter changes it.
     */
    private boolean enabled;
    private boolean visible;

    public QueryParam() {}

    public QueryParam(int type)
    {
        this.type = type;
    }

    /**
     * Sets level, not type, so an instance made this way reports 0 from getType and getAmount.
     */
    public QueryParam(int level, String name)
    {
        this.level = level;
        this.name = name;
    }

    /**
     * Overloads are chosen by argument type: new QueryParam("a", true) sets enabled, while new
     * QueryParam("a", "b") sets code.
     */
    public QueryParam(String name, boolean enabled)
    {
        this.name = name;
        this.enabled = enabled;
    }

    public QueryParam(String name)
    {
        this.name = name;
    }

    public QueryParam(String name, String code)
    {
        this.name = name;
        this.code = code;
    }

    public QueryParam(String name, boolean enabled, boolean visible)
    {
        this.name = name;
        this.enabled = enabled;
        this.visible = visible;
    }

    public QueryParam(String name, String code, boolean enabled)
    {
        this.name = name;
        this.code = code;
        this.enabled = enabled;
    }

    /**
     * The int here is type, whereas the two-argument (int, String) constructor takes level, so the
     * same leading int means different fields in different overloads.
     */
    public QueryParam(int type, String name, String code)
    {
        this.type = type;
        this.name = name;
        this.code = code;
    }

    public QueryParam(int type, String name, String code, String desc)
    {
        this.type = type;
        this.name = name;
        this.code = code;
        this.desc = desc;
    }

    public QueryParam(int type, String name, String code, String desc, String remark)
    {
        this.type = type;
        this.name = name;
        this.code = code;
        this.desc = desc;
        this.remark = remark;
    }

    public QueryParam(int type, String name, String code, boolean enabled, boolean visible)
    {
        this.type = type;
        this.name = name;
        this.code = code;
        this.enabled = enabled;
        this.visible = visible;
    }

    public QueryParam(String name, String code, String desc, String remark, String icon)
    {
        this.name = name;
        this.code = code;
        this.desc = desc;
        this.remark = remark;
        this.icon = icon;
    }

    public int getType()
    {
        return type;
    }

    public QueryParam setName(String name)
    {
        this.name = name;
        return this;
    }

    public QueryParam setEnabled(boolean enabled)
    {
        this.enabled = enabled;
        return this;
    }

    public QueryParam setType(int type)
    {
        this.type = type;
        return this;
    }

    public int getLevel()
    {
        return level;
    }

    public QueryParam setCode(String code)
    {
        this.code = code;
        return this;
    }

    public QueryParam setVisible(boolean visible)
    {
        this.visible = visible;
        return this;
    }

    public QueryParam setLevel(int level)
    {
        this.level = level;
        return this;
    }

    public QueryParam setDesc(String desc)
    {
        this.desc = desc;
        return this;
    }

    public String getName()
    {
        return name;
    }

    public QueryParam setRemark(String remark)
    {
        this.remark = remark;
        return this;
    }

    public String getCode()
    {
        return code;
    }

    public QueryParam setIcon(String icon)
    {
        this.icon = icon;
        return this;
    }

    public String getDesc()
    {
        return desc;
    }

    /**
     * No constructor sets url, so this setter is the only way to give one.
     */
    public QueryParam setUrl(String url)
    {
        this.url = url;
        return this;
    }

    public String getRemark()
    {
        return remark;
    }

    public String getIcon()
    {
        return icon;
    }

    public String getUrl()
    {
        return url;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public boolean isVisible()
    {
        return visible;
    }

    /** The row kind: the type. */
    public int getAmount()
    {
        // Reads the same field as getType, so setType changes what both return.
        return type;
    }

    /** The value of a choice: the code. */
    public String getValue()
    {
        // Reads the same field as getCode, so setCode or any code-taking constructor changes both.
        return code;
    }
}
