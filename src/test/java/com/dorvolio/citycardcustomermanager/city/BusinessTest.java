package com.dorvolio.citycardcustomermanager.city;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.BusinessSubTypeManagerActivity;
import com.dorvolio.citycardcustomermanager.activity.SubTypesActivity;
import com.dorvolio.citycardcustomermanager.card.CardTest;
import com.dorvolio.citycardcustomermanager.response.BusinessResponse;
import com.ralletor.data.PreferenceHelper;
import com.ralletor.fragment.BaseContentFragment;
import com.ralletor.ui.BaseListUI;

import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BusinessTest extends CardTest {

    @Before
    public void standInTheCityCentre() {
        PreferenceHelper.putString("latitude", "40.8400");
        PreferenceHelper.putString("longitude", "111.7500");
    }

    /** The screen under test; its banners are stopped on every turn of a wait (their fling never ends on the paused clock). */
    FragmentActivity screen;

    @Override
    protected <T> T await(Supplier<T> until) {
        return super.await(() -> {
            if (screen != null) {
                stopBanners(screen.getWindow().getDecorView());
            }
            return until.get();
        });
    }

    static BaseListUI listOf(FragmentActivity activity) {
        BaseContentFragment page = (BaseContentFragment) activity.getSupportFragmentManager().getFragments().get(0);
        return (BaseListUI) page.mContentUi;
    }

    /** The titles of the shops that the list holds, in order, once it holds that many. */
    String titles(BaseListUI list, int count) {
        await(() -> list.items != null && list.items.size() == count);
        StringBuilder out = new StringBuilder();
        for (Object shop : list.items) {
            out.append(out.length() > 0 ? "," : "").append(((BusinessResponse.BusinessItemBean) shop).getTitle());
        }
        return out.toString();
    }

    SubTypesActivity openCircle() {
        Intent intent = new Intent().putExtra("type", "1").putExtra("title", "商圈").putExtra("subtypemanagerType", "");
        SubTypesActivity activity = Robolectric.buildActivity(SubTypesActivity.class, intent).setup().get();
        screen = activity;
        return activity;
    }

    @Test
    public void theTradeAreaShowsItsIndustriesAndTheShopsNearestFirst() {
        SubTypesActivity activity = openCircle();
        BaseListUI list = listOf(activity);
        assertEquals("快乐快餐,老城火锅,美丽沙龙,星光影院", titles(list, 4));
        View header = activity.findViewById(R.id.secend_tab_content).getRootView();
        assertEquals("曝光量: 12.5万次 \u00a0\u00a0\u00a0已入驻: 4家", ((TextView) header.findViewById(R.id.sub_type_info)).getText().toString());
        assertEquals("休闲娱乐", ((TextView) header.findViewWithTag("text_2")).getText().toString());

        header.findViewWithTag("layout_1").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusinessSubTypeManagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("商圈", next.getStringExtra("cName"));
    }
}
