package app.listeners;

/** The common base activity of the link and downloads screens, built on AppCompatActivity. */
public abstract class BaseCompatActivity extends androidx.appcompat.app.AppCompatActivity {}
