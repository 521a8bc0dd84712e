/*
 * Checks, in a sandbox with no saved login, that AppUtil holds Robolectric's application, that the
 * manifest launcher is NIMTabMainActivity, and that setting it up queues CodeLoginActivity and
 * finishes the main screen.
 */
package com.elnovia.newim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.elnovia.newim.activity.CodeLoginActivity;
import com.elnovia.newim.activity.NIMTabMainActivity;
import com.elnovia.newim.util.AppUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void freshInstallStartsOnTheCodeLogin() {
        Context ctx = RuntimeEnvironment.getApplication();
        assertSame(ctx, AppUtil.GetContext());
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        assertEquals(NIMTabMainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start and resume, so any hand-off to a login screen made during
        // those steps is already queued.
        NIMTabMainActivity main = Robolectric.buildActivity(NIMTabMainActivity.class, launch).setup().get();
        // A fresh sandbox has no saved login, so the main screen sends the user to the code login
        // instead of showing its tabs.
        assertEquals(CodeLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
