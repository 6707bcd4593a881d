/*
 * Static helpers that build explicit intents for the hospital screens, attach the extras each
 * target reads, and start them. HManagerActivity is shared by four entry points that differ only
 * in the "type" extra: inreport, report, onlinepay and bill. The person-selection and add-person
 * helpers start their screen for a result with request code 10001, so the caller's result handler
 * must match that code. The appointment helpers pass subscribetype, patid and the chosen beans
 * along, with the later ones taking more of them.
 */
package com.hospital.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.hospital.response.AdministrativeBean;
import com.hospital.response.BillInfoBean;
import com.hospital.response.ExpertBean;
import com.hospital.response.OrdinaryBean;
import com.hospital.response.Person;
import com.hospital.response.ROrderBean;
import com.hospital.response.ReportInfoBean;

public class Navigator {
    /**
     * Starts person selection for a result with request code 10001, so the result returns to this
     * activity's onActivityResult; the current choice goes in the "persion" extra.
     */
    public static void openSelectPersonForResult(Activity activity, String persion) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectInPersionActivity.class);
        intent.putExtra("persion", persion);
        activity.startActivityForResult(intent, 10001);
    }
    public static void openOrdersWithTitle(Context context, String title) {
        Intent intent = new Intent();
        intent.setClass(context, ROrdersActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
    public static void openInHpMoneyList(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, InHpMoneyListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the same screen as openReportManager and openBillManager; only the "type" value tells
     * HManagerActivity which list to show, so these strings must match what it checks.
     */
    public static void openInReportManager(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, HManagerActivity.class);
        intent.putExtra("type", "inreport");
        context.startActivity(intent);
    }

    public static void openInhospitalPay(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, InhospitalPayActivity.class);
        context.startActivity(intent);
    }

    public static void openRegistration(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, RegistrationActivity.class);
        context.startActivity(intent);
    }

    public static void openReportManager(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, HManagerActivity.class);
        intent.putExtra("type", "report");
        context.startActivity(intent);
    }

    /**
     * The only manager entry point that also passes a title chosen by the caller.
     */
    public static void openOnlinePayManager(Context context, String title) {
        Intent intent = new Intent();
        intent.setClass(context, HManagerActivity.class);
        intent.putExtra("type", "onlinepay");
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Fragment variant of openSelectPersonForResult, with the same extra and request code 10001,
     * but started through the fragment so the result comes back to the fragment's
     * onActivityResult; the fragment must be attached so getActivity() can supply the context.
     */
    public static void openSelectPersonFromFragment(Fragment fragment, String persion) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), SelectInPersionActivity.class);
        intent.putExtra("persion", persion);
        fragment.startActivityForResult(intent, 10001);
    }

    public static void openInHpMoneyDetails(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, InHpMoneyDetailsActivity.class);
        context.startActivity(intent);
    }

    public static void openSubscribeSelect(Context context, String subscribetype) {
        Intent intent = new Intent();
        intent.setClass(context, SelectPersionActivity.class);
        intent.putExtra("subscribetype", subscribetype);
        context.startActivity(intent);
    }

    /**
     * Takes an Activity rather than a plain Context because starting for a result needs one; it
     * shares request code 10001 with the person-selection helpers.
     */
    public static void openAddInPerson(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, AddInPersonActivity.class);
        context.startActivityForResult(intent, 10001);
    }

    /**
     * The bean must be Serializable or Parcelable for putExtra to accept it; the detail screen
     * reads it back under "item", as the bill and registration detail helpers also do.
     */
    public static void openReportDetails(Context context, ReportInfoBean item) {
        Intent intent = new Intent();
        intent.setClass(context, ReportDetailsActivity.class);
        intent.putExtra("item", item);
        context.startActivity(intent);
    }

    public static void openBillDetails(Context context, BillInfoBean item) {
        Intent intent = new Intent();
        intent.setClass(context, BillDetailsActivity.class);
        intent.putExtra("item", item);
        context.startActivity(intent);
    }

    public static void openBillManager(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, HManagerActivity.class);
        intent.putExtra("type", "bill");
        context.startActivity(intent);
    }

    public static void openRegDetails(Context context, ROrderBean item) {
        Intent intent = new Intent();
        intent.setClass(context, RegDetailsActivity.class);
        intent.putExtra("item", item);
        context.startActivity(intent);
    }

    public static void openAddPerson(Context context, String subscribetype) {
        Intent intent = new Intent();
        intent.setClass(context, AddPersonActivity.class);
        intent.putExtra("subscribetype", subscribetype);
        context.startActivity(intent);
    }

    /**
     * Passes the subscription type together with the chosen Person under "item";
     * openAdministrativeInfo and openExpertSubList reuse the subscribetype key and add the patient
     * id and their own beans.
     */
    public static void openAdministrative(Context context, String subscribetype, Person item) {
        Intent intent = new Intent();
        intent.setClass(context, AdministrativeActivity.class);
        intent.putExtra("subscribetype", subscribetype);
        intent.putExtra("item", item);
        context.startActivity(intent);
    }

    public static void openAdministrativeInfo(Context context, String subscribetype, String patid, AdministrativeBean item) {
        Intent intent = new Intent();
        intent.setClass(context, AdministrativeInfoActivity.class);
        intent.putExtra("subscribetype", subscribetype);
        intent.putExtra("patid", patid);
        intent.putExtra("item", item);
        context.startActivity(intent);
    }

    public static void openExpertSubList(Context context, String subscribetype, String patid, ExpertBean doc, AdministrativeBean item) {
        Intent intent = new Intent();
        intent.setClass(context, ExpertSubListActivity.class);
        intent.putExtra("subscribetype", subscribetype);
        intent.putExtra("patid", patid);
        intent.putExtra("doc", doc);
        intent.putExtra("item", item);
        context.startActivity(intent);
    }

    /**
     * Uses different keys from the other helpers: the department bean travels as "abean" and the
     * expert as "expertBean" rather than "item" and "doc", and subscribetype is not passed, so
     * HPreOrderActivity must read these names.
     */
    public static void openPreOrder(Context context, String patid, OrdinaryBean obean, ExpertBean doc, AdministrativeBean item) {
        Intent intent = new Intent();
        intent.setClass(context, HPreOrderActivity.class);
        intent.putExtra("obean", obean);
        intent.putExtra("expertBean", doc);
        intent.putExtra("abean", item);
        intent.putExtra("patid", patid);
        context.startActivity(intent);
    }

    /**
     * Launches only for a non-null url that holds more than the fixed site prefix. For example, a
     * url equal to the prefix becomes "" after replace and returns early, and null skips
     * everything. replace removes every occurrence of the prefix. The stripped copy serves only
     * this check: the intent carries the untouched url under "url" and the title under "name".
     */
    public static final void openTriage(Context context, String title, String url) {
        String finalUrl = url;
        if (finalUrl != null) {
            finalUrl = finalUrl.replace("https://hospital.example/", "");
            if (TextUtils.isEmpty(finalUrl)) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(context, TriageActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("name", title);
            context.startActivity(intent);
        }
    }
}
