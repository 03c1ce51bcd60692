package com.dev.crickmazza;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dev.crickmazza.utils.Constants;

import org.junit.After;
import org.junit.Before;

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

    @Before
    public void resetSharedLists() {
        Constants.liveMatchesList = null;
        Constants.upcomingMatchesList = null;
        Constants.upcomingMatchesListOld = null;
        Constants.upcomingMatchesListT20 = null;
        Constants.upcomingMatchesListTest = null;
        Constants.adsList = new ArrayList<>();
        Constants.adsList2 = new ArrayList<>();
    }

    protected void startBackend() {
        backend = Backend.start(8089);
    }

    @After
    public void stopBackend() {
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
