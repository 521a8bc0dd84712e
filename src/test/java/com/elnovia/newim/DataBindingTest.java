package com.elnovia.newim;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.widget.TextView;

import com.elnovia.newim.activity.ChangePsdActivity;
import com.elnovia.newim.model.UserInfo;
import com.elnovia.newim.util.ACache;
import com.yegm.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DataBindingTest {
    @Test
    public void dataBindingScreenInflatesAndBindsItsViews() {
        UserInfo user = new UserInfo();
        user.username = "13800000000";
        ACache.get(RuntimeEnvironment.getApplication()).put("USERINFO", user);

        ChangePsdActivity a = Robolectric.buildActivity(ChangePsdActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("当前手机号为：13800000000", ((TextView) a.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("修改密码", ((TextView) a.findViewById(R.id.title_bar).findViewById(R.id.title_txt)).getText().toString());
    }
}
