package com.lanvalio.comment.app.utils;

import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a phone number in the form "138 1234 5678" while it is typed, cursor at the end.
 * afterTextChanged is left to the subclass (Java, so its Kotlin override may take a non-null Editable).
 */
public abstract class PhoneTextWatcher implements TextWatcher {
    private final EditText editText;

    public PhoneTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String digits = s.toString().replace(" ", "");
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) formatted.append(' ');
            formatted.append(digits.charAt(i));
        }
        if (!formatted.toString().contentEquals(s)) {
            editText.setText(formatted);
            editText.setSelection(formatted.length());
        }
    }
}
