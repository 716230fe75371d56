package app.listeners;

/** Common abstract base class built on i.i_2. */
public abstract class BaseHandler extends i.i_2 {}
