/*
 * Runnable that delivers one download event for a task to a listener. The marker picks the event:
 * 0 waiting for network, 1 resumed, 2 added, 3 paused, 4 completed, and any other value deleted.
 */
package app.fetch2;

import ia.DownloadInfo;
import ia.DownloadListener;

public final class ListenerDispatch implements Runnable {
  public final int kind;
  public final DownloadListener listener;
  public final DownloadInfo task;

  /**
   * The marker is stored as kind and read only when run executes.
   */
  public ListenerDispatch(DownloadListener listener, DownloadInfo task, int marker) {
    this.kind = marker;
    this.listener = listener;
    this.task = task;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        this.listener.onWaitingNetwork(this.task);
        break;
      case 1:
        this.listener.onResumed(this.task);
        break;
      case 2:
        this.listener.onAdded(this.task);
        break;
      case 3:
        this.listener.onPaused(this.task);
        break;
      case 4:
        this.listener.onCompleted(this.task);
        break;
      default:
        this.listener.onDeleted(this.task);
        break;
    }

  }
}
