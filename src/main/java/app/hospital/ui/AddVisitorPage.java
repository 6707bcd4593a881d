/*
 * Builds the add-visitor form: inflates the layout, finds the input views and wires the birthday
 * and submit views to the host's shared click listener. A text watcher on the ID-number field
 * calls parseIdCard once the text is long enough and copies the derived birthday into the birthday
 * view. parseIdCard is a static helper that returns a map with birthday, age and sex-code entries,
 * which other code can call without a page instance. The public calendar and view fields are left
 * for the host to read and fill.
 */
package app.hospital.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class AddVisitorPage extends BaseUI<ClickListenerProvider> {


    public TextView nameView;
    public TextView idNumberView;
    public TextView phoneView;
    public TextView birthdayView;
    public TextView submitView;
    public RadioGroup sexGroup;
    public TextView addressView;

    public AddVisitorPage(ClickListenerProvider ui) {
        super(ui);
    }

    CActionBar actionBar;

    @Override
    public void initData() {

        birthdayView.setOnClickListener(host.getClickListener());
        submitView.setOnClickListener(host.getClickListener());
    }

    /**
     * Created in initViews at the current time. This class never reads it, so it is available to
     * the host, for example when handling the birthday click.
     */
    public Calendar calendar;

    @Override
    public void initViews() {
        calendar = Calendar.getInstance();
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setCenterTitle("添加就诊人");
        actionBar.setLeftButton("", host.getClickListener());

        nameView = (TextView) findView(R.id.name);
        addressView = (TextView) findView(R.id.address);
        idNumberView = (TextView) findView(R.id.id_number);
        birthdayView = (TextView) findView(R.id.b_date);
        phoneView = (TextView) findView(R.id.phone);
        submitView = (TextView) findView(R.id.to_submit);
        sexGroup = (RadioGroup) findView(R.id.group_check);

        // Fills the birthday view from the ID number as the user types, so that field does not
        // have to be entered by hand.
        idNumberView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // Parsing starts only at 16 or more characters, so a 15-character number typed
                // here is never parsed. Lengths 16 and 17 match neither branch in parseIdCard and
                // give an empty birthday string. Any non-digit except in the last checked position
                // gives an empty map, so get returns null.
                if (content.length() >= 16) {

                    Map<String, String> result = parseIdCard(content);

                    birthdayView.setText(result.get("birthday"));
                }
            }
        });
    }

    /**
     * 15 18 身份证
     */
    public static Map<String, String> parseIdCard(String idCard) {
        String birthday = "";
        String sexCode = "";
        boolean idCardValid = true;

        // Age is the current calendar year minus the birth year, so a birthday later in the year
        // is not taken into account.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);

        String age = "";
        char[] ch = idCard.toCharArray();
        // a non-digit before the last checked position yields an empty map
        if (ch.length == 15) {

            for (int i = 0; i < ch.length; i++) {
                if (!idCardValid) return new HashMap<>();
                char c = ch[i];
                idCardValid = Character.isDigit(c);
            }

        } else if (ch.length == 18) {
            // The last character of an 18-character number is left unchecked, so it may be a
            // letter. If the last checked character is a non-digit, the loop ends without the
            // early return and idCardValid stays false, so the map below is returned with empty
            // strings.
            for (int i = 0; i < ch.length - 1; i++) {
                if (!idCardValid) return new HashMap<>();
                char c = ch[i];
                idCardValid = Character.isDigit(c);
            }
        }
        // Any other length, for example 20 characters, skips both branches and returns the three
        // keys with empty values.
        if (idCardValid && idCard.length() == 15) {
            // A 15-digit number holds a two-digit year at indices 6–7, with "19" prefixed. Month
            // is at 8–9 and day at 10–11, so digits "900307" there give "1990/03/07".
            birthday = "19" + idCard.substring(6, 8) + "/" + idCard.substring(8, 10) + "/" + idCard.substring(10, 12);

            // The last three digits decide the sex: odd gives "M" and even gives "F". For example,
            // "123" gives "M".
            int gender = Integer.parseInt(idCard.substring(idCard.length() - 3, idCard.length()));

            sexCode = gender % 2 == 0 ? "F" : "M";

            age = year - Integer.parseInt("19" + idCard.substring(6, 8)) + "";
        } else if (idCardValid && idCard.length() == 18) {
            // An 18-character number holds a four-digit year at indices 6–9, then month at 10–11
            // and day at 12–13. For example, "19900307" there gives "1990/03/07".
            birthday = idCard.substring(6, 10) + "/" + idCard.substring(10, 12) + "/" + idCard.substring(12, 14);

            // Takes indices 14–16 and leaves out the final character, so a letter in the last
            // place never reaches parseInt.
            int gender = Integer.parseInt(idCard.substring(idCard.length() - 4, idCard.length() - 1));

            sexCode = gender % 2 == 0 ? "F" : "M";
            age = year - Integer.parseInt(idCard.substring(6, 10)) + "";
        }

        // Keys are "birthday", "age" and "sexCode". Callers read them by these exact strings.
        Map<String, String> result = new HashMap<>();
        result.put("birthday", birthday);
        result.put("age", age);
        result.put("sexCode", sexCode);
        return result;
    }

    public void showMessage(String message) {
        showToastMessage(message);
    }

    @Override
    public View createView() {

        return LayoutInflater.from(context).inflate(R.layout.activity_hs_person, null);
    }
}
