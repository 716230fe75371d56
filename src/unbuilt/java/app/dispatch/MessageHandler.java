/*
 * Callback taking an int key and an object; may throw n_2.
 */
package app.dispatch;

import app.dispatch.n_2;

public interface MessageHandler
{
   void handleMessage(int k, Object l) throws n_2;
}
