// Stand-in for qqtheme WheelPicker's obfuscated picker.b_2 (DatePicker): a dialog with year,
// month and day wheels; OK reports them as zero-padded strings.
//   b(int,int) year range, a(f) listener, g() show.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

public class b_2 {

    public interface f {
        void a(String year, String month, String day);
    }

    private final Activity activity;
    private int startYear = 1970;
    private int endYear = Calendar.getInstance().get(Calendar.YEAR);
    private f listener;

    public b_2(Activity activity) {
        this.activity = activity;
    }

    public void b(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void a(f listener) {
        this.listener = listener;
    }

    /**
     * Each call builds a new plain Dialog with platform NumberPicker wheels, unlike the library,
     * which draws its own wheel views in a popup at the bottom of the window.
     */
    public void g() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout buttons = new LinearLayout(activity);
        Button cancel = new Button(activity);
        cancel.setText("取消");
        Button ok = new Button(activity);
        ok.setText("确定");
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);
        LinearLayout wheels = new LinearLayout(activity);
        final NumberPicker year = wheel(wheels, startYear, endYear);
        final NumberPicker month = wheel(wheels, 1, 12);
        final NumberPicker day = wheel(wheels, 1, 31);
        root.addView(wheels);
        Calendar today = Calendar.getInstance();
        year.setValue(Math.max(startYear, Math.min(endYear, today.get(Calendar.YEAR))));
        month.setValue(today.get(Calendar.MONTH) + 1);
        NumberPicker.OnValueChangeListener clampDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(year.getValue(), month.getValue() - 1, 1);
                day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        year.setOnValueChangedListener(clampDays);
        month.setOnValueChangedListener(clampDays);
        clampDays.onValueChange(month, 0, month.getValue());
        day.setValue(Math.min(today.get(Calendar.DAY_OF_MONTH), day.getMaxValue()));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.a(String.valueOf(year.getValue()),
                            String.format(Locale.US, "%02d", month.getValue()),
                            String.format(Locale.US, "%02d", day.getValue()));
                }
            }
        });
        dialog.setContentView(root);
        dialog.show();
    }

    private NumberPicker wheel(LinearLayout parent, int min, int max) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setWrapSelectorWheel(false);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }
}
