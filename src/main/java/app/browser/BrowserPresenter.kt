/*
 * Holds three untyped slots and a boolean flag whose meaning depends on which constructor built
 * the object, so each method only works on instances made by the matching constructor and casts
 * the slots to match. Built from a WebMainActivity, it drives browser tabs: addTab, selectTab and
 * deleteTab change the TabManager's list or current tab, then pass the chosen tab to onTabChanged.
 * onTabChanged deactivates or destroys the tab held in delegate and attaches the new one to the
 * activity. Built from a PreferencesOwner and key, it lazily reads and caches one
 * SharedPreferences string. Other constructors hold matrix buffers, a spatializer with its
 * listener and handler, or a context with looper-bound handlers.
 */
package app.browser

import java.util.concurrent.Executor
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.media.AudioManager
import android.media.Spatializer
import android.opengl.Matrix
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import java.util.ArrayList
import java.util.Objects
import app.wrapper.AdapterBase
import q7.PreferencesOwner
import tabs.TabModel as Tab
import app.tasks.TabManager
import video.mate.downloader.activities.WebMainActivity
import w1.HandlerWrapper
import z3.k0_2

class BrowserPresenter {
    /**
     * Depending on the constructor, this is the currently shown Tab, the cached preference string,
     * a 16-float buffer, a PresenterHandler, a Spatializer, or the application context.
     */
    @JvmField
    var delegate: Any? = null
    /**
     * Depending on the constructor, this is the TabManager, the preference key, a second 16-float
     * buffer, the source, the Handler for spatializer callbacks, or the PresenterEvents object.
     */
    @JvmField
    val tabManager: Any?
    @JvmField
    val host: Any?
    @JvmField
    var pending = false

