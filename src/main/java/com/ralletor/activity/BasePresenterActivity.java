/*
 * Activity base that builds its screen from a UI object and sends error codes and runtime
 * permission results to that UI's toast. onCreate runs a fixed sequence once: create the UI,
 * inflate its root, set it as content, initialise views and data, then let subclasses create
 * actors and colour the status bar. Subclasses hook in by overriding createUI, createActors and
 * the permission callbacks.
 */
package com.ralletor.activity;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.util.StatusBarUtil;
import com.ralletor.base.UiHost;
import com.ralletor.model.entitys.BaseResponse;
import com.ralletor.permission.PermissionHelper;
import com.ralletor.ui.BaseUI;

public abstract class BasePresenterActivity<U extends BaseUI> extends FragmentActivity implements PermissionHelper.PermissionCallback, UiHost {

    public U mContentUi;


    public abstract U createUI();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard limits setup to one run per instance. The UI needs its root before
        // setContentView, and its views are initialised only after the content is attached. Actors
        // come last so they can use a UI that is ready.
        if (mContentUi == null) {
            mContentUi = createUI();
            mContentUi.rootView = mContentUi.createView();
            this.setContentView(mContentUi.rootView);
            mContentUi.initViews();
            mContentUi.initData();
            createActors();
            initStatusBar();
        }
    }

    /**
     * Empty hook, called once the UI is ready.
     */
    public void createActors(){

    }

    public void initStatusBar() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorPrimary);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mContentUi) {
            mContentUi.onDestroy();
        }
    }


    /**
     * Codes 1001 to 1004 show a localised string, looked up by resource name at run time, and
     * return true. Any other code shows the response's own message and returns false.
     */
    public boolean dealError(BaseResponse response) {
        Resources resources = getResources();
        switch (response.httpcode) {
            case 1001:
                String errorMsg = this.getString(resources.getIdentifier("core__DATA_GET_DB_ERROR", "string", this.getPackageName()));
                mContentUi.showToastMessage(errorMsg);
                return true;
            case 1002:
                errorMsg = this.getString(resources.getIdentifier("core__DATA_GET_NET_ERROR", "string", this.getPackageName()));
                mContentUi.showToastMessage(errorMsg);
                return true;
            case 1003:
                errorMsg = this.getString(resources.getIdentifier("core__DATA_NOT_CONNECT_ERROR", "string", this.getPackageName()));
                mContentUi.showToastMessage(errorMsg);
                return true;
            case 1004:
                errorMsg = this.getString(resources.getIdentifier("core__DATA_GET_NET_DATA_ERROR", "string", this.getPackageName()));
                mContentUi.showToastMessage(errorMsg);
                return true;
            default:
                mContentUi.showToastMessage(response.msg);
                return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first grant result is checked; an empty array, as when the request is
        // cancelled, triggers neither callback.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getPermissionSuccess(requestCode);
        } else if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            // Permission request was denied.
            getPermissionFail(requestCode);
        }
    }

    /**
     * The default reactions only toast an acceptance or refusal message; subclasses override them
     * to act on the request code.
     */
    @Override
    public void getPermissionSuccess(int requestCode) {
        mContentUi.showToastMessage("用户同意");
    }

    public void getPermissionFail(int requestCode) {
        mContentUi.showToastMessage("用户拒绝");
    }
}
