/*
 * Receives both fields' full text on every edit, and submit clicks.
 */
package app.ui.dialog;

public interface InputListener
{
    void onSubmit();
    
    void onFirstInputChanged(String value);
    
    void onSecondInputChanged(String value);
}
