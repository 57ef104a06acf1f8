/*
 * Holds a flat set of strings and ints describing one business record, built by chaining setters
 * and read back through getters. The type is given once in the constructor and has no setter, so
 * it stays fixed for the object's life. Every setter stores its argument unchanged and returns
 * this, so a caller can write new BusinessInfo(t).setName(n).setCode(c) in one expression. No
 * field is checked or converted: unset strings stay null and unset ints stay 0.
 */
package com.jalnovia.app.mvp.model.bean;

public class BusinessInfo
{
    /**
     * Fixed at construction. It is the only field with no setter, so changing it means building a
     * new object.
     */
    private int type;
    private String sign;
    private int status;
    private String token;
    private String reason;
    private String channel;

    private String name;
    private String code;
    private String mobile;
    /**
     * Level and age are plain ints with no range check, so zero or negative values are stored and
     * returned as given.
     */
    private int level;
    private int age;
    private String city;
    private String province;
    private String address;
    private String email;
    private String phone;

    /**
     * Sort and count, like the other ints, read back as 0 when never set, which can't be told
     * apart from an explicit 0.
     */
    private int sort;
    private String title;
    private String content;
    private String url;
    private String source;

    /**
     * The three time fields are plain strings. Nothing here parses or compares them, so a
     * startTime later than endTime, or text in any format, is kept as given.
     */
    private String time;
    private String startTime;
    private String endTime;

    private int count;
    private String remark;
    private String extra;
    private String note;

    /**
     * Only type is set here. Every other field keeps its default (null for strings, 0 for ints)
     * until its setter runs.
     */
    public BusinessInfo(int type)
    {
        this.type = type;
    }

    public String getCity()
    {
        return city;
    }

    public String getProvince()
    {
        return province;
    }

    public int getType()
    {
        return type;
    }

    /**
     * Setters return this so calls can be chained. Because they change this same object, chaining
     * on an instance held in several places changes it for every holder.
     */
    public BusinessInfo setStatus(int status)
    {
        this.status = status;
        return this;
    }

    public BusinessInfo setName(String name)
    {
        this.name = name;
        return this;
    }

    public BusinessInfo setCount(int count)
    {
        this.count = count;
        return this;
    }

    public BusinessInfo setCode(String code)
    {
        this.code = code;
        return this;
    }

    public String getName()
    {
        return name;
    }

    public BusinessInfo setLevel(int level)
    {
        this.level = level;
        return this;
    }

    public BusinessInfo setMobile(String mobile)
    {
        this.mobile = mobile;
        return this;
    }

    public String getCode()
    {
        return code;
    }

    public BusinessInfo setAge(int age)
    {
        this.age = age;
        return this;
    }

    public BusinessInfo setAddress(String address)
    {
        this.address = address;
        return this;
    }

    public String getMobile()
    {
        return mobile;
    }

    public int getStatus()
    {
        return status;
    }

    public BusinessInfo setSort(int sort)
    {
        this.sort = sort;
        return this;
    }

    public BusinessInfo setEmail(String email)
    {
        this.email = email;
        return this;
    }

    public int getCount()
    {
        return count;
    }

    public BusinessInfo setPhone(String phone)
    {
        this.phone = phone;
        return this;
    }

    public int getLevel()
    {
        return level;
    }

    public BusinessInfo setTitle(String title)
    {
        this.title = title;
        return this;
    }

    public int getAge()
    {
        return age;
    }

    public BusinessInfo setContent(String content)
    {
        this.content = content;
        return this;
    }

    public BusinessInfo setUrl(String url)
    {
        this.url = url;
        return this;
    }

    public String getAddress()
    {
        return address;
    }

    public BusinessInfo setTime(String time)
    {
        this.time = time;
        return this;
    }

    public String getEmail()
    {
        return email;
    }

    public BusinessInfo setEndTime(String endTime)
    {
        this.endTime = endTime;
        return this;
    }

    public String getPhone()
    {
        return phone;
    }

    public BusinessInfo setStartTime(String startTime)
    {
        this.startTime = startTime;
        return this;
    }

    public String getTitle()
    {
        return title;
    }

    public BusinessInfo setReason(String reason)
    {
        this.reason = reason;
        return this;
    }

    public String getContent()
    {
        return content;
    }

    public BusinessInfo setExtra(String extra)
    {
        this.extra = extra;
        return this;
    }

    public String getUrl()
    {
        return url;
    }

    public BusinessInfo setNote(String note)
    {
        this.note = note;
        return this;
    }

    public String getTime()
    {
        return time;
    }

    public BusinessInfo setSource(String source)
    {
        this.source = source;
        return this;
    }

    public String getEndTime()
    {
        return endTime;
    }

    public BusinessInfo setSign(String sign)
    {
        this.sign = sign;
        return this;
    }

    public String getStartTime()
    {
        return startTime;
    }

    public BusinessInfo setChannel(String channel)
    {
        this.channel = channel;
        return this;
    }

    public String getReason()
    {
        return reason;
    }

    public BusinessInfo setToken(String token)
    {
        this.token = token;
        return this;
    }

    public String getExtra()
    {
        return extra;
    }

    public BusinessInfo setRemark(String remark)
    {
        this.remark = remark;
        return this;
    }

    public String getNote()
    {
        return note;
    }

    /**
     * City and province are set through chained setters like the rest; they have no special
     * handling despite their getters sitting at the top of the class.
     */
    public BusinessInfo setCity(String city)
    {
        this.city = city;
        return this;
    }

    public String getSource()
    {
        return source;
    }

    public int getSort()
    {
        return sort;
    }

    public BusinessInfo setProvince(String province)
    {
        this.province = province;
        return this;
    }

    public String getSign()
    {
        return sign;
    }

    public String getChannel()
    {
        return channel;
    }

    public String getToken()
    {
        return token;
    }

    public String getRemark()
    {
        return remark;
    }
}
