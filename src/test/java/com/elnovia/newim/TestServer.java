package com.elnovia.newim;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.elnovia.newim.configure.Constants;
import com.elnovia.newim.netcenter.NetCenter;
import com.elnovia.newim.util.DataObserver;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import standin.StandInServer;

/**
 * The stand-in server, started once per test class loader on free ports, and the app pointed at it;
 * the base of the tests that talk to it: each test starts with no IM connection left from another
 * and its events recorded, and ends with its screens and the IM connection closed.
 */
public class TestServer {
    private static StandInServer instance;
    protected StandInServer server;
    protected final Events events = new Events();
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startSession() {
        server = get();
        NetCenter.getInstance().DisConnect();
        DataObserver.Register(events);
    }

    /** Destroys the screens the test started, so none stays registered for the next tests. */
    @After
    public void endSession() {
        for (ActivityController<?> screen : screens) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already destroyed
            }
        }
        screens.clear();
        DataObserver.Cancel(events);
        NetCenter.getInstance().DisConnect();
    }

    /** The screen, destroyed at the test's end. */
    public static <T extends Activity> T track(ActivityController<T> screen) {
        screens.add(screen);
        return screen.get();
    }

    public static synchronized StandInServer get() {
        if (instance == null) {
            try {
                instance = new StandInServer(0, 0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            instance.start();
        }
        Constants.IM_HOST = "127.0.0.1";
        Constants.IM_PORT = instance.imPort();
        Constants.HTTP_BASE = instance.httpBase();
        // Constants keeps the folders of the sandbox's first test: every test keeps that storage, so that
        // FileProvider, which caches its roots, agrees with them
        ShadowEnvironment.setExternalStorageDirectory(new File(Constants.ICON_PIC_DIR).getParentFile().getParentFile().toPath());
        new File(Constants.ICON_PIC_DIR).mkdirs();
        new File(Constants.VIDEO_PATH).mkdirs();
        return instance;
    }

    /** Runs the main looper, letting sockets and threads work, until done or 10 s have passed. */
    public static boolean waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return true;
    }
}
