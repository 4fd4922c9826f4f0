package com.dorlatro.fssztTec.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Groups a card number by four as it is typed: "6222000011112" shows as "6222 0000 1111 2".
 */
public class SpaceText implements TextWatcher {
    private final EditText editText;

    public SpaceText(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String grouped = s.toString().replace(" ", "").replaceAll(".{4}(?!$)", "$0 ");
        if (!grouped.equals(s.toString())) {
            // Setting the text calls this again, which then finds nothing to change.
            editText.setText(grouped);
            editText.setSelection(grouped.length());
        }
    }
}
