/*
 * Contract a presenter offers for ending its work: destroy and detach.
 */
package app.base.core;

public interface Presenter {

    void destroy();

    void detach();
}
