/*
 * No-argument callback that signals an event without passing any data.
 */
package app.framework.base.callback;

public interface EventCallback {
    void onEvent();
}
