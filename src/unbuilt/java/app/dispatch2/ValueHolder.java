package app.dispatch2;

import app.fetch.RequestBuilder;

import app.inject.ComponentFactory;

import app.util.ListenerEvent;

/** Holds a fixed value that is returned unchanged when used as a component factory. */
public final class ValueHolder implements ListenerEvent, ComponentFactory {
  public final Object value;

  public ValueHolder(Object object) {
    this.value = object;
  }

  /**
   * Neither the key nor the long is kept; only the object is stored.
   */
  public ValueHolder(PeriodKey key, Object object, long ignored) {
    this.value = object;
  }

  @Override
  public Object create(RequestBuilder builder) {
    return this.value;
  }

  /**
   * Has no effect except that it throws for null or for a listener that is not a MetricsCollector.
   */
  @Override
  public void invoke(Object listener) {
    ((MetricsCollector) listener).getClass();
  }
}
