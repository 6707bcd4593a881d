/*
 * Static helpers that each build an explicit Intent for one car screen, attach extras under fixed
 * keys and start it. Methods that call startActivityForResult cast the context to Activity, so
 * they need an Activity context; the rest use Context.startActivity. toCarSelect checks for a
 * profile first and opens login instead when there is none.
 */
package com.dorvolio.car.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorvolio.car.entity.CarInfoBean;
import com.dorvolio.car.entity.CarListOrderBean;
import com.dorvolio.car.entity.TimeSlotBean;
import com.dorvolio.car.response.LicenseInfo;
import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;

/**
 * 路由表
 */

public class CarNavManager {

    /**
     * Starts the main screen with no extras; the overload below adds only the "status" extra.
     */
    public static void toCarMain(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CarMainActivity.class);
        context.startActivity(intent);
    }

    public static void toCarMain(Context context, String status) {
        Intent intent = new Intent();
        intent.setClass(context, CarMainActivity.class);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    public static void toSuccessTips(Context context, String stips) {
        Intent intent = new Intent();
        intent.setClass(context, PaySuccessActivity.class);
        intent.putExtra("tips", stips);
        context.startActivity(intent);
    }

    /**
     * The test argument travels under the key "details", not "test".
     */
    public static void toCarWeb(Context context, String surl, String test, String title) {
        Intent intent = new Intent();
        intent.setClass(context, CarWebInfoActivity.class);
        intent.putExtra("url",surl);
        intent.putExtra("title",title);
        intent.putExtra("details",test);
        // The cast throws ClassCastException when the context is not an Activity.
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, 10002);
    }

    /**
     * Started for result, so the caller's onActivityResult gets request code 10002 and, from
     * CarModelActivity, result code 1001 with the pick under "item".
     */
    public static void toCarModel(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CarModelActivity.class);
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, 10002);
    }

    public static void toCarLicense(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CarLicenseActivity.class);
        context.startActivity(intent);
    }

    /**
     * The LicenseInfo goes under "item", the key the other bean-passing helpers here also use.
     */
    public static void toCarLicenseInfo(Context context, LicenseInfo norder) {
        Intent intent = new Intent();
        intent.setClass(context, CarLincenseInfoActivity.class);
        intent.putExtra("item",norder);
        context.startActivity(intent);
    }

    public static void toCarSelected(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CarSelectedActivity.class);
        context.startActivity(intent);
    }

    public static void toCarSelect(Context context, CarInfoBean item) {
         // With no profile the user is sent to login and CarSelectedActivity is not started.
         if(MainApplication.getProfile() == null){
            ActivityNavigator.openLogin(context);//login function
            return;
         }
        Intent intent = new Intent();
        intent.setClass(context, CarSelectedActivity.class);
        intent.putExtra("item",item);
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, 10002);
    }

    /**
     * toCarOrder and toCarGroupOrder send the same two keys, "orderCode" and "fromWay", to
     * different screens.
     */
    public static final void toCarOrder(Context context, String sorder, String fromway) {
        Intent intent = new Intent();
        intent.setClass(context, CarOrderActivity.class);
        intent.putExtra("orderCode",sorder);
        intent.putExtra("fromWay",fromway);
        context.startActivity(intent);
    }

    public static void toCarMessage(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CarMessageActviity.class);
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, 10002);
    }

    public static final void toCarGroupOrder(Context context, String sorder, String fromway) {
        Intent intent = new Intent();
        intent.setClass(context, CarGroupOrderActivity.class);
        intent.putExtra("orderCode",sorder);
        intent.putExtra("fromWay",fromway);
        context.startActivity(intent);
    }

    public static void toCarGroup(Context context, CarListOrderBean item) {
        Intent intent = new Intent();
        intent.setClass(context, CarGroupActivity.class);
        intent.putExtra("item",item);
        context.startActivity(intent);
    }

    /**
     * Both beans travel together under "item" and "itemOrder".
     */
    public static void toAppoIntMent(Context context, CarInfoBean item, CarListOrderBean itemOrder) {
        Intent intent = new Intent();
        intent.putExtra("item",  item);
        intent.putExtra("itemOrder",  itemOrder);
        intent.setClass(context, CarAppointmentActivity.class);
        context.startActivity(intent);
    }

    public static void toCarDateSelect(Context context, TimeSlotBean item) {
        Intent intent = new Intent();
        intent.putExtra("item",  item);
        intent.setClass(context, CarDateSelectedActivity.class);
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, 10002);
    }


    /**
     * Uses request code 1002 rather than the 10002 used elsewhere, so a caller's onActivityResult
     * must test for it separately.
     */
    public static void toAddCarAdd(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CarAddActivity.class);
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, 1002);
    }

    /**
     * The carid overload uses startActivity, so the caller gets no result back.
     */
    public static void toAddCarAdd(Context context, String carid) {
        Intent intent = new Intent();
        intent.setClass(context, CarAddActivity.class);
        intent.putExtra("carid", carid);
        context.startActivity(intent);
    }
}
