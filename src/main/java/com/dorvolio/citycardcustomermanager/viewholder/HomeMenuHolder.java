/*
 * Binds one navigation group into a titled three-column icon grid and resizes the grid to fit its
 * rows. Only the constructor taking a BaseUI finds the grid and title, so bind needs a holder made
 * that way. bind builds a menu adapter from the group's list, sizes the grid from the adapter's
 * items, and installs an item listener. The "更多" (more) entry swaps in the adapter's cachedItems,
 * the "收起" (collapse) entry swaps in its pendingItems, and any other entry is routed through
 * MenuRouter with the stored callback.
 */
package com.dorvolio.citycardcustomermanager.viewholder;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.adapter.ImgLogMenuAdapter;
import com.dorvolio.citycardcustomermanager.response.ImgLogBean;
import com.dorvolio.citycardcustomermanager.response.NavigationBean;
import com.dorvolio.citycardcustomermanager.ui.fragment.MenuRouter;
import com.ralletor.data.DensityUtil;
import com.ralletor.ui.BaseUI;
import com.ralletor.ui.holder.BaseViewHolder2;

public class HomeMenuHolder extends BaseViewHolder2<NavigationBean> {
    GridView menuGrid;
    TextView menuTitle;

    BaseUI menuCallback;

    /**
     * This constructor leaves the grid, title and callback unset.
     */
    public HomeMenuHolder(View itemView, int holderType) {
        super(itemView, holderType);

    }

    public HomeMenuHolder(View itemView, BaseUI callback) {
        super(itemView);
        // The views are found by tag, not by id.
        menuGrid = (GridView) itemView.findViewWithTag("home_menu");
        menuTitle = (TextView) itemView.findViewWithTag("home_menu_title");
        menuCallback = callback;
    }





    @Override
    public void bind(NavigationBean responseBody, int viewTypeForPager) {
        // The same params object is captured by the listener and resized again on every expand or
        // collapse tap.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) menuGrid.getLayoutParams();
        menuTitle.setText(responseBody.getName());

        final ImgLogMenuAdapter menuAdapter
                = new ImgLogMenuAdapter(context, responseBody.getList(), viewTypeForPager);
        // The row count is the item count divided by three, rounded up. For example, 7 items give
        // 2 rows plus 1 for the remainder, so 3 rows and a height of 80*3 + 3 - 1 = 242 dp before
        // conversion to pixels.
        int row = menuAdapter.items.size() / 3;
        if (menuAdapter.items.size() % 3 > 0) {
            row++;
        }
        menuGrid.setAdapter(menuAdapter);
        // 80dp per row plus 1dp between rows
        lp.height = DensityUtil.dip2px(context, 80 * row + row - 1);
        menuGrid.setLayoutParams(lp);


        menuGrid.setOnItemClickListener((parent, view, position, id) -> {
            ImgLogBean menu = (ImgLogBean) parent.getItemAtPosition(position);
            if ("更多".equals(menu.getMenu_title())) {
                // To expand, the row count is taken from cachedItems before items is overwritten
                // with its contents; the new height is applied, and then the adapter is told its
                // data changed.
                int row1 = menuAdapter.cachedItems.size() / 3;
                if (menuAdapter.cachedItems.size() % 3 > 0) {
                    row1++;
                }
                menuAdapter.items.clear();
                menuAdapter.items.addAll(menuAdapter.cachedItems);

                lp.height = DensityUtil.dip2px(context, 80 * row1 + row1 - 1);
                menuGrid.setLayoutParams(lp);
                menuAdapter.notifyDataSetChanged();
                return;
            }
            // Collapsing mirrors expanding, using pendingItems. Both branches return, so a tapped
            // control entry is never passed to the router.
            if ("收起".equals(menu.getMenu_title())) {
                int row1 = menuAdapter.pendingItems.size() / 3;
                if (menuAdapter.pendingItems.size() % 3 > 0) {
                    row1++;
                }
                menuAdapter.items.clear();
                menuAdapter.items.addAll(menuAdapter.pendingItems);
                lp.height = DensityUtil.dip2px(context, 80 * row1 + row1 - 1);
                menuGrid.setLayoutParams(lp);
                menuAdapter.notifyDataSetChanged();
                return;
            }

            // Any other entry is handed to MenuRouter with the context and the callback given to
            // the constructor.
            MenuRouter.route(menu, context, menuCallback);
        });
    }

}