    /**
     * Throws when the value held by the DependencyHolder singleton is null, then registers a
     * listener wrapping this presenter on the activity's TabManager; deleteTab reads that listener
     * back to push the new tab count.
     */
    constructor(host: WebMainActivity) {
        if (((id.DependencyHolder.INSTANCE.v as k0_2).v as ha.ProvidedValue?) == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        val tabs = host.tabManager
        this.tabManager = tabs
        this.host = host
        tabs.listener = f2.TabManagerListener(24, this)
    }

    /**
     * In preference mode, tabManager holds the key after StringChecks has checked it, and pending
     * records whether the value has been loaded.
     */
    constructor(host: PreferencesOwner, preferenceName: String) {
        this.host = host
        c7.StringChecks.c(preferenceName)
        this.tabManager = preferenceName
    }

    /**
     * Reads the store only on the first call and returns the cached delegate afterwards, even when
     * that cache is null, because pending rather than the value records the load. For example, a
     * missing key yields null once, and the store is not queried again.
     */
    fun getPreference(): String? {
        if (!pending) {
            pending = true
            val prefs = host as PreferencesOwner
            val key = tabManager as String
            delegate = prefs.p1().getString(key, null)
        }
        return delegate as String?
    }

    /**
     * apply() writes asynchronously while the cache is updated at once, so getPreference returns
     * the new value without waiting for the disk write.
     */
    fun setPreference(value: String?) {
        val ed: SharedPreferences.Editor = (host as PreferencesOwner).p1().edit()
        ed.putString(tabManager as String, value)
        ed.apply()
        delegate = value
    }

    /**
     * A tab that is the only one in the list is attached immediately. The tab at lastTabIndex is
     * then switched to and shown, and the activity's tab count is refreshed.
     */
    @Synchronized
    fun addTab(url: String?) {
        val tab = (tabManager as TabManager).newTab((host as WebMainActivity), url)
        if ((tabManager as TabManager).getTabCount() == (1)) {
            tab!!.attach()
        }

        (host as WebMainActivity).notifyTabAdded()
        onTabChanged((tabManager as TabManager).switchToTab((tabManager as TabManager).lastTabIndex()))

        (host as WebMainActivity).updateTabCount((tabManager as TabManager).getTabCount())
    }

    @Synchronized
    fun selectTab(item: Int) {
        Log.d("BrowserPresenter", "tabChanged: $item")
        // Out-of-range indices are ignored so switchToTab never receives them; this includes the
        // -1 that deleteTab can pass after an indexOf miss.
        if (item < 0 || item >= (tabManager as TabManager).getTabCount()) {
            return
        }
        onTabChanged((tabManager as TabManager).switchToTab(item))
    }

    /**
     * A null tab, or one without a view, clears the WebView and pauses and destroys the previously
     * shown tab. Otherwise the old tab is marked inactive and refreshed before the new one is
     * attached, resumed and marked active. In both branches delegate ends up holding the argument,
     * so it tracks what is displayed.
     */
    fun onTabChanged(tab: Tab?) {
        val tabs = tabManager as TabManager
        val activity = host as WebMainActivity
        Log.d("BrowserPresenter", "On tab changed")
        if (tab == null || tab.getTabView() == null) {
            activity.removeWebView()
            if (this.delegate != null) {
                (this.delegate as Tab).pause()
                (this.delegate as Tab).destroy()
            }
        } else {
            if (this.delegate != null) {
                (this.delegate as Tab).active = false
                ((this.delegate as Tab).context as WebMainActivity).updateTab((this.delegate as Tab))
            }
            tab.attach()
            tab.resume()
            tab.active = true
            (tab.context as WebMainActivity).updateTab(tab)
            // Without a WebView the progress falls back to 100.
            activity.updateProgress(tab.webView?.progress ?: 100)
            tab.webView?.canGoForward()
            activity.updateIncognitoState(tab.isIncognito(), true)
            activity.setTabView(tab.getTabView())
            // indexOfTab is negative for a tab missing from the list, and such a tab is not
            // selected in the drawer.
            if (tabs.indexOfTab(tab) >= 0) activity.setSelectedTab(tabs.indexOfTab(tab))
        }
        this.delegate = tab
    }

    //On delete Tab Remove the view from the webview and set the next tab as current
    fun deleteTab(index: Int) {
        Log.d("BrowserPresenter", "delete Tab")
        val deletetab = (tabManager as TabManager).getTab(index) ?: return
        // A tab counts as current only when its WebView is on screen, and only then is the WebView
        // removed from the activity.
        val isCurrent = deletetab.webView != null && deletetab.webView!!.isShown
        // The home layout is shown afterwards only if pending is set, the tab was visible and
        // showHomeOnClose is exactly TRUE; a null value counts as false.
        var shouldClose =
            pending && isCurrent && java.lang.Boolean.TRUE == deletetab.showHomeOnClose

        // Captured before any removal so the tab shown before deletion can be compared with the
        // one shown after it.
        val newcurrent = (tabManager as TabManager).getCurrentTab()
        if ((tabManager as TabManager).getTabCount() <= 1 && newcurrent != null && newcurrent.isIncognito().equals(java.lang.Boolean.TRUE)) {
            // the last remaining tab is incognito: keep it and show the home layout
            ((host as WebMainActivity).homeLayout).visibility = (View.VISIBLE)
            (host as WebMainActivity).browserLayout.visibility = (View.GONE)
            return
        }
        if (isCurrent) {
            (host as WebMainActivity).removeWebView()
        }

        val tabs = tabManager as TabManager
        val removedCurrent: Boolean
        // The move-and-remove sequence holds the TabManager lock so the index checks and removeAt
        // see the same list; the nested blocks on the same object re-enter that lock.
        synchronized(tabs) {
            val current = tabs.getCurrentTab()
            val currentIndex = synchronized(tabs) {
                (tabs.tabList as ArrayList<Any?>).indexOf(current)
            }
            // move the selection away from the tab that is being removed
            if (currentIndex == index) {
                // Selection moves to the next tab, or to the previous one when the removed tab is
                // last. For example, removing index 2 of 3 switches to index 1, and removing index
                // 0 of 3 switches to index 1, which becomes index 0 after removal.
                if (tabs.getTabCount() == 1) {
                    tabs.currentTab = null
                } else if (currentIndex < tabs.getTabCount() - 1) {
                    tabs.switchToTab(currentIndex + 1)
                } else {
                    tabs.switchToTab(currentIndex - 1)
                }
            }
            synchronized(tabs) {
                // An index past the end of the list removes nothing.
                if (index < (tabs.tabList as ArrayList<Any?>).size) {
                    val removed = (tabs.tabList as ArrayList<Any?>).removeAt(index) as Tab
                    // currentTab is cleared if it still points at the removed tab, as happens when
                    // the single remaining tab is deleted.
                    if ((tabs.currentTab as Tab?) === removed) {
                        tabs.currentTab = null
                    }
                    removed.destroy()
                }
            }
            val listener = tabs.listener as f2.TabManagerListener?
            if (listener != null) {
                val count = tabs.getTabCount()
                ((listener.u as BrowserPresenter).host as WebMainActivity).updateTabCount(count)
            }
            removedCurrent = currentIndex == index
        }

        // Re-selects the new current tab by its post-removal index so onTabChanged attaches it. A
        // null currentTab gives -1, which selectTab ignores.
        if (removedCurrent) {
            val currentIndex = synchronized(tabs) {
                (tabs.tabList as ArrayList<Any?>).indexOf(tabs.currentTab as Tab?)
            }
            selectTab(currentIndex)
        }

        val current = tabs.getCurrentTab()
        val activity = host as WebMainActivity
        Log.d("MainActivity", "Notify Tab Removed: $index")
        activity.urlInput.clearFocus()
        activity.urlInput.setText("")
        activity.homeLayout.visibility = View.GONE
        activity.browserLayout.visibility = View.VISIBLE
        activity.progressBar.visibility = View.INVISIBLE
        val adapter: AdapterBase? = activity.tabDrawer.tabAdapter
        adapter?.notifyItemRemoved(index)

        // With no current tab left, the activity handles the empty state and the remaining steps
        // are skipped.
        if (current == null) {
            (host as WebMainActivity).onAllTabsClosed()
            return
        }
        // When deletion changed the current tab, the tab captured before removal is paused and the
        // drawer selection moves to the new index.
        if (current !== newcurrent) {
            newcurrent?.pause()
            val currentIndex = synchronized(tabs) {
                (tabs.tabList as ArrayList<Any?>).indexOf(tabs.currentTab as Tab?)
            }
            (host as WebMainActivity).setSelectedTab(currentIndex)
        }

        // Clearing pending means later deletions do not show the home layout until pending is set
        // again.
        if (shouldClose) {
            pending = false
            (host as WebMainActivity).homeLayout.visibility = (View.VISIBLE)
            (host as WebMainActivity).browserLayout.visibility = (View.GONE)
        }
        (host as WebMainActivity).updateTabCount((tabManager as TabManager).getTabCount())
        Log.d("BrowserPresenter", "deleted tab")
    }

    /**
     * Builds a task from the intent while holding the TabManager lock, assigns it the disk
     * executor and subscribes an observer that wraps this presenter.
     */
    fun handleIntent(intent: Intent) {
        val tabs = tabManager as TabManager
        val activity = host as WebMainActivity
        val task = synchronized(tabs) {
            b5.SourceTask(l1.IntentSource(15, tabs, intent, activity, false))
        }
        task.x = app.schedulers.Schedulers.diskExecutor()
        task.f0(hd.IntentTaskObserver(1, this))
    }

    /**
     * Posts a step only when the requested state differs from pending, so repeated calls with the
     * same value post nothing. Step 0 is posted when suspending and step 1 when resuming.
     */
    fun setSuspended(suspended: Boolean) {
        val handler = host as HandlerWrapper
        if (suspended != this.pending) {

            if (suspended) {
                handler.c(u1.SuspendStep(this, 0))
                this.pending = true
            } else {
                handler.c(u1.SuspendStep(this, 1))
                this.pending = false
            }
        }

    }

    /**
     * Each buffer is 16 floats, the size of a 4x4 matrix as used by android.opengl.Matrix.
     */
    constructor() {
        this.delegate = FloatArray(16)
        this.tabManager = FloatArray(16)
        this.host = c9.MatrixHost()
    }

    /**
     * The host is built around this instance, so it can refer back to the presenter.
     */
    constructor(source: z6.PresenterSource, handler: p6.PresenterHandler) {
        this.host = he.SourceHost(3, this)
        this.tabManager = source
        this.delegate = handler
    }

    constructor(context: Context?, player: j2.SpatializerPlayer, tunneling: Boolean?) {
        val audioManager: AudioManager? = if (context == null) null else u1.h_2.A(context)

        // With no AudioManager, or with tunneling set to true, every slot is null and pending is
        // false; a null tunneling value counts as not tunneling.
        if (audioManager == null || tunneling != null && tunneling) {
            delegate = null
            pending = false
            tabManager = null
            host = null
        } else {
            val spatializer: Spatializer = audioManager.spatializer
            delegate = spatializer
            // pending records whether the spatializer reports a nonzero immersive audio level.
            pending = spatializer.immersiveAudioLevel != 0
            val listener = j2.SpatializerListener(player)
            host = listener
            // The Handler binds to the calling thread's Looper, so this constructor must run on a
            // thread that has one; spatializer callbacks are posted through it to that thread.
            val eventHandler = Handler(Objects.requireNonNull(Looper.myLooper())!!)
            tabManager = eventHandler
            spatializer.addOnSpatializerStateChangedListener(Executor { eventHandler.post(it) }, listener)
        }

    }

    /**
     * The clock supplies handlers for the playback and event loopers, and only the application
     * context is kept.
     */
    constructor(context: Context, playbackLooper: Looper?, eventLooper: Looper, provider: a2.PresenterProvider, clock: w1.HandlerClock) {
        delegate = context.applicationContext
        host = clock.a(playbackLooper, null)
        tabManager = u1.PresenterEvents(this, clock.a(eventLooper, null), provider)
    }

    companion object {
        /**
         * Builds a rotation about the Y axis from elements 8 and 10 of the input. After resetting
         * to identity, it divides each of those elements by their combined length. For example,
         * event[10]=3 and event[8]=4 give a magnitude of 5, so entries 0 and 10 become 0.6, entry
         * 2 becomes 0.8 and entry 8 becomes -0.8. When both elements are zero, the division yields
         * NaN.
         */
        @JvmStatic
        fun setAxisRotation(
            outRotationMatrix: FloatArray,
            event: FloatArray
        ) {
            Matrix.setIdentityM(outRotationMatrix, 0)
            val magnitude =
                Math.sqrt((event[10] * event[10] + event[8] * event[8]).toDouble()).toFloat()
            outRotationMatrix[0] = event[10] / magnitude
            outRotationMatrix[2] = event[8] / magnitude
            outRotationMatrix[8] = -event[8] / magnitude
            outRotationMatrix[10] = event[10] / magnitude
        }
    }
}
