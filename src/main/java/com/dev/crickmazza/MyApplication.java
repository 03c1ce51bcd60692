/*
 * Holds a static reference to the running application so code without a context can reach one, and
 * lazily builds a single Socket.IO client for the backend address in the base_url string.
 */
package com.dev.crickmazza;

import android.app.Application;

import java.net.URISyntaxException;

import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * Keeps the application context for the helpers that have none, and the backend's socket.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    private Socket socket;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set when the process starts, before any activity, so getInstance returns null only
        // before this line runs.
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public Socket getSocket() {
        // The client is built on the first call and reused afterwards. This only builds it and
        // does not connect it, and a malformed base_url surfaces as an unchecked exception.
        if (socket == null) {
            try {
                socket = IO.socket(getString(R.string.base_url));
            } catch (URISyntaxException e) {
                throw new RuntimeException(e);
            }
        }
        return socket;
    }
}
