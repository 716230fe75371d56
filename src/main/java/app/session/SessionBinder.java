package app.session;

import android.os.IInterface;

/** A connected controller's binder. */
public interface SessionBinder extends IInterface {
}
