package app.framework.base.bean;

/**
 * Each instance gets its own inherited nonce. name stays null until setName is called.
 */
public class NameBean extends TokenBean {
    private String name;

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The device the account logged in on: the name. */
    public String getDeviceName() {
        return getName();
    }

    /** The code of this logout message: its nonce. */
    public int getCode() {
        return getNonce();
    }
}
