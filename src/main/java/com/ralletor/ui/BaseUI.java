/*
 * Base for UI controllers that belong to a host Activity or Fragment. The constructor gets the
 * Context from the host and throws UiException for any other host. Subclasses build their view in
 * createView and set it up in initViews; initData then calls initListeners, and the lifecycle
 * hooks do nothing by default. Shared helpers cover one lazily built progress dialog, toasts sent
 * to the main thread, Glide image loading that checks the activity's state, and hiding the
 * keyboard.
 */
package com.ralletor.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ralletor.app.CApplication;
import com.ralletor.base.UiException;
import com.ralletor.base.UiHost;
import com.ralletor.logging.LogUtil2;
import com.ralletor.model.entitys.BaseResponse;

/**
 *
 * <p>描述：所有UI的基类</p>
 */

public abstract class BaseUI<T extends UiHost> {
    public Context context;
    public T host;
    /**
     * findView searches this view, so it must be assigned before findView is used.
     */
    public View rootView;
    /**
     * Built by showProgress and set back to null by dismissProgress, so the next showProgress
     * after a dismiss builds a new dialog with the new text.
     */
    public ProgressDialog progressDialog;

    public abstract View createView();

    public abstract void initViews();

    /**
     * Runs after initViews. By default it sets up the listeners.
     */
    public void initData() {
        initListeners();
    }

    public void initListeners() {
    }

    public void onResume() {
    }

    public void onStart() {
    }

    public void onDestroy() {
    }

    public void onDataLoaded(BaseResponse response) {

    }

    public BaseUI(T host) {
        this.host = host;
        // For a Fragment that is not attached, getActivity can return null, which leaves context
        // null; the toast methods check for that case.
        if (host instanceof FragmentActivity) {
            context = ((FragmentActivity) host);
        } else if (host instanceof Activity) {
            context = ((Activity) host);
        } else if (host instanceof Fragment) {
            context = ((Fragment) host).getActivity();
        } else {
            throw new UiException("BaseUI init failed,can not get Context.");
        }
    }

    public <V extends View> V findView(int resId) {
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // result is used.
        return (V) rootView.findViewById(resId);
    }

    public void showToast(final int messageResId) {
        if (context == null) {
            LogUtil2.logError("showToast=" + getClass().getSimpleName(), "Context is null");
            return;
        }
        showToastMessage(context.getResources().getString(messageResId));
    }

    public void showToast(String message) {
        showToastMessage(message);
    }

    public ProgressDialog showProgress(String text) {
        // The message is set only when the dialog is built. showProgress("A") followed by
        // showProgress("B") without a dismiss keeps showing "A".
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(text);
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
            progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Any key dismisses the dialog even though it is not cancelable, and returning
                    // false lets the key be handled further. The field stays set, so the same
                    // dialog is shown again later.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    return false;
                }
            });
        }
        // Errors from show, for example when the window is gone, are printed and not thrown.
        try {
            if (progressDialog != null) {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return progressDialog;

    }

    public void showLoading(String text) {
        showProgress(text);
    }

    public void hideLoading() {
        dismissProgress();
    }

    public void dismissProgress() {
        try {
            // The field is cleared only if the dialog was showing; a dialog already closed by a
            // key is kept for reuse.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {

        }
    }

    public void showToastMessage(final String message) {
        if (context == null) {
            LogUtil2.logError("showToast=" + getClass().getSimpleName(), "Context is null");
            return;
        }
        // On the main thread the toast is shown directly; otherwise it is posted to the
        // application's main handler, and it is dropped if there is no handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        } else {
            if (CApplication.getMainHandler() != null) {
                CApplication.getMainHandler().post(new Runnable() {

                    @Override
                    public void run() {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();

                    }

                });
            }
        }
    }


    public void loadImage(ImageView imageView, String url) {
        // A relative path is given a fixed base address; null stays null.
        if (url != null && !url.startsWith("http")) {
            url = "https://app.example/" + url;
        }
        if (context instanceof Activity) {
            // Activity.isDestroyed exists from API 17, so older devices check isFinishing instead.
            // A context that is not an Activity loads nothing.
            if (android.os.Build.VERSION.SDK_INT >= 17) {
                if (!((Activity) context).isDestroyed()) {
                    Glide.with(context).load(url).into(imageView);
                }
            } else {
                if (!((Activity) context).isFinishing()) {
                    Glide.with(context).load(url).into(imageView);
                }
            }
        }
    }

    public void loadImagePlaceholder(ImageView imageView, String url, int placeholderResId) {
        if (context instanceof Activity) {
            if (android.os.Build.VERSION.SDK_INT >= 17) {
                if (!((Activity) context).isDestroyed()) {
                    Glide.with(context).load(url).placeholder(placeholderResId).into(imageView);
                }
            } else {
                if (!((Activity) context).isFinishing()) {
                    Glide.with(context).load(url).placeholder(placeholderResId).into(imageView);
                }
            }
        }

    }

    public void hideKeyboard(IBinder token) {
        // token is the window token of a view in the window that has the keyboard open.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(token, 0);
    }

}
