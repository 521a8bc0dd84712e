package com.elnovia.newim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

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
    public void applicationSetsUpAndLauncherStarts() {
        assertSame(RuntimeEnvironment.getApplication(), AppUtil.GetContext());
        NIMTabMainActivity main = Robolectric.buildActivity(NIMTabMainActivity.class).setup().get();
        assertEquals(0, main.getCurrentTab());
    }
}
