package app.framework.base.bean;

import java.util.Random;

public class TokenBean {
    private String signature;

    private String token;

    /**
     * Drawn once per instance at construction. It can be any int, negative included.
     */
    private int nonce = new Random(System.nanoTime()).nextInt();

    public int getNonce() {
        return this.nonce;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /** The push message's JSON, kept as its signature. */
    public void setRawJson(String rawJson) {
        setSignature(rawJson);
    }

    /** The push message's timestamp, kept as its token. */
    public void setTimestamp(String timestamp) {
        setToken(timestamp);
    }

    /** The id of this message: its nonce. */
    public int getId() {
        return getNonce();
    }
}
