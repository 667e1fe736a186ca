/*
 * Button callbacks the dialogs call just before dismissing themselves.
 */
package app.ui.dialog;

public interface ConfirmListener
{
    void onConfirm();
    
    void onCancel();
    
    void onDetail();
}
