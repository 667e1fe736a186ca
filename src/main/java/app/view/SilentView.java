/*
 * View callbacks: work complete, or a login error with its message.
 */
package app.view;

public interface SilentView {

    void complete();

    void showLoginError(String msg);
}
