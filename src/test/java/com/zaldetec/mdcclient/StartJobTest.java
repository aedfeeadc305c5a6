/*
 * Checks start-up after a login: the authorization token saved by logging in is unchanged after
 * startApp, the user info cleared just before comes back once loaded in the background, and the
 * home screen then holds its count view.
 */
package com.zaldetec.mdcclient;

import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseValue;
import com.zaldetec.mdcclient.ui.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Start. */
public class StartJobTest extends AppTestBase {

    @Test
    public void startGetsTokenLoadsSavedLoginAndShowsHome() {
        logIn("13800000002");
        String authorization = BaseValue.Authorization;
        MDCApp.mdcApp.userInfoBean = null;
        startApp();
        assertEquals(authorization, BaseValue.Authorization);
        waitUntil(() -> MDCApp.mdcApp.userInfoBean != null);
        MainActivity main = openMain();
        assertNotNull(main.findViewById(R.id.mdc_count));
    }
}
