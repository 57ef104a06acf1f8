/*
 * Returns the connection as given and runs the request on the given client, so behavior and
 * IOExceptions are those of the underlying objects.
 */
package com.taltavik.agent.android.instrumentation;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

import java.io.IOException;
import java.net.URLConnection;

/** Pass-through of the HTTP calls the agent would time. */
public final class HttpInstrumentation {
    private HttpInstrumentation() {
    }

    /**
     * Takes an already opened connection and returns the same object, not a wrapper.
     */
    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }

    public static HttpResponse execute(HttpClient client, HttpUriRequest request) throws IOException {
        return client.execute(request);
    }
}
