package app.listeners;

/** Common abstract base class built on AppCompatActivity. */
public abstract class BaseHandler extends androidx.appcompat.app.AppCompatActivity {}
