package app.framework.base.net;

/**
 * The one server address of the app. Every host the app calls comes from the Java system property
 * {@code app.server} (a base URL such as {@code http://127.0.0.1:8080}); when it is unset the
 * backend replacement on this machine is used.
 */
public class ServerConfig {

    public static final String PROPERTY = "app.server";

    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080";

    /** Context path of the business server on the host. */
    public static final String CONTEXT = "/businessHsh";

    /**
     * scheme://host[:port], without a trailing slash.
     */
    public static String getBaseUrl() {
        String url = System.getProperty(PROPERTY);
        if (url == null || url.trim().isEmpty()) {
            url = DEFAULT_BASE_URL;
        }
        url = url.trim();
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    public static String mainHost() {
        return getBaseUrl();
    }

    public static String secondaryHost() {
        return getBaseUrl();
    }

    /**
     * Address of a path on the secondary host's business server.
     */
    public static String secondaryUrl(String path) {
        return secondaryHost() + CONTEXT + slash(path);
    }

    /**
     * Address of a path on the business server: base + "/businessHsh" + path.
     */
    public static String buildUrl(String path) {
        return mainHost() + CONTEXT + slash(path);
    }

    /**
     * A full http(s) address is kept; any other path is put on the host.
     */
    public static String withHost(String url) {
        if (url == null) {
            return null;
        }
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return url;
        }
        return getBaseUrl() + slash(url);
    }

    private static String slash(String path) {
        if (path == null || path.isEmpty()) {
            return "";
        }
        return path.startsWith("/") ? path : "/" + path;
    }
}
