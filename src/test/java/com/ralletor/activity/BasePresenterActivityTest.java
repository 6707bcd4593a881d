/*
 * Shows that with no active network a BaseActor calls onError with DATA_NOT_CONNECT_ERROR. It also
 * shows that BasePresenterActivity.dealError handles that code by returning true and showing the
 * not-connected text as a toast.
 */
package com.ralletor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.FrameLayout;

import com.ralletor.base.UiHost;
import com.ralletor.model.ActorCallBack;
import com.ralletor.model.BaseActor;
import com.ralletor.model.entitys.BaseResponse;
import com.ralletor.ui.BaseUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BasePresenterActivityTest {
    /**
     * The smallest UI the host activity needs: an empty FrameLayout and nothing to set up.
     */
    static class Page extends BaseUI<UiHost> {
        Page(UiHost host) {
            super(host);
        }

        @Override
        public View createView() {
            return new FrameLayout(context);
        }

        @Override
        public void initViews() {
        }
    }

    public static class HostActivity extends BasePresenterActivity<Page> {
        @Override
        public Page createUI() {
            return new Page(this);
        }
    }

    @Test
    public void withoutANetworkTheActorReportsNotConnectedAndDealErrorShowsItsText() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clears the active network so the actor sees no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        BaseResponse[] error = new BaseResponse[1];
        BaseActor<BaseResponse> actor = new BaseActor<BaseResponse>(BaseActor.ModelOptions.buildModelOption("https://api.service.example/api/framework/sum")) { };
        // error[0] is read right after execute with no waiting, so the not-connected case reaches
        // onError before execute returns.
        actor.execute(new ActorCallBack<BaseResponse>() {
            @Override public void resultFromNet(BaseResponse response) { }
            @Override public boolean resultFromDb(BaseResponse response) { return false; }
            @Override public void onError(BaseResponse response) { error[0] = response; }
            @Override public void beginNetLoad() { }
            @Override public void complete() { }
        });

        assertEquals(BaseActor.DATA_NOT_CONNECT_ERROR, error[0].httpcode);
        // dealError returns true for this code, telling the caller the error was handled.
        assertTrue(activity.dealError(error[0]));
        assertEquals("网络未连接，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }
}
