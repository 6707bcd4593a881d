/*
 * Checks paging in BaseContentFragment. NumberFragment's actor asks the StubServer for pages of
 * ten drawn from 25 numbered items, and loadMore appends the next page to the list UI. onRefresh
 * starts again from page 0 and replaces the items. The fragment is both the actor's callback and
 * the list's listener, so server answers reach NumberList.items on the main looper, which await
 * runs.
 */
package com.ralletor.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralletor.base.ClickListenerProvider;
import com.ralletor.model.BaseActor;
import com.ralletor.model.entitys.BaseResponse;
import com.ralletor.model.entitys.ListItem;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.BaseUI;
import com.ralletor.ui.ListOptions;
import com.ralletor.ui.holder.BaseViewHolder2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BaseContentFragmentTest {
    /** A page of the 25 numbered items that the test endpoint holds. */
    public static class PageResponse extends BaseResponse {
        public List<ListItem> list;

        @Override
        public List<ListItem> getListItems() {
            return list;
        }
    }

    /**
     * Each row is a bare TextView; the test reads items, not the rows.
     */
    static class NumberList extends BaseListUI<BaseViewHolder2, ClickListenerProvider> {
        NumberList(ClickListenerProvider host, ListOptions options) {
            super(host, options);
        }

        @Override
        public BaseViewHolder2 createItemHolder(ViewGroup parent) {
            return new BaseViewHolder2(new TextView(context), 0);
        }

        @Override
        public BaseViewHolder2 createHolder(View view, int holderType) {
            return new BaseViewHolder2(view, holderType);
        }
    }

    public static class NumberFragment extends BaseContentFragment<NumberList, PageResponse> {
        @Override
        public BaseUI createUI() {
            // The fragment itself listens to the list, and refresh is enabled so onRefresh can
            // start over.
            return new NumberList(this, ListOptions.create().setListener(this).setRefreshEnabled(true));
        }

        @Override
        public BaseActor createActor() {
            // Split paging with a page length of 10, matching the ten items per page the handler
            // returns.
            BaseActor<PageResponse> actor = new BaseActor<PageResponse>(BaseActor.ModelOptions
                    .buildModelOption("https://api.service.example/api/framework/page").setUseSplitPageEnable(true).setLenght(10)) {
                @Override
                public void dealSplitPage() {
                    // Sends the actor's current page number; the handler turns page p into items
                    // from 10p onward.
                    addParam("page", mPage);
                }
            };
            actor.setmActorCall(this);
            // Starts the first load as soon as the actor is made, so page 0 arrives without a call
            // from the test.
            actor.reExecute();
            return actor;
        }

        @Override
        public View.OnClickListener getClickListener() {
            return null;
        }
    }

    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.startForApp();
        server.on("api/framework/page", req -> {
            PageResponse answer = new PageResponse();
            answer.list = new ArrayList<>();
            // Page p gives items 10p up to 10p+9, capped at 24: page 0 yields items 0 to 9, page 2
            // only items 20 to 24, and page 3 would be empty.
            for (int i = req.getInt("page", 0) * 10; i < 25 && answer.list.size() < 10; i++) {
                ListItem item = new ListItem();
                item.setSection("item " + i);
                answer.list.add(item);
            }
            return answer;
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Unlike PaySupport.waitFor, it gives up silently after about five seconds; the assertions
     * after it catch a timeout.
     */
    static void await(BooleanSupplier until) throws InterruptedException {
        for (int i = 0; i < 500 && !until.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /**
     * Item i must sit at position i, which fails on a repeated or skipped page.
     */
    static void assertInOrder(NumberList list) {
        for (int i = 0; i < list.items.size(); i++) {
            assertEquals("item " + i, ((ListItem) list.items.get(i)).getSection());
        }
    }

    @Test
    public void pagesAppendOnLoadMoreAndARefreshStartsOver() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NumberFragment fragment = new NumberFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        NumberList list = fragment.mContentUi;

        // Page 0, from the load started in createActor.
        await(() -> list.items.size() == 10);
        fragment.loadMore();
        await(() -> list.items.size() == 20);
        fragment.loadMore();
        // The third page holds only five items, 20 to 24.
        await(() -> list.items.size() == 25);
        assertEquals(25, list.adapter.getAdapterItemCount());
        assertInOrder(list);

        // Refresh fetches page 0 again and replaces the 25 items with 10.
        fragment.onRefresh();
        await(() -> list.items.size() == 10);
        assertEquals(10, list.items.size());
        assertInOrder(list);
        // Pages 0, 1 and 2, then page 0 once more for the refresh.
        assertEquals(4, server.log.size());
    }
}
