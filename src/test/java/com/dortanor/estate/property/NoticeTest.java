/*
 * Drives the home tab, the notice detail screen and the service screen under Robolectric, then
 * checks screen text, started intents, toasts and the request paths recorded in server.log. Each
 * test starts its activity, polls with await until its data has arrived, acts through clicks, and
 * reads the next started intent from the activity's shadow. The last test edits the shared fee
 * state and posts a RefreshEvent on the app-wide RxBus, so the open screen reloads from the
 * changed data instead of being restarted.
 */
package com.dortanor.estate.property;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dortanor.estate.R;
import com.dortanor.estate.component.RxBus;
import com.dortanor.estate.model.event.RefreshEvent;
import com.dortanor.estate.module.common.activity.CommonWebActivity;
import com.dortanor.estate.module.main.activity.EstateMainTabActivity;
import com.dortanor.estate.module.property.activity.EstateNoticeDetailActivity;
import com.dortanor.estate.module.property.activity.ServiceCenterIndexActivity;
import com.dortanor.estate.module.user.activity.UserPropertyActivity;
import com.youth.banner.Banner;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Banner, notices and reminder on the home tab, a notice's page, the fee alert. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest extends EstateTestSupport {

    /**
     * Starts the home tab and returns only once its recycler view exists and the notice adapter
     * holds 16 items, so every test begins after the first page of notices has loaded.
     */
    private EstateMainTabActivity home() {
        EstateMainTabActivity main = start(EstateMainTabActivity.class, new Intent(RuntimeEnvironment.getApplication(), EstateMainTabActivity.class));
        View root = main.getWindow().getDecorView();
        await(() -> !views(root, R.id.recycler_view).isEmpty() && notices(root).getData().size() == 16);
        return main;
    }

    /**
     * Takes the first view with the recycler_view id under root and casts its adapter, so it
     * relies on the notice list being the first such view in the tree and on it using a
     * BaseQuickAdapter.
     */
    private static BaseQuickAdapter<?, ?> notices(View root) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) views(root, R.id.recycler_view).get(0)).getAdapter();
    }

    /**
     * Clicking the reminder line starts the notice detail for id R1, and opening that detail must
     * fetch its notice without any toast. Once the banner's ViewPager holds both pages, clicking
     * its first child must open the web screen with that banner's URL.
     */
    @Test
    public void bannerOpensItsLinkAndTheReminderScrollsOnTop() {
        EstateMainTabActivity main = home();
        View root = main.getWindow().getDecorView();
        TextView tips = root.findViewById(R.id.tips);
        assertEquals("天气转冷，注意防冻", tips.getText().toString());
        tips.performClick();
        Intent reminder = shadowOf(main).getNextStartedActivity();
        assertEquals("R1", reminder.getStringExtra("ID"));
        start(EstateNoticeDetailActivity.class, reminder);
        await(() -> server.log.contains("api/Common/GetGongGaoInfo"));
        // Runs after the request is logged so that the response has been handled, and any error
        // toast would already show, before the null check.
        settle();
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        Banner banner = root.findViewById(R.id.banner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        pager.getChildAt(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.estate.example/activity/spring", web.getStringExtra("URL"));
    }

    /**
     * The first row is clicked before the scroll but its intent is read afterwards; scrolling
     * starts no activity, so the intent read is still the row's. Scrolling to the last of 16 rows
     * makes a second GetGongGaoList request, which brings the 17th notice.
     */
    @Test
    public void noticesLoadPageByPageAndOpenTheirPage() {
        EstateMainTabActivity main = home();
        View root = main.getWindow().getDecorView();
        RecyclerView list = (RecyclerView) views(root, R.id.recycler_view).get(0);
        assertEquals("停水通知", texts(list, R.id.title).get(0));
        ((View) views(list, R.id.title).get(0).getParent()).performClick();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        await(() -> notices(root).getData().size() == 17);
        assertEquals(2, server.log.stream().filter(p -> p.endsWith("GetGongGaoList")).count());
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(EstateNoticeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("N1", detail.getStringExtra("ID"));
    }

    /**
     * Notice N2 is a fee notice, so its pay button turns visible once the notice loads. The button
     * leads to the house list with TYPE 8194, which HouseTest shows opens prepaying for the chosen
     * house.
     */
    @Test
    public void aFeeNoticeLeadsToPrepayingAHouse() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EstateNoticeDetailActivity.class).putExtra("ID", "N2");
        EstateNoticeDetailActivity a = start(EstateNoticeDetailActivity.class, intent);
        View pay = a.findViewById(R.id.pay_btn);
        await(() -> pay.getVisibility() == View.VISIBLE);
        pay.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(UserPropertyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(8194, next.getIntExtra("TYPE", 0));
    }

    /**
     * N1 loads with its pay button gone. N99 has no notice on the server, so opening it must end
     * in the not-found toast.
     */
    @Test
    public void anOrdinaryNoticeHasNoPayButtonAndAMissingOneIsReported() {
        EstateNoticeDetailActivity a = start(EstateNoticeDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EstateNoticeDetailActivity.class).putExtra("ID", "N1"));
        await(() -> server.log.contains("api/Common/GetGongGaoInfo"));
        settle();
        assertEquals(View.GONE, a.findViewById(R.id.pay_btn).getVisibility());
        start(EstateNoticeDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), EstateNoticeDetailActivity.class).putExtra("ID", "N99"));
        await(() -> "公告不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The tip counts the four unpaid fees in the shared state. Marking every fee paid there and
     * posting the refresh event makes the still-open screen reload and hide the tip.
     */
    @Test
    public void outstandingFeesAreAnnouncedOnTheServiceScreenUntilPaid() {
        ServiceCenterIndexActivity a = start(ServiceCenterIndexActivity.class, new Intent(RuntimeEnvironment.getApplication(), ServiceCenterIndexActivity.class));
        TextView tips = a.findViewById(R.id.tips);
        await(() -> tips.getVisibility() == View.VISIBLE);
        assertEquals("您有4笔物业费用待缴纳，请及时缴费", tips.getText().toString());
        state().getAsJsonArray("fees").forEach(f -> f.getAsJsonObject().addProperty("IsPays", 1));
        // What the pay result broadcast leads to.
        RxBus.getDefault().post(new RefreshEvent(1090));
        await(() -> tips.getVisibility() == View.GONE);
    }
}
