/*
 * Attaches itself to an EditText as both a length filter and a TextWatcher. The constructor sets
 * the length limit and registers the watcher; setType then chooses the formatting. With the mobile
 * type, afterTextChanged rewrites the text after each edit; with no type set, only the length
 * limit applies.
 */
package com.dorvolio.citycardcustomermanager.util;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps what is typed into a field within a length and, for a mobile number, in the form
 * "138 1234 5678" (callers strip the spaces again).
 */
public class InputValidator implements TextWatcher {

    public enum ValidationType {
        mobilePhoneNumberType
    }

    private final EditText editText;
    private ValidationType type;
    /**
     * True while this watcher is rewriting the text itself, so the change it causes is not
     * formatted again.
     */
    private boolean formatting;

    public InputValidator(EditText editText, int maxLength) {
        this.editText = editText;
        // setFilters replaces any filters already on the field. The limit counts the inserted
        // spaces, so 11 digits take 13 characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        editText.addTextChangedListener(this);
    }

    /**
     * Returns this so the type can be set in the same expression as the constructor.
     */
    public InputValidator setType(ValidationType type) {
        this.type = type;
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Returns early while its own rewrite is running and for any type other than mobile,
        // including a type never set.
        if (formatting || type != ValidationType.mobilePhoneNumberType) {
            return;
        }
        // Works from the digits alone, so spaces and other typed characters are dropped before
        // regrouping.
        String digits = s.toString().replaceAll("\\D", "");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A space goes before the fourth and eighth digit: "13812345678" becomes "138 1234
            // 5678".
            if (i == 3 || i == 7) {
                out.append(' ');
            }
            out.append(digits.charAt(i));
        }
        // Rewrites only when the text differs, so an already formatted field raises no further
        // change.
        if (!out.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), out);
            formatting = false;
        }
    }
}
