package com.hospital;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.ServerTest;
import com.dorvolio.citycardcustomermanager.callback.SignConfig;
import com.dorvolio.citycardcustomermanager.entity.ProfileBean;
import com.google.gson.JsonObject;
import com.jx.paylib.http.model.PayBean;
import com.ralletor.ui.BaseListUI;

import org.junit.Before;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/** A member signed in with visitors and an inpatient at the seeded hospital (the menu's shop_openid). */
public abstract class HospitalTest extends ServerTest {

    @Before
    public void signIn() {
        ProfileBean profile = new ProfileBean();
        profile.setOpenid("member_openid_1001");
        MainApplication.setProfile(profile);
        SignConfig.signKey = "shop_openid_hospital";
    }

    protected <A extends Activity> A open(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next screen the activity starts, opened the way the app would. */
    protected Intent next(Activity from, Class<? extends Activity> expected) {
        Intent intent = await(() -> shadowOf(from).getNextStartedActivity());
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits until the list holds the adapter position, then gives its row, laid out. */
    protected View row(BaseListUI ui, int position) {
        RecyclerView list = ui.recyclerView.mRecyclerView;
        await(() -> list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected JsonObject hospital() {
        return server.data("hospital");
    }

    /** The member pays the order that the pay screen was opened for (the pay stand-in's order turns paid). */
    protected void pay(Intent payScreen) {
        PayBean bean = (PayBean) payScreen.getSerializableExtra("pay_info_bean_key");
        server.data("pay").getAsJsonObject("orders").getAsJsonObject(bean.getOrder_code()).addProperty("status", "1");
    }
}
