// Stand-in for HermesEventBus (xiaofei.library.hermeseventbus, not served): the called members.
// The app runs in one process here, so the bus hands every call on to EventBus.getDefault(),
// which is also what the original library uses inside its own process.
package xiaofei.library.hermeseventbus;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

public final class HermesEventBus {
    private static final HermesEventBus INSTANCE = new HermesEventBus();

    private final EventBus eventBus = EventBus.getDefault();

    private HermesEventBus() {
    }

    public static HermesEventBus getDefault() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void register(Object subscriber) {
        eventBus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        eventBus.unregister(subscriber);
    }

    public void post(Object event) {
        eventBus.post(event);
    }
}
