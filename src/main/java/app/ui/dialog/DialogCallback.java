/*
 * Two callbacks, one per answer: accept or reject.
 */
package app.ui.dialog;

/**
 * 对话框回调
 */
public interface DialogCallback {
    void onAccept();

    void onReject();
}
