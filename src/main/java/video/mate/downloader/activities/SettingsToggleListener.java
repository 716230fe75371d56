/*
 * Reacts to three settings switches, chosen by variant. 0 turns ad blocking on or off, 1 turns
 * automatic image loading on or off for the current tab, and any other value switches the current
 * tab between a desktop user agent and the default one. Each branch reads its own switch, applies
 * the change, calls the browser's refresh, and persists the choice under ADBLOCK, SWITCH_IMAGES or
 * DESKTOP. Most branches also dismiss the activity's static dialog.
 */
package video.mate.downloader.activities;

import android.webkit.WebSettings;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.util.AdBlockState;
import app.util.MiscUtils;
import web.TabModel;

public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int variant;
    public final WebMainActivity activity;
    /**
     * The switch whose isChecked value decides each branch, instead of the callback's z argument.
     */
    public final SwitchCompat switchView;

    public SettingsToggleListener(WebMainActivity webMainActivity, SwitchCompat switchCompat, int i) {
        this.variant = i;
        this.activity = webMainActivity;
        this.switchView = switchCompat;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.variant) {
            case 0:
                WebMainActivity webMainActivity = this.activity;
                if (this.switchView.isChecked()) {
                    try {
                        // AdBlockState.enabled is a static flag shared by the whole process, while
                        // the other variants change only the current tab's settings.
                        AdBlockState.enabled = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    webMainActivity.browser.refresh();
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "ADBLOCK", true);
                    WebMainActivity.dialog.dismiss();
                    return;
                }
                try {
                    AdBlockState.enabled = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                webMainActivity.browser.refresh();
                MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "ADBLOCK", false);
                WebMainActivity.dialog.dismiss();
                return;
            case 1:
                if (this.switchView.isChecked()) {
                    // Only the tab returned by current() changes. A null tab or null settings
                    // skips the change, but refresh and the preference write still happen. The
                    // lock is taken on the tab object itself while its settings are written.
                    TabModel current = this.activity.browser.tabs.current();
                    if (current != null) {
                        synchronized (current) {
                            WebSettings webSettings = current.settings;
                            if (webSettings != null) {
                                webSettings.setLoadsImagesAutomatically(true);
                            }
                        }
                    }
                    this.activity.browser.refresh();
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "SWITCH_IMAGES", true);
                    return;
                }
                TabModel currentTab = this.activity.browser.tabs.current();
                if (currentTab != null) {
                    // Same per-tab lock and null checks as the checked branch. Only this unchecked
                    // path also dismisses the dialog afterwards.
                    synchronized (currentTab) {
                        WebSettings tabSettings = currentTab.settings;
                        if (tabSettings != null) {
                            tabSettings.setLoadsImagesAutomatically(false);
                        }
                    }
                }
                this.activity.browser.refresh();
                MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "SWITCH_IMAGES", false);
                WebMainActivity.dialog.dismiss();
                return;
            default:
                if (this.switchView.isChecked()) {
                    TabModel desktopTab = this.activity.browser.tabs.current();
                    if (desktopTab != null) {
                        synchronized (desktopTab) {
                            WebSettings desktopSettings = desktopTab.settings;
                            if (desktopSettings != null) {
                                // The fixed desktop string identifies as Chrome on 64-bit Linux.
                                // It replaces whatever agent the current tab had.
                                desktopSettings.setUserAgentString("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/37.0.2049.0 Safari/537.36");
                            }
                        }
                    }
                    this.activity.browser.refresh();
                    WebMainActivity.dialog.dismiss();
                    MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "DESKTOP", true);
                    return;
                }
                // Here the dialog is dismissed before the tab is touched, while the checked branch
                // dismisses it after refreshing.
                WebMainActivity.dialog.dismiss();
                TabModel defaultTab = this.activity.browser.tabs.current();
                if (defaultTab != null) {
                    synchronized (defaultTab) {
                        WebSettings defaultSettings = defaultTab.settings;
                        if (defaultSettings != null) {
                            // Two writes in a row: the platform default agent is set first, then
                            // overwritten by TabModel.userAgent, which is the value the tab keeps.
                            defaultSettings.setUserAgentString(WebSettings.getDefaultUserAgent(WebMainActivity.appContext));
                            defaultTab.settings.setUserAgentString(TabModel.userAgent);
                        }
                    }
                }
                this.activity.browser.refresh();
                MiscUtils.setPreferenceBoolean(WebMainActivity.appContext, "DESKTOP", false);
                return;
        }
    }
}
