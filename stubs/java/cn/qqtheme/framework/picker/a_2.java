// Stand-in for qqtheme WheelPicker's obfuscated picker.a_2 (AddressPicker): a dialog with
// province, city and county wheels over the lists it is given; OK reports the three choices.
//   b(boolean) hide province, a(boolean) hide county, a(float,float,float) column weights,
//   a(String,String,String) preselect by name, a(e) listener, c() is showing, a() dismiss, g() show.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import cn.qqtheme.framework.a.b_2;
import cn.qqtheme.framework.a.c_2;
import cn.qqtheme.framework.a.i;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    public interface e {
        void a(i province, b_2 city, c_2 county);
    }

    private final Activity activity;
    private final ArrayList<i> provinces;
    private boolean hideProvince;
    private boolean hideCounty;
    private float[] weights = {1f, 1f, 1f};
    private int provinceIndex;
    private int cityIndex;
    private int countyIndex;
    private e listener;
    private Dialog dialog;
    private NumberPicker provinceWheel;
    private NumberPicker cityWheel;
    private NumberPicker countyWheel;

    public a_2(Activity activity, ArrayList<i> provinces) {
        this.activity = activity;
        this.provinces = provinces == null ? new ArrayList<i>() : provinces;
    }

    public void b(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void a(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void a(float provinceWeight, float cityWeight, float countyWeight) {
        weights = new float[]{provinceWeight, cityWeight, countyWeight};
    }

    /** Preselects the entries with these names; a name not found leaves the first entry. */
    public void a(String province, String city, String county) {
        provinceIndex = indexOf(provinces, province);
        List<b_2> cities = cities();
        cityIndex = indexOf(cities, city);
        countyIndex = indexOf(counties(), county);
    }

    public void a(e listener) {
        this.listener = listener;
    }

    public boolean c() {
        return dialog != null && dialog.isShowing();
    }

    public void a() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void g() {
        if (dialog == null) {
            dialog = build();
        }
        refreshWheels();
        dialog.show();
    }

    private static int indexOf(List<?> items, String name) {
        for (int k = 0; k < items.size(); k++) {
            if (String.valueOf(items.get(k)).equals(name)) {
                return k;
            }
        }
        return 0;
    }

    private List<b_2> cities() {
        return provinceIndex < provinces.size() ? provinces.get(provinceIndex).getCities() : new ArrayList<b_2>();
    }

    private List<c_2> counties() {
        List<b_2> cities = cities();
        return cityIndex < cities.size() ? cities.get(cityIndex).getCounties() : new ArrayList<c_2>();
    }

    /**
     * Uses platform NumberPicker wheels in a plain Dialog, unlike the library, which draws its own
     * wheel views in a popup at the bottom of the window. The weights and hide flags are read only
     * here, and g() builds the dialog once, so calls that change them after the first g() have no
     * effect in this stub.
     */
    private Dialog build() {
        Dialog d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(activity);
        cancel.setText("取消");
        Button ok = new Button(activity);
        ok.setText("确定");
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);
        LinearLayout wheels = new LinearLayout(activity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        provinceWheel = addWheel(wheels, weights[0], hideProvince);
        cityWheel = addWheel(wheels, weights[1], false);
        countyWheel = addWheel(wheels, weights[2], hideCounty);
        root.addView(wheels);
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                provinceIndex = newVal;
                cityIndex = 0;
                countyIndex = 0;
                refreshWheels();
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                cityIndex = newVal;
                countyIndex = 0;
                refreshWheels();
            }
        });
        countyWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                countyIndex = newVal;
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a();
                if (listener == null || provinceIndex >= provinces.size()) {
                    return;
                }
                List<b_2> cities = cities();
                List<c_2> counties = counties();
                listener.a(provinces.get(provinceIndex),
                        cityIndex < cities.size() ? cities.get(cityIndex) : null,
                        countyIndex < counties.size() ? counties.get(countyIndex) : null);
            }
        });
        d.setContentView(root);
        return d;
    }

    private NumberPicker addWheel(LinearLayout parent, float weight, boolean hidden) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setWrapSelectorWheel(false);
        wheel.setVisibility(hidden ? View.GONE : View.VISIBLE);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return wheel;
    }

    private static void fill(NumberPicker wheel, List<?> items, int index) {
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        for (int k = 0; k < items.size(); k++) {
            names[k] = String.valueOf(items.get(k));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(Math.min(index, names.length - 1));
    }

    private void refreshWheels() {
        fill(provinceWheel, provinces, provinceIndex);
        fill(cityWheel, cities(), cityIndex);
        fill(countyWheel, counties(), countyIndex);
    }
}
