/*
 * Base for the app's screens: routes clicks from the shared listener into things(), colors the
 * status bar, and lets a broadcast close the screen. onCreate registers a receiver for
 * ACTIVITY_FINSH; finish and onDestroy both unregister it and null the field, so whichever runs
 * first does the work and the other skips it. finish also hides the soft keyboard, and dealError
 * turns error codes into toast messages.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.util.StatusBarUtil;
import com.ralletor.activity.BasePresenterActivity;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.model.entitys.BaseResponse;
import com.ralletor.ui.BaseUI;

public abstract class BaseActivity<U extends BaseUI> extends BasePresenterActivity<U> implements ClickListenerProvider {

    /**
     * Action string a sender broadcasts to make every open screen with a registered receiver close
     * itself.
     */
    public static String ACTIVITY_FINSH = "com.dhd.activity.finish";
    protected Context mContext = this;
    FinishCastReceiver finishBroadCastReceiver;
    /**
     * Handed out by getClickListener; subclasses override things for their own ids and call super
     * so the btn_left_back handling still runs.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            things(v);
        }
    };

    @Override
    public void initStatusBar() {

        //修改状态栏颜色
        StatusBarUtil.setStatusBarColor(this, R.color.colorPrimary);
    }




    /**
     * Only btn_left_back is handled here; other ids fall through with no action.
     */
    public void things(View v) {
        switch (v.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
        }
    }

    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void showInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideInput(IBinder token) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(token, 0);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate; the receiver stays registered until finish or onDestroy
        // removes it.
        initStatusBar();
        setFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (finishBroadCastReceiver != null) {
            try {
                // Any exception from unregistering, such as a receiver already removed, is
                // swallowed so destroy continues.
                unregisterReceiver(finishBroadCastReceiver);
                finishBroadCastReceiver = null;
            } catch (Exception e){}
        }
    }

    public void setFinish() {
        finishBroadCastReceiver = new FinishCastReceiver();
        IntentFilter finishIntentFilter = new IntentFilter();
        finishIntentFilter.addAction(ACTIVITY_FINSH);
        registerReceiver(finishBroadCastReceiver, finishIntentFilter);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            // Back finishes the screen, and the key is then still passed to the superclass.
            case KeyEvent.KEYCODE_BACK:
                finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        if (finishBroadCastReceiver != null) {
            try {
                unregisterReceiver(finishBroadCastReceiver);
                finishBroadCastReceiver = null;
            } catch (Exception e){}
        }
        super.finish();
        // Hides the keyboard using the decor view's window token after finishing.
        if (getWindow().getDecorView() != null) {
            hideInput(getWindow().getDecorView().getWindowToken());
        }
    }

    @Override
    public boolean dealError(BaseResponse mErr) {

        // Codes 1001 to 1004 map to fixed string resources, for example 1002 shows the net error
        // string; any other code shows the response's msg text. The method returns false in every
        // case.
        switch (mErr.httpcode) {
            case 1001:
                mContentUi.showToast(R.string.core__DATA_GET_DB_ERROR);
                break;
            case 1002:
                mContentUi.showToast(R.string.core__DATA_GET_NET_ERROR);
                break;
            case 1003:
                mContentUi.showToast(R.string.core__DATA_NOT_CONNECT_ERROR);
                break;
            case 1004:
                mContentUi.showToast(R.string.core__DATA_GET_NET_DATA_ERROR);
                break;
            default:
                mContentUi.showToastMessage(mErr.msg);
                break;
        }
        return false;
    }

    /**
     * Inner class so onReceive can call the enclosing activity's finish, which also unregisters
     * this receiver.
     */
    public class FinishCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 收到广播，关闭自己
            finish();
        }
    }
}
