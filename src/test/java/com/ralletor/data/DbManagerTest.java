/*
 * Round-trips a ProfileBean through DBFlow and DbManager. query returns null when nothing is
 * stored and the saved row when one is, and delete clears it. Saving a second bean with the same
 * member_id replaces the first.
 */
package com.ralletor.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dorvolio.citycardcustomermanager.entity.ProfileBean;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DbManagerTest {

    /**
     * FlowManager must be set up before any save or query, and the plain Application configured
     * here does not do it.
     */
    @Before
    public void setUp() {
        // As CApplication.onCreate does.
        FlowManager.init(new FlowConfig.Builder(RuntimeEnvironment.getApplication()).build());
    }

    /**
     * All beans share one mobile number, so only member_id and name vary between them.
     */
    private static ProfileBean profile(String memberId, String name) {
        ProfileBean bean = new ProfileBean();
        bean.member_id = memberId;
        bean.name = name;
        bean.mobile = "13800000000";
        return bean;
    }

    @Test
    public void savedProfileIsReadBackAndDeletedOnLogout() {
        // An empty table gives null, not an empty bean.
        assertNull(DbManager.getInstance().query(ProfileBean.class));

        profile("1001", "张三").save();
        ProfileBean stored = DbManager.getInstance().query(ProfileBean.class);
        assertEquals("1001", stored.member_id);
        assertEquals("张三", stored.name);
        assertEquals("13800000000", stored.mobile);

        DbManager.getInstance().delete(ProfileBean.class);
        assertNull(DbManager.getInstance().query(ProfileBean.class));
    }

    @Test
    public void savingTheSameMemberAgainUpdatesItsRow() {
        profile("1001", "张三").save();
        // Same member_id with a new name: the second save updates the row instead of adding one,
        // so query sees 李四.
        profile("1001", "李四").save();

        ProfileBean stored = DbManager.getInstance().query(ProfileBean.class);
        assertEquals("李四", stored.name);
        // delete also removes the updated row.
        DbManager.getInstance().delete(ProfileBean.class);
        assertNull(DbManager.getInstance().query(ProfileBean.class));
    }
}
