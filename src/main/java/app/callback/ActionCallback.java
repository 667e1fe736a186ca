/*
 * Single callback with no arguments and no result, invoked to signal that an action happened.
 */
package app.callback;

public interface ActionCallback {

    /**
     * 行为回调
     */
    void onAction();
}
