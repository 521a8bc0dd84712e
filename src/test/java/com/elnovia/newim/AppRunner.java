/*
 * Boots the manifest's launcher activity in a Robolectric sandbox with native graphics on a
 * 360x640 dp xhdpi screen, then pumps the main looper in real time for a set number of seconds so
 * the app can exchange data with its server. It follows at most one activity the launcher started
 * and saves a PNG of whichever screen is current. run drives the whole sequence, and screenshot
 * renders an activity's window into a file; screenshot is public static so other code can reuse
 * it.
 */
package com.elnovia.newim;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric (its host here): the launcher activity from the manifest, kept
 * running for -Dapp.seconds while it talks to the server named by -Dapp.host / -Dapp.port /
 * -Dapp.http, then a screenshot of the screen goes to target/screenshots/app-runner.png.
 * Not named *Test, so "mvn test" skips it: mvn -q test -Dtest=AppRunner -Dapp.seconds=20
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRunner {

    @Test
    public void run() throws Exception {
        // Long.getLong falls back to 10 when the property is absent or not a number.
        long seconds = Long.getLong("app.seconds", 10);
        Context ctx = RuntimeEnvironment.getApplication();
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        System.out.println("launcher: " + launch.getComponent().getClassName());
        // The launcher class is known only from the manifest at run time, hence the unchecked
        // cast; Class.forName throws if the class is not on the test classpath.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        long end = System.currentTimeMillis() + seconds * 1000;
        // Each pass advances the looper's clock 50 ms and sleeps 50 ms of wall time, so replies
        // from real socket threads are posted and then handled.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // Robolectric records started activities but does not launch them, so the first queued
        // start is built here by hand; without it the screenshot would show the launcher.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            System.out.println("started: " + next.getComponent().getClassName());
            activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("screenshot: " + screenshot(activity, "app-runner"));
    }

    public static File screenshot(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView().getRootView();
        // The size comes from the layout done during setup(); createBitmap throws if either side
        // is zero.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File f = new File("target/screenshots/" + name + ".png");
        // The path is relative to the working directory, which is the project root when run
        // through Maven.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
