/*
 * Runtime permission helper that turns a request code into a permission group and then into one
 * representative permission. It checks that permission and either asks the system for it or
 * reports success straight away. requestPermission accepts an Activity, a support Fragment or a
 * framework Fragment and uses the matching request call. When the permission is already held it
 * calls the callback directly; otherwise the outcome arrives later in the host's
 * onRequestPermissionsResult, carrying the code passed in.
 */
package com.ralletor.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SimpleArrayMap;

/**
 * 权限
 *
 */

public class PermissionHelper {


    /**
     * The request codes share one base value plus offsets 1 to 9, so the nine constants are
     * distinct consecutive integers.
     */
    static public final Integer storageRequestCode = "P".hashCode() + 1;

    static public final Integer locationRequestCode = "P".hashCode() + 2;

    static public final Integer cameraRequestCode = "P".hashCode() + 3;

    static public final Integer contactsRequestCode = "P".hashCode() + 4;

    static public final Integer microphoneRequestCode = "P".hashCode() + 5;

    static public final Integer phoneRequestCode = "P".hashCode() + 6;

    static public final Integer sensorsRequestCode = "P".hashCode() + 7;

    static public final Integer smsRequestCode = "P".hashCode() + 8;

    static public final Integer calendarRequestCode = "P".hashCode() + 9;

    /**
     * Keyed by the request-code constants, and filled together with groupToPermission in the
     * static block below. Each group maps to exactly one permission, so asking for a group asks
     * only for that single permission.
     */
    static public SimpleArrayMap<Integer, String> codeToGroup = new SimpleArrayMap<>();

    static public SimpleArrayMap<String, String> groupToPermission = new SimpleArrayMap<>();


    static {
        codeToGroup.put(storageRequestCode, Manifest.permission_group.STORAGE);
        codeToGroup.put(locationRequestCode, Manifest.permission_group.LOCATION);
        codeToGroup.put(cameraRequestCode, Manifest.permission_group.CAMERA);
        codeToGroup.put(contactsRequestCode, Manifest.permission_group.CONTACTS);
        codeToGroup.put(microphoneRequestCode, Manifest.permission_group.MICROPHONE);
        codeToGroup.put(phoneRequestCode, Manifest.permission_group.PHONE);
        codeToGroup.put(sensorsRequestCode, Manifest.permission_group.SENSORS);
        codeToGroup.put(smsRequestCode, Manifest.permission_group.SMS);
        codeToGroup.put(calendarRequestCode, Manifest.permission_group.CALENDAR);

        groupToPermission.put(Manifest.permission_group.STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        groupToPermission.put(Manifest.permission_group.LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        groupToPermission.put(Manifest.permission_group.CAMERA, Manifest.permission.CAMERA);
        groupToPermission.put(Manifest.permission_group.CONTACTS, Manifest.permission.READ_CONTACTS);
        groupToPermission.put(Manifest.permission_group.MICROPHONE, Manifest.permission.RECORD_AUDIO);
        groupToPermission.put(Manifest.permission_group.PHONE, Manifest.permission.READ_PHONE_STATE);
        groupToPermission.put(Manifest.permission_group.SENSORS, Manifest.permission.BODY_SENSORS);
        groupToPermission.put(Manifest.permission_group.SMS, Manifest.permission.READ_SMS);
        groupToPermission.put(Manifest.permission_group.CALENDAR, Manifest.permission.READ_CALENDAR);

    }


    private static final SimpleArrayMap<String, Integer> permissionToCode;



    static {
        permissionToCode = new SimpleArrayMap<>(8);
        permissionToCode.put("com.android.voicemail.permission.ADD_VOICEMAIL", 14);
        permissionToCode.put("android.permission.BODY_SENSORS", 20);
        permissionToCode.put("android.permission.READ_CALL_LOG", 16);
        permissionToCode.put("android.permission.READ_EXTERNAL_STORAGE", 16);
        permissionToCode.put("android.permission.USE_SIP", 9);
        permissionToCode.put("android.permission.WRITE_CALL_LOG", 16);
        permissionToCode.put("android.permission.SYSTEM_ALERT_WINDOW", 23);
        permissionToCode.put("android.permission.WRITE_SETTINGS", 23);
    }


    /**
     * groupCode picks the permission through the two tables, while code is the request code handed
     * to the system and back to the callback. An object of any other type does nothing.
     */
    public void requestPermission(Object context, PermissionCallback callback, int groupCode, int code) {

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // The same lookup is repeated for the check and for the request, so both use the same
            // permission string.
            if (ContextCompat.checkSelfPermission(activity, groupToPermission.get(codeToGroup.get(groupCode)))
                    != PackageManager.PERMISSION_GRANTED) {
                // Permission is not yet granted. Request it directly.
                ActivityCompat.requestPermissions(activity, new String[]{groupToPermission.get(codeToGroup.get(groupCode))}, code);
            } else {
                // Already granted: no system dialog appears and the callback fires synchronously
                // with the given code.
                callback.getPermissionSuccess(code);
            }
        } else if (context instanceof Fragment) {
            Fragment fragment = (Fragment) context;
            // Support fragments check against their host activity but request through the fragment
            // itself, so the result is delivered to the fragment.
            if (ContextCompat.checkSelfPermission(fragment.getActivity(), groupToPermission.get(codeToGroup.get(groupCode)))
                    != PackageManager.PERMISSION_GRANTED) {
                // Permission is not yet granted. Request it directly.
                fragment.requestPermissions(new String[]{groupToPermission.get(codeToGroup.get(groupCode))}, code);
            } else {
                callback.getPermissionSuccess(code);
            }
        } else if (context instanceof android.app.Fragment) {
            android.app.Fragment fragment = (android.app.Fragment) context;
            Activity activity = fragment.getActivity();
            // The framework fragment's requestPermissions method is available only from API 23, so
            // older devices go straight to the success callback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(activity, groupToPermission.get(codeToGroup.get(groupCode)))
                        != PackageManager.PERMISSION_GRANTED) {
                    // Permission is not yet granted. Request it directly.
                    fragment.requestPermissions(new String[]{groupToPermission.get(codeToGroup.get(groupCode))}, code);
                } else {
                    callback.getPermissionSuccess(code);
                }
            } else {
                // Runtime permissions only exist from Android M on.
                callback.getPermissionSuccess(code);
            }
        }
    }


    /**
     * Implemented by BasePresenterActivity. The interface declares only the success case; refusals
     * are left to the host's onRequestPermissionsResult handling.
     */
    public interface PermissionCallback {
        void getPermissionSuccess(int requestCode);
    }

}
