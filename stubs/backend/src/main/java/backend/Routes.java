package backend;

import java.util.HashMap;
import java.util.Map;

/**
 * Paths after /businessHsh, each with its handler. A path group is a class with a static
 * register(Routes, Store) that calls on(path, handler) for each path it answers.
 */
public final class Routes {
    private final Map<String, Handler> handlers = new HashMap<>();

    public Routes on(String path, Handler handler) {
        handlers.put(path, handler);
        return this;
    }

    /**
     * Looks up the path as sent, then without /businessHsh, then without a following /hshShop
     * (ApiUrls.buildUrl puts both in front); a picture (.png) without its own handler goes to "*.png".
     */
    public Handler find(String path) {
        for (String prefix : new String[]{"/businessHsh", "/hshShop"}) {
            Handler h = handlers.get(path);
            if (h != null) {
                return h;
            }
            if (path.startsWith(prefix + "/")) {
                path = path.substring(prefix.length());
            }
        }
        Handler h = handlers.get(path);
        return h == null && path.endsWith(".png") ? handlers.get("*.png") : h;
    }
}
