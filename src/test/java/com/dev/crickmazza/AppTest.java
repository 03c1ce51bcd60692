package com.dev.crickmazza;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dev.crickmazza.utils.Constants;

import org.junit.After;
import org.junit.Before;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import crickbackend.Backend;

/**
 * Shared by the app's tests: a fresh start of the app's shared lists, the backend stand-in on the
 * address of the base_url setting, and waiting on the main looper for work done on other threads.
 */
public abstract class AppTest {
    protected Backend backend;
    private ServerSocket held;

    @Before
    public void resetSharedLists() {
        Constants.liveMatchesList = null;
        Constants.upcomingMatchesList = null;
        Constants.upcomingMatchesListOdi = null;
        Constants.upcomingMatchesListT20 = null;
        Constants.upcomingMatchesListTest = null;
        Constants.adsList = new ArrayList<>();
        Constants.adsList2 = new ArrayList<>();
    }

    protected void startBackend() {
        backend = Backend.start(8089);
    }

    /**
     * Stops the backend and takes its port: requests then wait, unanswered, until the returned
     * socket is closed, which makes each of them fail.
     */
    protected ServerSocket holdRequests() {
        if (backend != null) {
            backend.stop();
            backend = null;
        }
        try {
            held = new ServerSocket(8089);
            return held;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Runs the main looper for the given time, letting replies from other threads arrive. */
    protected static void idle(long millis) {
        for (long i = 0; i < millis; i += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @After
    public void stopBackend() throws IOException {
        if (held != null) {
            held.close();
        }
        if (backend != null) {
            backend.stop();
        }
    }

    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met in time");
    }
}
