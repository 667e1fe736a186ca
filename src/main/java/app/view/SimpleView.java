/*
 * Adds no methods; it carries only MessageListener's callbacks.
 */
package app.view;

import app.base.mvp.MessageListener;

public interface SimpleView extends MessageListener {
}
