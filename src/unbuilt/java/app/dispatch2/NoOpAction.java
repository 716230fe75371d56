/*
 * Listener action whose only effect is casting the listener to MetricsCollector. The stored kind,
 * whatever its value, leads to no different work.
 */
package app.dispatch2;

import app.util.ListenerEvent;

/** Listener action that only checks the listener's type; every kind does the same. */
public final class NoOpAction implements ListenerEvent {
  public final int kind;

  /**
   * Any int is accepted; no range is checked.
   */
  public NoOpAction(int id) {
    this.kind = id;
  }

  @Override
  public final void invoke(Object listener) {
    int id = this.kind;
    // The cast runs before the switch, so a listener of another type throws ClassCastException for
    // every kind.
    MetricsCollector state = (MetricsCollector) listener;
    // Kinds 0 to 28 and every other value all reach an empty branch.
    switch (id) {
      case 0:
        break;
      case 1:
        break;
      case 2:
        break;
      case 3:
        break;
      case 4:
        break;
      case 5:
        break;
      case 6:
        break;
      case 7:
        break;
      case 8:
        break;
      case 9:
        break;
      case 10:
        break;
      case 11:
        break;
      case 12:
        break;
      case 13:
        break;
      case 14:
        break;
      case 15:
        break;
      case 16:
        break;
      case 17:
        break;
      case 18:
        break;
      case 19:
        break;
      case 20:
        break;
      case 21:
        break;
      case 22:
        break;
      case 23:
        break;
      case 24:
        break;
      case 25:
        break;
      case 26:
        break;
      case 27:
        break;
      case 28:
        break;
      default:
        break;
    }
  }
}
