/*
 * Base activity without a presenter. onCreate applies window flags, sets the layout and enables
 * the action bar's up arrow. It then calls the onViewCreated hook before initEventAndData and
 * initListeners, so a subclass such as BaseActivity can inject its presenter first. The class also
 * offers a reusable loading dialog and a CompositeDisposable, and onDestroy releases both.
 */
package com.dortanor.estate.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dortanor.estate.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * Activity without a presenter: lays out getLayout(), then runs initEventAndData and
 * initListeners. The action bar's home button goes back.
 */
public abstract class SimpleActivity extends SupportActivity {

    protected Activity mContext;
    /** Set in initWindowFlags for a light status bar with dark icons. */
    protected boolean showDarkStatus;
    private CompositeDisposable mCompositeDisposable;
    private MaterialDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before setContentView so a subclass can set showDarkStatus. The light status
        // bar flag exists only from API 23 (M), hence the version check.
        initWindowFlags();
        if (showDarkStatus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(getLayout());
        mContext = this;
        // The action bar is null when the theme has none, and then no up arrow is set.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        onViewCreated();
        initEventAndData();
        initListeners();
    }

    protected void onViewCreated() {
    }

    protected void initWindowFlags() {
        showDarkStatus = false;
    }

    protected void initListeners() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressedSupport();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void showLoading() {
        // The dialog is built once and reused, so repeated calls show the same dialog.
        if (loadingDialog == null) {
            loadingDialog = new MaterialDialog.Builder(this)
                    .content(R.string.estate_loading)
                    .progress(true, 0)
                    .build();
        }
        // No dialog is shown while the activity is finishing, so no window opens for an activity
        // that is going away.
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not left attached to a
        // destroyed activity.
        dismissLoading();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        super.onDestroy();
    }

    protected abstract int getLayout();

    protected abstract void initEventAndData();
}
