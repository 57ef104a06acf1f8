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
}
