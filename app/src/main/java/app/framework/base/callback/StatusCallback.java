/*
 * Callback that reports an integer status code to its implementer.
 */
package app.framework.base.callback;

public interface StatusCallback {
    void onStatus(int status);
}
