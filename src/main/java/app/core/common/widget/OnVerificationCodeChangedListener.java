/*
 * Callbacks for a code field: each text change, and the full code.
 */
package app.core.common.widget;

public interface OnVerificationCodeChangedListener {

    void onCodeChanged(CharSequence code, int start, int before, int count);

    void onCodeComplete(CharSequence code);
}
