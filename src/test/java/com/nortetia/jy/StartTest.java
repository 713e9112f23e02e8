package com.nortetia.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.nortetia.jy.activity.home.UHomeActivity;
import com.nortetia.jy.activity.login.YLoginActivity;
import com.nortetia.jy.base.Constants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTabHost;

public class StartTest extends AppTestBase {

    private Activity start() {
        // Resolved from the manifest, as the device launcher would resolve it.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.nortetia.jy");
        return launch(launcher);
    }

    @Test
    public void withoutTokenTheLauncherOpensLogin() {
        Activity main = start();
        assertTrue(main.isFinishing());
        assertEquals(YLoginActivity.class, follow(main).getClass());
    }

    @Test
    public void withIssuedTokenTheLauncherOpensHomeWithThreeTabs() {
        loginAs("13800000001");
        Activity main = start();
        // The next screen is started only on stu_info's reply, so the request is awaited before
        // following.
        waitForRequest("/stu-center/index/stu_info");
        Activity home = follow(main);
        assertEquals(UHomeActivity.class, home.getClass());
        ShadowTabHost tabs = shadowOf(Constants.TAB_HOST);
        for (String tab : new String[]{"首页", "课程", "我的"}) {
            assertNotNull(tab, tabs.getSpecByTag(tab));
        }
        assertEquals("13800000001", prefs().getString("phone"));
    }

    @Test
    public void withExpiredTokenTheLauncherOpensLogin() {
        prefs().putString("token", "no-longer-known");
        Activity main = start();
        waitForRequest("/stu-center/index/stu_info");
        assertEquals(YLoginActivity.class, follow(main).getClass());
        // The app clears the rejected token, leaving an empty string.
        assertEquals("", prefs().getString("token"));
    }
}
