/*
 * Adds a DrawListener to each activity's decor view at most once while the registrar is not
 * attached, and remembers the activities it has seen.
 */
package app.fetch2;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import i.HostActivity;
import p6.AttachListener;
import p6.DrawListener;

public final class DrawListenerRegistrar implements AttachListener {
  public final Object seen;
  /**
   * This flag is read on every register without locking, and once it is true, registration is
   * skipped.
   */
  public volatile boolean attached;

  public DrawListenerRegistrar(int mode) {
    switch(mode) {
    case 1:
      // Mode 1 keeps seen activities in a weak-keyed set, so finished activities can still be
      // garbage-collected.
      seen = Collections.newSetFromMap(new WeakHashMap());
      break;
    default:
      this.seen = new Object();
    }

  }

  @Override
  public void register(HostActivity activity) {
    if(!this.attached) {
      // add returns false for an activity already present, so no decor view gets a second
      // listener.
      if(!((Set)this.seen).add(activity)) {
        return;
      }

      View decorView = activity.getWindow().getDecorView();
      ViewTreeObserver observer = decorView.getViewTreeObserver();
      observer.addOnDrawListener(new DrawListener(this, decorView));
    }

  }
}
