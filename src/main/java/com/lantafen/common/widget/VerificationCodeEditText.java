/*
 * An AppCompatEditText limited to numeric input and CODE_LENGTH characters. It forwards each text
 * change to a single listener and adds a completion call when the length reaches CODE_LENGTH.
 */
package com.lantafen.common.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.core.common.widget.OnVerificationCodeChangedListener;

/**
 * Digit field for an SMS code of CODE_LENGTH digits; reports each change and the complete code.
 */
public class VerificationCodeEditText extends AppCompatEditText {

    public static final int CODE_LENGTH = 6;
    public OnVerificationCodeChangedListener listener;

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces any filters set from XML. This length filter keeps the text at 6 or
        // fewer characters, so the equality check below is the full-code case.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
    }

    public void setOnVerificationCodeChangedListener(OnVerificationCodeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int count) {
        super.onTextChanged(text, start, before, count);
        // TextView can call onTextChanged while it is being constructed, before any listener is
        // set, hence this check.
        if (listener == null) return;
        listener.onCodeChanged(text, start, before, count);
        // Fires on every change that leaves 6 characters. For example, replacing one digit of a
        // complete code fires it again.
        if (text.length() == CODE_LENGTH) {
            listener.onCodeComplete(text);
        }
    }
}
