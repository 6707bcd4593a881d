/*
 * Drives the shopping-cart screen: it creates a CartFragment, registers itself on it as the
 * OrderCallback, and sets up an action bar with a back button, the title "购物车" and a right-hand
 * toggle. The toggle and the callbacks both switch the fragment between selection modes 0 and 1.
 * createFragment must have run before either is used, since both call into cartFragment.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.support.v4.app.Fragment;
import android.view.View;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.contract.OrderCallback;
import com.dorvolio.citycardcustomermanager.fragment.CartFragment;
import com.ralletor.activity.FragmentContainerUi;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.view.CActionBar;

public class CartPresenter extends FragmentContainerUi<ClickListenerProvider> implements OrderCallback {

    public CActionBar actionBar;
    CartFragment cartFragment;

    public CartPresenter(ClickListenerProvider ui) {
        super(ui);
    }

    @Override
    public void onSelected(String type) {
        actionBar.rightTextView.setText("管理");
        // This sets the label to "管理" and mode 0, matching the toggle below, so the next tap
        // enters mode 1 and shows "完成".
        cartFragment.setSelectionMode(0);
    }

    @Override
    public void onRemoved(String removedName) {
        // Replaces the center title, which starts as "购物车", with the name the fragment passes in.
        actionBar.setCenterTitle(removedName);
    }

    @Override
    public void initViews() {
        super.initViews();
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setLeftButton("", host.getClickListener());
        actionBar.setCenterTitle("购物车");

        actionBar.setRightButton("管理", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle keeps no flag of its own, so the current label is the state: "管理"
                // means mode 0, and a tap moves to mode 1 and shows "完成". Any other label goes
                // back to mode 0 and "管理".
                if (actionBar.rightTextView.getText().toString().equals("管理")) {
                    cartFragment.setSelectionMode(1);
                    actionBar.rightTextView.setText("完成");
                } else {
                    cartFragment.setSelectionMode(0);
                    actionBar.rightTextView.setText("管理");
                }
            }
        });
    }

    @Override
    public Fragment createFragment() {
        cartFragment = new CartFragment();
        cartFragment.setCartCallback(this);
        return cartFragment;
    }
}
