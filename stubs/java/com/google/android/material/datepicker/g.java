package com.google.android.material.datepicker;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;

/**
 * Stand-in for material's DateFormatTextWatcher under its obfuscated name: the text field (a), the
 * date format it checks against (c), and what happens on an invalid date (a()).
 */
public class g {
    public final TextInputLayout a;
    public final DateFormat c;

    public g(TextInputLayout textInputLayout, DateFormat dateFormat) {
        this.a = textInputLayout;
        this.c = dateFormat;
    }

    /** onInvalidDate: the date in the field is not valid. */
    public void a() {
    }
}
