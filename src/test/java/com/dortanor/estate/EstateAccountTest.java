package com.dortanor.estate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dortanor.estate.module.main.activity.EstateMainActivity;
import com.dortanor.estate.module.main.activity.EstateMainTabActivity;
import com.dortanor.estate.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Supplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = com.dortanor.estate.base.EstateApplication.class)
public class EstateAccountTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.startForApp();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Idles the main looper until the value is there (5 s at most). */
    private <T> T await(Supplier<T> until) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            ShadowLooper.idleMainLooper();
            T value = until.get();
            if ((value != null && !Boolean.FALSE.equals(value)) || System.currentTimeMillis() > end) {
                return value;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The estate entry as the home menu's plate "20" opens it for the signed-in member. */
    private EstateMainActivity openEntry(String memberId) {
        Intent intent = new Intent().putExtra("ID", memberId);
        return Robolectric.buildActivity(EstateMainActivity.class, intent).setup().get();
    }

    private View row(RecyclerView list, int position) {
        await(() -> list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void entryChecksVersionAndListsCompanies() {
        EstateMainActivity activity = openEntry("1001");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        View second = row(list, 1);
        assertEquals("金桥物业管理有限公司", ((TextView) second.findViewById(R.id.name)).getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(server.log.contains("apiv2/app/view"));
    }

    @Test
    public void choosingACompanySignsOnAsTheHostMember() {
        EstateMainActivity activity = openEntry("1001");
        row(activity.findViewById(R.id.recycler_view), 1).performClick();
        Intent next = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(EstateMainTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("u1001", SpUtil.getInstance().getString("user_id", null));
        assertEquals("wy02", SpUtil.getInstance().getString("company_id", null));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMemberWithoutAnOwnerAccountIsToldSo() {
        EstateMainActivity activity = openEntry("1002");
        row(activity.findViewById(R.id.recycler_view), 0).performClick();
        assertEquals("未找到该会员的业主信息", await(ShadowToast::getTextOfLatestToast));
        assertFalse(activity.isFinishing());
        assertEquals(null, SpUtil.getInstance().getString("user_id", null));
    }
}
