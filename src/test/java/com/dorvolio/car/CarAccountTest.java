/*
 * Robolectric tests for the car module's login, home screen, web page and messages, run on a 400dp
 * by 1600dp screen against server data from CarTestSupport. Most tests start from login(), which
 * gives a controller for the main activity, then reach into page objects through mContentUi to
 * find views and adapters. Screens they open are read from the shadow's queue of started intents,
 * and server data is read back with find() to confirm a change was stored.
 */
package com.dorvolio.car;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorvolio.car.activity.CarGroupOrderActivity;
import com.dorvolio.car.activity.CarMainActivity;
import com.dorvolio.car.activity.CarMessageActviity;
import com.dorvolio.car.activity.CarNavManager;
import com.dorvolio.car.activity.CarOrderActivity;
import com.dorvolio.car.activity.CarWebInfoActivity;
import com.dorvolio.car.adapter.HomeAdapter;
import com.dorvolio.car.fragment.CarHomeFragment;
import com.dorvolio.car.c.page.CarMainPage;
import com.dorvolio.car.c.page.MessagePage;
import com.dorvolio.car.c.page.WebInfoPage;
import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.view.CActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.view.ViewGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, home feed, web pages, messages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CarAccountTest extends CarTestSupport {

    @Test
    public void openingTheModuleLogsInAndLaterRequestsPassAsTheMember() {
        // After login the module's user info holds the member's openid and a token.
        CarMainActivity main = login().get();
        assertEquals("car_1001", CarApplication.getInstance().getUserInfo().getOpenid());
        assertNotNull(CarApplication.getInstance().getUserInfo().getToken());
        // the home header is served only to a request with the openid, token header and sign
        CActionBar bar = main.findViewById(R.id.layout_action_bar);
        // Two points on the header show that the guarded request succeeded.
        await(() -> bar.getPointNumber() == 2);
    }

    @Test
    public void aMemberTheServiceRefusesClosesTheModule() {
        // Clearing the member id before the activity is built makes the initial login fail.
        MainApplication.profile.member_id = "";
        ActivityController<CarMainActivity> main = Robolectric.buildActivity(CarMainActivity.class).setup();
        await(() -> main.get().isFinishing());
        assertEquals("初始化失败", ShadowToast.getTextOfLatestToast());
        // On failure the module closes, reports it with a toast and keeps no user info.
        assertEquals(null, CarApplication.getInstance().getUserInfo());
    }

    @Test
    public void homeShowsBookingsAndDueCarsAndOpensThem() {
        CarMainActivity main = login().get();
        ViewGroup cards = main.findViewById(R.id.subscribe_content);
        // All three cards must render before any click; their order decides which booking each
        // click opens.
        await(() -> cards.getChildCount() == 3);
        // one personal booking, one group booking, one car due for its inspection
        cards.getChildAt(1).performClick();
        Intent group = shadowOf(main).getNextStartedActivity();
        assertEquals(CarGroupOrderActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("CJ20002", group.getStringExtra("orderCode"));
        // A personal booking opens the order screen with its own code.
        cards.getChildAt(0).performClick();
        assertEquals("CJ20001", shadowOf(main).getNextStartedActivity().getStringExtra("orderCode"));
    }

    @Test
    public void homeFeedListsTheNewsAndANewsOpensItsPost() {
        CarMainActivity main = login().get();
        // The feed adapter is reached through the first fragment of the main page.
        HomeAdapter feed = (HomeAdapter) ((CarHomeFragment) ((CarMainPage) main.mContentUi).fragments[0]).mContentUi;
        await(() -> feed.items != null && feed.items.size() == 3);
        RecyclerView list = feed.recyclerView.mRecyclerView;
        // A fixed 1080 by 8000 pixel layout binds every row, since
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        View second = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("检车前需要准备什么", ((TextView) second.findViewById(R.id.item_title)).getText().toString());
        // Clicking a news row opens the web page screen with the post's address as url.
        second.performClick();
        Intent post = shadowOf(main).getNextStartedActivity();
        assertEquals(CarWebInfoActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("https://carapi.example/blog/open/post/22", post.getStringExtra("url"));
    }

    @Test
    public void webPageLoadsTheAddressOrTheGivenText() {
        // A bare Activity hosts the navigation call, so only the intent toCarWeb builds is under
        // test.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CarNavManager.toCarWeb(host, "https://carcheck.example/blog/open/post/21", "", "资讯");
        CarWebInfoActivity web = start(CarWebInfoActivity.class, shadowOf(host).getNextStartedActivity());
        WebView view = ((WebInfoPage) web.mContentUi).webView;
        assertEquals("资讯", ((WebInfoPage) web.mContentUi).actionBar.titleView.getText().toString());
        // With empty content the address is loaded directly and sent with a clients header.
        assertEquals("https://carcheck.example/blog/open/post/21", shadowOf(view).getLastLoadedUrl());
        assertEquals("androidapp", shadowOf(view).getLastAdditionalHttpHeaders().get("clients"));

        // When content is given, it is loaded as HTML wrapped in a body tag instead of the
        // address.
        CarNavManager.toCarWeb(host, "https://x.example", "<p>检车须知</p>", "");
        web = start(CarWebInfoActivity.class, shadowOf(host).getNextStartedActivity());
        String html = shadowOf(((WebInfoPage) web.mContentUi).webView).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<body><p>检车须知</p></body>"));
    }

    @Test
    public void messagesListAndOpeningOneMarksItRead() {
        CarMainActivity main = login().get();
        ((CarMainPage) main.mContentUi).actionBar.rightImageButton.performClick();
        // The right action-bar button opens the message list.
        CarMessageActviity messages = start(CarMessageActviity.class, shadowOf(main).getNextStartedActivity());
        MessagePage page = (MessagePage) messages.mContentUi;
        await(() -> page.items.size() == 3);
        await(() -> views(messages.getWindow().getDecorView(), R.id.select_item).size() == 3);
        // Message row 1 opens the order it refers to and marks that message read in the server
        // data.
        views(messages.getWindow().getDecorView(), R.id.select_item).get(1).performClick();
        Intent order = shadowOf(messages).getNextStartedActivity();
        assertEquals(CarOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("CJ20001", order.getStringExtra("orderCode"));
        await(() -> find("messages", "id", "2").get("isread").getAsInt() == 1);
        // Opening a message leaves the main screen running.
        assertFalse(main.isFinishing());
    }
}
