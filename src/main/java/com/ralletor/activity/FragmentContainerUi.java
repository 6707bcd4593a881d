/*
 * UI that hosts one fragment in the fragment_content container, tagged with the concrete
 * subclass's simple name. A fragment already registered under that tag is re-attached instead of a
 * new one being created.
 */
package com.ralletor.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;

import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseUI;

/**
 * Title: FragmentContainerUi
 * <p>
 * Description: Fragment以子类的类名为tag,已添加过的Fragment会被重新attach复用。
 */
public abstract class FragmentContainerUi<T extends ClickListenerProvider> extends BaseUI<T> {

    FragmentActivity activity;

    public FragmentContainerUi(T uiHost) {
        super(uiHost);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // The host context must be a FragmentActivity, otherwise this cast throws.
        activity = (FragmentActivity) context;
        showFragment(this.getClass().getSimpleName());
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_fragments, null);
    }


    public void showFragment(String tag) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag(tag);
        if (fragment != null) {
            ft.attach(fragment);
            // Allowing state loss lets the commit run even after the activity saved its state, at
            // the cost of the transaction possibly not being restored.
            ft.commitAllowingStateLoss();
        } else {
            ft.add(R.id.fragment_content, createFragment(), tag);
            ft.commitAllowingStateLoss();
        }
    }


    public abstract Fragment createFragment();
}
