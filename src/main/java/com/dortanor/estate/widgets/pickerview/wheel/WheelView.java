/*
 * Shows a NumericWheelAdapter's labels through NumberPicker. Each item's value is its index, 0 to
 * count minus 1. Listeners hear of a change from a user scroll through NumberPicker's value
 * listener, or from setCurrentItem, which calls them itself. Changing the adapter keeps the
 * current index where it still fits.
 */
package com.dortanor.estate.widgets.pickerview.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.dortanor.estate.widgets.pickerview.adapters.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A scroll wheel over a NumericWheelAdapter, built on NumberPicker; items are addressed by index.
 */
public class WheelView extends NumberPicker {

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private NumericWheelAdapter viewAdapter;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stops the picker's inner text field from taking focus and opening the keyboard.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Iterating a copy lets a listener add listeners during the call.
                for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                    listener.onChanged(WheelView.this, oldVal, newVal);
                }
            }
        });
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void setViewAdapter(NumericWheelAdapter adapter) {
        this.viewAdapter = adapter;
        // At least one item, so the max value is never negative.
        int count = Math.max(1, adapter.getItemsCount());
        // An index past the new end moves to the last item; index 30 with 28 new items becomes 27.
        int current = Math.min(getValue(), count - 1);
        String[] texts = new String[count];
        for (int i = 0; i < count; i++) {
            CharSequence text = adapter.getItemText(i);
            texts[i] = text == null ? "" : text.toString();
        }
        // Clears the old labels first, so they are not read against the new range before the new
        // labels are set.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(count - 1);
        setDisplayedValues(texts);
        // NumberPicker's setValue notifies no listener, so an adapter swap fires no change.
        setValue(current);
    }

    public NumericWheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /** Moves to index and tells the listeners, as a scroll there would. */
    public void setCurrentItem(int index, boolean animated) {
        int old = getValue();
        // Out-of-range indexes are clamped to the ends; an unchanged index returns without
        // notifying.
        index = Math.max(getMinValue(), Math.min(getMaxValue(), index));
        if (index == old) {
            return;
        }
        setValue(index);
        // Called by hand because setValue alone does not reach the value listener.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    public void setCyclic(boolean cyclic) {
        // true lets the wheel wrap from its last item to its first.
        setWrapSelectorWheel(cyclic);
    }
}
