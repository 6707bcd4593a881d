package com.dortanor.estate.widgets;

import android.content.Context;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.transition.Transition;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;

import java.lang.reflect.Field;

/**
 * BottomNavigationView addressed by item position, with switches for its shifting and animation.
 */
public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Off: items change state at once, without the transition. */
    public void enableAnimation(boolean enable) {
        try {
            BottomNavigationMenuView menuView = (BottomNavigationMenuView) getChildAt(0);
            Field field = BottomNavigationMenuView.class.getDeclaredField("set");
            field.setAccessible(true);
            ((Transition) field.get(menuView)).setDuration(enable ? 115L : 0L);
        } catch (Exception ignored) {
            // no transition to change on this version
        }
    }

    /** Off: every item keeps its label, whatever the number of items. */
    public void enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_AUTO
                : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }

    /** Off: the selected item does not move sideways. */
    public void enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }

    public int getMenuItemPosition(MenuItem item) {
        Menu menu = getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getItemId() == item.getItemId()) {
                return i;
            }
        }
        return -1;
    }

    public int getCurrentItem() {
        Menu menu = getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getItemId() == getSelectedItemId()) {
                return i;
            }
        }
        return -1;
    }

    public void setCurrentItem(int index) {
        setSelectedItemId(getMenu().getItem(index).getItemId());
    }
}
