package com.dortanor.estate.module.main.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dortanor.estate.R;
import com.dortanor.estate.base.BaseActivity;
import com.dortanor.estate.model.bean.common.UserInfoBean;
import com.dortanor.estate.module.main.contract.EstateMainTabContract;
import com.dortanor.estate.module.main.presenter.EstateMainTabPresenter;
import com.dortanor.estate.module.message.fragment.MessageCenterIndexFragment;
import com.dortanor.estate.module.property.fragment.PropertyIndexFragment;
import com.dortanor.estate.module.property.receiver.PayEventReceiver;
import com.dortanor.estate.module.user.fragment.UserCenterIndexFragment;
import com.dortanor.estate.module.user.util.SpUserUtil;
import com.dortanor.estate.utils.SystemUtil;
import com.dortanor.estate.widgets.BottomNavigationViewEx;
import com.jx.paylib.ui.activity.PayMethodActivity;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Shows three root fragments behind a bottom navigation bar. `position` holds the index of the
 * visible fragment, FIRST to THIRD.
 */
public class EstateMainTabActivity extends BaseActivity<EstateMainTabPresenter>
        implements EstateMainTabContract.View {

    private BottomNavigationViewEx navigationView;
    /**
     * Indexed by FIRST, SECOND and THIRD. It is filled once in initEventAndData, and its order
     * must match the order of the bar's menu items.
     */
    private SupportFragment[] fragments = new SupportFragment[3];
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;

    private TextView messageCountView;
    private PayEventReceiver payEventReceiver;

    private int position;

    /**
     * The null check keeps a second call from registering a second receiver. onDestroy unregisters
     * it and clears the field.
     */
    private void registerPayReceiver() {
        if (payEventReceiver == null) {
            payEventReceiver = new PayEventReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.jx.pay.result");
            registerReceiver(payEventReceiver, intentFilter, PayMethodActivity.PAY_RESULT_PERMISSION, null);
        }
    }

    private void unregisterPayReceiver() {
        if (payEventReceiver != null) {
            unregisterReceiver(payEventReceiver);
            payEventReceiver = null;
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, EstateMainTabActivity.class));
    }

    @Override
    public void dismissProgress() {
        dismissLoading();
    }

    @Override
    protected int getLayout() {
        return R.layout.estate_activity_estate_main_tab;
    }

    @Override
    protected void initEventAndData() {
        navigationView = findViewById(R.id.navigation);
        position = getIntent().getIntExtra("POSITION", FIRST);
        navigationView.setCurrentItem(position);
        updateTitle(position);
        updateSelectedIcon(position);
        configureNavigation(navigationView);
        initMessageBadge();
        fragments[FIRST] = findFragment(PropertyIndexFragment.class);
        if (fragments[FIRST] == null) {
            fragments[FIRST] = PropertyIndexFragment.newInstance();
            fragments[SECOND] = MessageCenterIndexFragment.newInstance();
            fragments[THIRD] = UserCenterIndexFragment.newInstance();
            // `position` picks which of the three fragments is shown first. The other two are
            // loaded hidden.
            loadMultipleRootFragment(R.id.main_container, position,
                    fragments[FIRST], fragments[SECOND], fragments[THIRD]);
        } else {
            // Recreated: the fragment manager has restored the three, so they are looked up.
            fragments[SECOND] = findFragment(MessageCenterIndexFragment.class);
            fragments[THIRD] = findFragment(UserCenterIndexFragment.class);
        }
        registerPayReceiver();
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initListeners() {
        navigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        // All icons go back to normal first, so only the newly chosen item keeps
                        // the selected icon set by updateSelectedIcon.
                        updateMenuIcons();
                        int itemPosition = navigationView.getMenuItemPosition(item);
                        setItemSelected(itemPosition);
                        updateSelectedIcon(itemPosition);
                        return true;
                    }
                });
    }

    @Override
    public void loginSuccess(UserInfoBean userInfoBean) {
        SpUserUtil.saveUserInfo(userInfoBean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterPayReceiver();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // setItemSelected does nothing when the index equals `position`. Resetting it to -1 forces
        // the saved tab to be shown and titled again.
        position = -1;
        setItemSelected(savedInstanceState.getInt("POSITION"));
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getMessageCount();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Read back under the same key in onRestoreInstanceState.
        outState.putInt("POSITION", position);
        super.onSaveInstanceState(outState);
    }

    /**
     * Switches fragment, title and bar only when the index changes. `selected` must be 0..2, or
     * the fragments lookup throws.
     */
    public void setItemSelected(int selected) {
        if (selected != this.position) {
            showHideFragment(fragments[selected]);
            this.position = selected;
            updateTitle(this.position);
            // The bar is moved only when the change did not come from the bar itself, as with
            // setTabSelect or a restore.
            if (this.position != navigationView.getCurrentItem()) {
                navigationView.setCurrentItem(this.position);
            }
        }
    }

    @Override
    public void setMessageCount(int count) {
        // The badge does not exist until initMessageBadge has run, so counts reported before that
        // are dropped.
        if (messageCountView == null) return;
        // A count of zero or less hides the badge, but its text is still updated.
        messageCountView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        messageCountView.setText(String.valueOf(count));
    }

    @Override
    public void setTabSelect(int position) {
        setItemSelected(position);
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        showErrorDialog(errorMsg);
    }


    @Override
    public void showProgress() {
        showLoading();
    }

    private void updateMenuIcons() {
        navigationView.getMenu().findItem(R.id.navigation_home).setIcon(R.drawable.estate_ic_tab_home_normal);
        navigationView.getMenu().findItem(R.id.navigation_message).setIcon(R.drawable.estate_ic_tab_message_normal);
        navigationView.getMenu().findItem(R.id.navigation_account).setIcon(R.drawable.estate_ic_tab_account_normal);
    }

    /**
     * Puts a count badge on the second bar item, the message tab. This relies on the bar's first
     * child being its menu view. The badge starts hidden until a positive count arrives.
     */
    private void initMessageBadge() {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) navigationView.getChildAt(0);
        BottomNavigationItemView messageNavigationItemView = (BottomNavigationItemView) menuView.getChildAt(1);
        // 设置Item新增消息计数
        FrameLayout.LayoutParams messageItemParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        messageItemParams.gravity = Gravity.CENTER_HORIZONTAL;
        messageItemParams.leftMargin = SystemUtil.dp2px(12);
        messageItemParams.topMargin = SystemUtil.dp2px(4);
        messageCountView = (TextView) LayoutInflater.from(mContext).
                inflate(R.layout.estate_layout_tab_message_count, menuView, false);
        messageNavigationItemView.addView(messageCountView, messageItemParams);
        messageCountView.setVisibility(View.GONE);
    }

    /**
     * Any index other than SECOND or THIRD, FIRST included, keeps the main title.
     */
    private void updateTitle(int selected) {
        int title = R.string.estate_title_activity_main;
        switch (selected) {
            case FIRST:
                break;
            case SECOND:
                title = R.string.estate_title_tab_message_center;
                break;
            case THIRD:
                title = R.string.estate_title_tab_user_center;
                break;
        }
        setTitle(title);
    }

    /**
     * Every error shown here closes the activity once confirmed. The dialog cannot be cancelled,
     * so confirming is the only way out.
     */
    private void showErrorDialog(String errorMsg) {
        new MaterialDialog.Builder(mContext)
                .title(R.string.estate_delete_title)
                .content(errorMsg)
                .positiveText(R.string.estate_ensure)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                })
                .build()
                .show();
    }


    /**
     * Sets only the chosen item's icon. Resetting the others is left to the caller.
     */
    private void updateSelectedIcon(int selected) {
        switch (selected) {
            case FIRST:
                navigationView.getMenu().findItem(R.id.navigation_home).setIcon(R.drawable.estate_ic_tab_home_selected);
                break;
            case SECOND:
                navigationView.getMenu().findItem(R.id.navigation_message).setIcon(R.drawable.estate_ic_tab_message_selected);
                break;
            case THIRD:
                navigationView.getMenu().findItem(R.id.navigation_account).setIcon(R.drawable.estate_ic_tab_account_selected);
                break;
        }
    }

    /**
     * Turns off animation and shifting, so items do not move or resize when selected.
     */
    private void configureNavigation(BottomNavigationViewEx navigationView) {
        navigationView.enableAnimation(false);
        navigationView.enableShiftingMode(false);
        navigationView.enableItemShiftingMode(false);
    }
}
