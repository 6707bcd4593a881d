/*
 * Checks that the application Robolectric starts from the manifest is the one instance that each
 * library module's accessor returns. It also checks that a profile set through MainApplication can
 * still be read back after the cached static field is cleared.
 */
package com.dorvolio.citycardcustomermanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.dorvolio.car.CarApplication;
import com.dorvolio.citycardcustomermanager.entity.ProfileBean;
import com.jx.paylib.PayConfigHolder;
import com.ralletor.app.CApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void manifestApplicationRunsTheWholeChainAndReadsTheStoredProfile() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        assertSame(app, CarApplication.getInstance());
        assertSame(app, CApplication.getInstance2());
        assertSame(app, PayConfigHolder.getConfig());

        ProfileBean bean = new ProfileBean();
        bean.member_id = "m-42";
        bean.name = "张三";
        MainApplication.setProfile(bean);
        // Clearing the static field sends the next getProfile calls past the object just set, so
        // the asserts read the stored copy.
        MainApplication.profile = null;
        assertEquals("m-42", MainApplication.getProfile().member_id);
        assertEquals("张三", MainApplication.getProfile().name);
    }
}
