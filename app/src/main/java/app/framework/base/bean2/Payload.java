/*
 * Carries one Address2 value that is set through the constructor and read through getPayload; the
 * class has no setter.
 */
package app.framework.base.bean2;

import com.jalnovia.app.mvp.model.bean.Address2;

/**
 * 数据载体
 */
public class Payload {

    private Address2 payload;

    public Payload(Address2 payload) {
        this.payload = payload;
    }

    public Address2 getPayload() {
        return payload;
    }
}
