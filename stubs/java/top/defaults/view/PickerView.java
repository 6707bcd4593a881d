// Stand-in for top.defaults PickerView: a wheel (NumberPicker) over a list of PickerItems that
// shows each item's text, reports each newly selected item and answers the selected one.
package top.defaults.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class PickerView extends NumberPicker {

    public interface PickerItem {
        String getText();
    }

    public interface OnItemSelectedListener<T extends PickerItem> {
        void onItemSelected(T item);
    }

    private List<? extends PickerItem> items = new ArrayList<>();

    public PickerView(Context context) {
        super(context);
        setWrapSelectorWheel(false);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWrapSelectorWheel(false);
    }

    public <T extends PickerItem> void setItems(final List<T> items, final OnItemSelectedListener<T> listener) {
        this.items = items == null ? new ArrayList<T>() : items;
        String[] texts = new String[Math.max(1, this.items.size())];
        texts[0] = "";
        for (int i = 0; i < this.items.size(); i++) {
            texts[i] = this.items.get(i).getText();
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setValue(0);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (listener != null && newVal < items.size()) {
                    listener.onItemSelected(items.get(newVal));
                }
            }
        });
    }

    /** The selected item, or null when the list is empty. */
    public <T extends PickerItem> T getSelectedItem(Class<T> cls) {
        int index = getValue();
        if (index < 0 || index >= items.size()) {
            return null;
        }
        return cls.cast(items.get(index));
    }
}
