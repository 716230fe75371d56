package app.callbacks;

/** The screen that hosts the tabs drawer (WebMainActivity). */
public interface BrowserHost {
}
