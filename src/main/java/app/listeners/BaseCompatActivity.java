package app.listeners;

/** The common base activity of the link and downloads screens, built on i.i_2. */
public abstract class BaseCompatActivity extends i.i_2 {}
