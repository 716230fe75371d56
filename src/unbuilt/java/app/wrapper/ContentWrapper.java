/*
 * Wraps one target object behind an int type tag so that a single class can serve as several
 * callback and adapter roles: consent-source maps, analytics session handling and log routing,
 * menu callbacks, ContentInfo access and building, saved-tab restore, list diffing and main-thread
 * handler creation. Each method casts target to the one type its role needs, so a method only
 * works on an instance built with a matching target; any other target fails with
 * ClassCastException. The constructors set up that pairing, mostly by picking the target from the
 * type code. Only onMenuItemClick, onMenuClosed, isShownState and toString read the type field;
 * the other methods rely on the caller having built the right kind of instance.
 */
package app.wrapper;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import app.analytics.ConsentSource;
import app.analytics.ConsentStatus;
import app.analytics.ConsentType;
import app.analytics.ConsentParser;
import app.analytics.EventHolder;
import app.analytics.EventLogger;
import app.analytics.EventSink;
import app.analytics.LogSinks;
import app.analytics.SessionHolder;
import app.analytics.SessionListener;
import app.analytics.SessionManager;
import app.analytics.SessionState;
import app.analytics.base.AnalyticsBase;
import app.time.Clock;
import app.menu.MenuModel;
import app.menu.MenuCallback;
import app.menu.MenuDispatcher;
import app.menu.MenuEntry;
import app.menu.SubMenuModel;
import app.menu.MenuOption;
import app.menu.MenuPresenter;
import app.menu.MenuRunnable;
import app.menu.widget.ContentMenu;
import app.menu.widget.MenuHost;
import app.menu.widget.MenuItemFallback;
import app.menu.widget.MenuViewHolder;
import app.menu.widget.RequestHolder;
import app.menu.widget.ScrollListener;
import app.menu.widget.ToolbarTarget;
import app.dialog.ActionListener;
import app.dialog.AppDialog;
import app.dialog.DialogParams;
import app.dialog.DialogMenuDelegate;
import app.ui.DownloadsAdapter;
import app.ui.DownloadsCallback;
import app.ui.ViewRunnable;
import app.ui.dialog.ConfirmDialogBuilder;
import app.ui.holder.HolderWrapper;
import app.ui.holder.ItemMenuHolder;
import app.ui.state.MenuState;
import app.ui.state.ToolbarState;
import app.tasks.TabManager;
import app.callbacks.ResultCallback;
import app.util.IoUtils;
import app.util.StateRestorer;
import app.fetch.FetchItem;
import app.download.DownloadConfig;
import app.download.DownloadDetails;
import app.download.DownloadInfo;
import app.net.HeaderMap;
import app.net.RequestUtils;
import app.compat.AsyncHandlers;
import app.compat.ContentApi;
import app.compat.ContentApi26;
import app.compat.ContentLegacy;
import app.compat.RequestCompat;
import app.content.ContentBridge;
import app.content.ContentPayload;
import app.content.ContentInfoSource;
import app.content.BuilderCompat;
import app.content.ViewHolderCompat;

import video.mate.downloader.R;
import video.mate.downloader.activities.WebDownloadsActivity;

public class ContentWrapper implements ContentInfoSource, ToolbarTarget, MenuCallback, MenuPresenter, ScrollListener, BuilderCompat, ContentBridge, SessionListener, ResultCallback {
  
  /**
   * Role code fixed at construction. Values used here include 3, 10, 13 and 16 to 22, plus 29 in
   * the int constructor; the methods listed above branch on it.
   */
  public final int type;
  
  /**
   * Role-specific object that every method casts on use; it is final, so an instance keeps one
   * role for its whole life.
   */
  public final Object target;
  
  public ContentWrapper(int type, Object object) {
    this.type = type;
    this.target = object;
  }
  
  /**
   * Only a string of exactly one character is parsed. For example "x" becomes
   * ConsentParser.parse('x'), while null, "" or "12" all give UNINITIALIZED. The result is wrapped
   * with type 22.
   */
  public static ContentWrapper fromChar(String consentString) {
    ConsentStatus status = TextUtils.isEmpty(consentString) || consentString.length() > 1 ? ConsentStatus.UNINITIALIZED : ConsentParser.parse(consentString.charAt(0));
    return new ContentWrapper(22, status);
  }
  
  private void onMenuPresent(MenuModel menu) {
    
  }
  
  /**
   * Never handles an action: returns false for every action, gesture and argument bundle.
   */
  public boolean onPerformAction(int action, int gesture, Bundle args) {
    return false;
  }
  
  /**
   * Chooses a view to act on and posts a ViewRunnable to it. A target that is in edit mode or is a
   * text editor takes focus itself; otherwise the window's currently focused view is used. A null
   * target does nothing.
   */
  public void requestFocusView() {
    View targetView = (View)this.target;
    if (targetView != null) {
      View focusTarget, editView;
      if (targetView.isInEditMode() || targetView.onCheckIsTextEditor()) {
        editView = targetView;
        editView.requestFocus();
        focusTarget = editView;
      } else {
        focusTarget = targetView.getRootView().findFocus();
      } 
      View view = focusTarget;
      // When nothing in the window has focus, the window's android.R.id.content view is used
      // instead.
      if (focusTarget == null)
        view = targetView.getRootView().findViewById(android.R.id.content); 
      // The runnable is posted only when the chosen view's window has focus; otherwise the call
      // ends with no effect.
      if (view != null && view.hasWindowFocus())
        view.post(new ViewRunnable(view, 1)); 
    } 
  }
  
  /**
   * Checks at the current wall-clock time whether the session has expired, and only then marks a
   * new session as due. That session starts right away only while the process is in the
   * foreground. Otherwise the flag stays set, and refreshSession starts the session on its next
   * call.
   */
  public void checkSessionTimeout() {
    SessionHolder sessionHolder = (SessionHolder)this.target;
    sessionHolder.ensureReady();
    SessionManager manager = (SessionManager)sessionHolder.manager;
    SessionState sessionState = manager.state;
    SessionManager.requireState(sessionState);
    Clock clock = manager.clock;
    // getClass() throws NullPointerException when clock is null, so a missing clock fails here
    // rather than later.
    clock.getClass();
    if (!sessionState.isExpired(System.currentTimeMillis()))
      return; 
    SessionState state = manager.state;
    SessionManager.requireState(state);
    // The flag is set before the foreground test, so a background process still has the new
    // session recorded.
    state.newSession.set(true);
    ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
    ActivityManager.getMyMemoryState(runningAppProcessInfo);
    // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND; any other importance leaves the session
    // pending.
    if (runningAppProcessInfo.importance != 100)
      return; 
    LogSinks logSinks = manager.logs;
    SessionManager.requireLogs(logSinks);
    logSinks.manifestLog.log("Detected application was in foreground");
    clock.getClass();
    startSession(System.currentTimeMillis());
  }
  
  /**
   * Picks a sink from level and then an overload from the argument count. The mapping is: level 1
   * to setup, 2 to an API sink, 4 to manifest, 5 to an init sink, and anything else (3 included)
   * to default. For levels 2 and 5, granted wins over unknown, so granted=false with unknown=true
   * selects the unknown sink.
   */
  public void logEvent(int level, String message, List args, boolean granted, boolean unknown) {
    AnalyticsBase holder = (EventHolder)this.target;
    LogSinks logSinks = ((SessionManager)holder.manager).logs;
    SessionManager.requireLogs(logSinks);
    EventSink eventLog;
    switch (level - 1) {
      case 0:
        eventLog = logSinks.setupLog;
        break;
      case 1:
        if (granted) {
          eventLog = logSinks.apiGrantedLog;
        } else if (!unknown) {
          eventLog = logSinks.apiDeniedLog;
        } else {
          eventLog = logSinks.apiUnknownLog;
        } 
        break;
      case 3:
        eventLog = logSinks.manifestLog;
        break;
      case 4:
        if (granted) {
          eventLog = logSinks.initGrantedLog;
        } else if (!unknown) {
          eventLog = logSinks.initDeniedLog;
        } else {
          eventLog = logSinks.initUnknownLog;
        } 
        break;
      default:
        eventLog = logSinks.defaultLog;
        break;
    } 
    // With 1, 2 or 3 arguments the matching overload is used. Any other count, including 0 or 4,
    // logs only the message and drops the arguments. The two-argument overload takes the arguments
    // before the message.
    int arguments = args.size();
    if (arguments != 1) {
      if (arguments != 2) {
        if (arguments != 3) {
          eventLog.log(message);
          return;
        } 
        eventLog.logWithThreeArgs(message, args.get(0), args.get(1), args.get(2));
        return;
      } 
      eventLog.logWithTwoArgs(args.get(0), args.get(1), message);
      return;
    } 
    eventLog.logWithArg(message, args.get(0));
  }
  
  /**
   * Records an event at time now. If the session has expired at now, a new session is marked as
   * due and the session store is reset. lastEventTime is always updated, but only after the expiry
   * check. A session starts if the flag is set, whether it was set here or earlier by
   * checkSessionTimeout.
   */
  public void refreshSession(long now) {
    SessionHolder sessionHolder = (SessionHolder)this.target;
    sessionHolder.ensureReady();
    sessionHolder.ensureInitialized();
    SessionManager manager = (SessionManager)sessionHolder.manager;
    SessionState state = manager.state;
    SessionManager.requireState(state);
    if (state.isExpired(now)) {
      SessionManager.requireState(state);
      state.newSession.set(true);
      manager.getSessionStore().reset();
    } 
    SessionManager.requireState(state);
    state.lastEventTime.set(now);
    if (state.newSession.get())
      startSession(now); 
  }
  
  /**
   * Maps a numeric code to a consent source: -10 is MANIFEST, -20 and 0 are API, -30 is TCF, 30 is
   * INITIALIZATION, and every other value is UNSET. It overwrites any earlier source for the same
   * type in the target EnumMap.
   */
  public void setConsentFromCode(ConsentType type, int value) {
    ConsentSource source;
    switch (value) {
      case -10:
        source = ConsentSource.MANIFEST;
        break;
      case -20:
      case 0:
        source = ConsentSource.API;
        break;
      case -30:
        source = ConsentSource.TCF;
        break;
      default:
        if (value != 30) {
          source = ConsentSource.UNSET;
          break;
        } 
        source = ConsentSource.INITIALIZATION;
        break;
    } 
    ((EnumMap)this.target).put(type, source);
  }
  
  /**
   * Does nothing when the manager is disabled. Otherwise it stamps lastEventTime, logs
   * elapsedRealtime as the start time, and uses now in seconds as the session id; for example, now
   * = 5_432_100 gives 5432. It then logs that id as "_sid", stores it and clears the new-session
   * flag. Finally it logs an "_s" event, plus an "_ssr" event when a referrer is stored.
   */
  public void startSession(long now) {
    SessionHolder sessionHolder = (SessionHolder)this.target;
    sessionHolder.ensureReady();
    SessionManager manager = (SessionManager)sessionHolder.manager;
    if (!manager.isEnabled())
      return; 
    SessionState sessionState = manager.state;
    SessionManager.requireState(sessionState);
    sessionState.lastEventTime.set(now);
    manager.clock.getClass();
    long id = SystemClock.elapsedRealtime();
    LogSinks logSinks = manager.logs;
    SessionManager.requireLogs(logSinks);
    logSinks.manifestLog.logWithArg("Session started, time", id);
    // Integer division truncates, so all start times within the same second share one id.
    long sessionId = now / 1000L;
    Long l = Long.valueOf(sessionId);
    EventLogger eventLogger = manager.events;
    SessionManager.requireEvents(eventLogger);
    eventLogger.logWithTimestamp(now, l, "auto", "_sid");
    SessionManager.requireState(sessionState);
    sessionState.sessionNumber.set(sessionId);
    sessionState.newSession.set(false);
    Bundle bundle = new Bundle();
    bundle.putLong("_sid", sessionId);
    SessionManager.requireEvents(eventLogger);
    eventLogger.logBundle(now, bundle, "auto", "_s");
    String str = sessionState.referrer.get();
    if (!TextUtils.isEmpty(str)) {
      // A fresh bundle is used so the "_s" bundle already passed to logBundle is not altered.
      bundle = new Bundle();
      bundle.putString("_ffr", str);
      SessionManager.requireEvents(eventLogger);
      eventLogger.logBundle(now, bundle, "auto", "_ssr");
    } 
  }
  
  /**
   * Stores the source as given, replacing any earlier value for the type.
   */
  public void putConsent(ConsentType type, ConsentSource source) {
    ((EnumMap)this.target).put(type, source);
  }
  
  @Override
  public void onMenuVisibilityChanged(MenuModel menu, boolean shown) {
    // For a submenu, the whole menu tree is closed from its parent's root with false before the
    // callback is told.
    if (menu instanceof SubMenuModel)
      ((SubMenuModel)menu).parentMenu.getRootMenu().close(false); 
    MenuCallback menuCallback = ((ContentMenu)this.target).callback;
    if (menuCallback != null)
      menuCallback.onMenuVisibilityChanged(menu, shown); 
  }
  
  @Override
  public void onSessionError(String errorType, String message, Bundle extras) {
    // A non-empty error type throws IllegalStateException. Only a null or empty type logs an
    // "_err" event with the extras, stamped with the current time.
    EventLogger eventLogger = (EventLogger)this.target;
    if (!TextUtils.isEmpty(errorType)) {
      eventLogger.getClass();
      throw new IllegalStateException("Unexpected call on client side");
    } 
    ((SessionManager)eventLogger.manager).clock.getClass();
    eventLogger.logEventInternal("auto", "_err", extras, true, true, System.currentTimeMillis());
  }
  
  @Override
  public ContentPayload build() {
    // The built ContentInfo is wrapped through the ContentInfo constructor, so the payload holds a
    // type 17 wrapper.
    return new ContentPayload(new ContentWrapper(((ContentInfo.Builder)this.target).build()));
  }
  
  @Override
  public void cancelPending(MenuModel menu, MenuItem target) {
    ((MenuDispatcher)this.target).handler.removeCallbacksAndMessages(menu);
  }
  
  @Override
  public void setLinkUri(Uri value) {
    ContentApi.setLinkUri((ContentInfo.Builder)this.target, value);
  }
  
  /**
   * Type 10 handles a toolbar action-menu click. Every other type handles the per-item menu of the
   * downloads list.
   */
  @Override
  public boolean onMenuItemClick(MenuModel builder, MenuItem menuItem) {
    switch (this.type) {
      case 10: {
        MenuHost menuHost = ((ActionMenuView)this.target).mOnMenuItemClickListener;
        boolean handled = false;
        if (menuHost != null) {
          Toolbar toolbar = ((MenuViewHolder)menuHost).toolbar;
          // A CopyOnWriteArrayList iterator walks a snapshot, so providers added or removed during
          // dispatch do not disturb the loop. The first provider that returns true ends the
          // search.
          Iterator iterator = ((CopyOnWriteArrayList)toolbar.mMenuHostHelper.mMenuProviders).iterator();
          boolean selected;
          while (true) {
            if (!iterator.hasNext()) {
              MenuItemFallback menuItemFallback = toolbar.mOnMenuItemClickListener;
              // When no provider handles the item, the toolbar's fallback forwards it to the
              // window callback with feature id 0. Without a fallback the click counts as
              // unhandled.
              selected = menuItemFallback != null ? ((DialogMenuDelegate)menuItemFallback).actionBar.windowCallback.onMenuItemSelected(0, menuItem) : false;
              break;
            } 
            if (((ActionListener)iterator.next()).owner.onItemSelected(menuItem)) {
              selected = true;
              break;
            } 
          } 
          if (selected)
            handled = true; 
          return handled;
        } 
        return handled;
      }
      default: {
        ItemMenuHolder holder = (ItemMenuHolder)((HolderWrapper)this.target).menuHolder;
        if (holder != null) {
          DownloadsAdapter downloadAdapter = (DownloadsAdapter)holder.adapter;
          int itemId = menuItem.getItemId();
          // The item id is read at the holder's position before the item is removed, because
          // removal shifts the later items.
          if (itemId == R.id.action_delete) {
            int position = holder.position;
            ArrayList<Integer> ids = new ArrayList<>();
            ids.add(Integer.valueOf(((FetchItem)downloadAdapter.items.get(position)).id));
            DownloadsCallback callback = downloadAdapter.listener;
            if (callback != null) {
              WebDownloadsActivity activity = (WebDownloadsActivity)callback;
              // With a bound service the deletion is delegated to it. Otherwise the activity only
              // marks the list as changed and refreshes it.
              if (activity.isBound) {
                activity.downloadsService.delete(ids);
              } else {
                activity.listChanged = true;
                activity.refreshList();
              } 
            } 
            // The row is removed and reported even when there is no listener.
            downloadAdapter.items.remove(position);
            downloadAdapter.notifyRemoved(position);
          } else if (itemId == R.id.action_details) {
            DownloadInfo item = (DownloadInfo)holder.item;
            ConfirmDialogBuilder detailsBuilder = new ConfirmDialogBuilder(downloadAdapter.context, 0);
            DialogParams params = detailsBuilder.params;
            params.view = null;
            params.viewLayoutResId = R.layout.dialog_file_details;
            detailsBuilder.setPositiveButton(R.string.ok, null);
            AppDialog dialog = detailsBuilder.create();
            dialog.show();
            TextView textView1 = (TextView)dialog.findViewById(R.id.download_link);
            TextView textView2 = (TextView)dialog.findViewById(R.id.download_path);
            FetchItem fetchItem = (FetchItem)item;
            String str = (new File(fetchItem.filePath)).getParent();
            DownloadDetails downloadDetails = fetchItem.getDetails();
            if (textView1 != null)
              textView1.setText(downloadDetails.link); 
            if (textView2 != null)
              textView2.setText(str.replaceAll("/storage/emulated/\\d", "")); 
          } 
        } 
        // This branch never reports the click as consumed, even after it has deleted an item or
        // shown details.
        return false;
      }
    }
  }
  
  @Override
  public int getSource() {
    return ((ContentInfo)this.target).getSource();
  }
  
  @Override
  public ClipData getClip() {
    return ((ContentInfo)this.target).getClip();
  }
  
  /**
   * Selecting the root menu itself returns false. Any other menu is treated as a submenu: its item
   * id is stored as openSubMenuId and the callback's answer is returned, or false when there is no
   * callback.
   */
  @Override
  public boolean onMenuSelect(MenuModel menu) {
    ContentMenu cMenu = (ContentMenu)this.target;
    if (menu == cMenu.menu)
      return false; 
    cMenu.openSubMenuId = ((SubMenuModel)menu).item.id;
    MenuCallback callback = cMenu.callback;
    if (callback != null)
      return callback.onMenuSelect(menu); 
    return false;
  }
  
  @Override
  public void setFlags(int value) {
    ContentApi.setFlags((ContentInfo.Builder)this.target, value);
  }
  
  @Override
  public void onEmpty(int seq) {}
  
  @Override
  public int getFlags() {
    return ((ContentInfo)this.target).getFlags();
  }
  
  @Override
  public ContentInfo getContentInfo() {
    return (ContentInfo)this.target;
  }
  
  /**
   * Reads SAVED_TABS.parcel from the app files directory into a byte array, rebuilds a Parcel from
   * it and reads one Bundle. Each nested bundle whose key starts with "WEBVIEW_" is handed to the
   * listener. Read errors are logged and the file is deleted, so a broken file is not tried again.
   */
  @Override
  public void onResult(StateRestorer listener) {
    TabManager manager = (TabManager)this.target;
    Context context = (Application)manager.application;
    File file = new File(context.getFilesDir(), "SAVED_TABS.parcel");
    Bundle bundle = null;
    FileInputStream fileInputStream = null;
    try {
      fileInputStream = new FileInputStream(file);
      Parcel parcel = Parcel.obtain();
      int length = (int)file.length();
      byte[] arrayOfByte = new byte[length];
      fileInputStream.read(arrayOfByte, 0, length);
      parcel.unmarshall(arrayOfByte, 0, length);
      // unmarshall leaves the data position at the end of the data, so it is reset to 0 before
      // reading.
      parcel.setDataPosition(0);
      bundle = parcel.readBundle(ClassLoader.getSystemClassLoader());
      parcel.recycle();
      file.delete();
    } catch (FileNotFoundException fileNotFoundException) {
      Log.e("privateprowserpro", "Unable to read bundle from storage", fileNotFoundException);
      file.delete();
    } catch (IOException iOException) {
      Log.e("privateprowserpro", "Error reading bundle from storage", iOException);
      file.delete();
    } finally {
      IoUtils.closeQuietly(fileInputStream);
    } 
    if (bundle != null) {
      Log.d("privateprowserpro", "Restoring previous WebView state now");
      for (String key : bundle.keySet()) {
        if (key.startsWith("WEBVIEW_"))
          listener.restore(bundle.getBundle(key)); 
      } 
    } 
    // delete() can return false, so existence is checked again to keep a stale file from being
    // restored on a later run.
    Context context1 = (Application)manager.application;
    File savedFile = new File(context1.getFilesDir(), "SAVED_TABS.parcel");
    if (savedFile.exists())
      savedFile.delete(); 
    // finish runs whether or not any state was restored.
    listener.finish();
  }
  
  @Override
  public void onNoOp(int seq) {}
  
  @Override
  public void onMenuClosed(MenuModel menu) {
    // Only type 10 forwards the close to the ActionMenuView's builder callback; every other type
    // ignores it.
    switch (this.type) {
      case 10: {
        MenuPresenter callback = ((ActionMenuView)this.target).mMenuBuilderCallback;
        if (callback != null)
          callback.onMenuClosed(menu); 
        return;
      }
      default:
        return;
    } 
  }
  
  /**
   * Drops every pending callback (a null token matches all of them), then looks up the menu by
   * identity. For entries [A, B, C], menu B schedules with C and menu C schedules with null; a
   * menu not in the list schedules nothing.
   */
  @Override
  public void scheduleMenuUpdate(MenuModel menu, MenuOption option) {
    MenuDispatcher dispatcher = (MenuDispatcher)this.target;
    Handler handler = dispatcher.handler;
    handler.removeCallbacksAndMessages(null);
    List<MenuEntry> entries = dispatcher.entries;
    int index = -1;
    int size = entries.size();
    for (int i = 0; i < size; i++) {
      if (menu == ((MenuEntry)entries.get(i)).menu) {
        index = i;
        break;
      } 
    } 
    if (index == -1)
      return; 
    MenuEntry entry = null;
    int next = index + 1;
    if (next < entries.size())
      entry = entries.get(next); 
    // The menu is the token, which lets cancelPending remove this runnable during its 200 ms
    // delay.
    handler.postAtTime(new MenuRunnable(this, entry, option, menu, 0), menu, SystemClock.uptimeMillis() + 200L);
  }
  
  /**
   * Type 3 reads MenuState.visible; every other type reads ToolbarState.shown.
   */
  @Override
  public boolean isShownState() {
    int i = this.type;
    if (i != 3)
      return ((ToolbarState)this.target).shown; 
    return ((MenuState)this.target).visible;
  }
  
  @Override
  public void onPageScrolled(int i, float v) {}
  
  /**
   * Looks up both positions. When both items are non-null, the configured comparator decides
   * whether they are the same item.
   */
  public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
    DiffState state = (DiffState)this.target;
    Object oldItem = ((List)state.oldItems).get(oldItemPosition);
    Object newItem = ((List)state.newItems).get(newItemPosition);
    if (oldItem != null && newItem != null) {
      ItemComparator comparator = (ItemComparator)((DiffConfig)state.config).source.comparator;
      return comparator.areItemsTheSame(oldItem, newItem);
    } 
    // Two null items count as the same item; exactly one null means different items.
    return (oldItem == null && newItem == null);
  }
  
  @Override
  public void setExtras(Bundle value) {
    ContentApi.setExtras((ContentInfo.Builder)this.target, value);
  }
  
  /**
   * Uses the same null rule as areItemsTheSame, but asks the comparator whether the contents
   * match.
   */
  public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
    DiffState state = (DiffState)this.target;
    Object oldItem = ((List)state.oldItems).get(oldItemPosition);
    Object newItem = ((List)state.newItems).get(newItemPosition);
    if (oldItem != null && newItem != null) {
      ItemComparator comparator = (ItemComparator)((DiffConfig)state.config).source.comparator;
      return comparator.areContentsTheSame(oldItem, newItem);
    } 
    return (oldItem == null && newItem == null);
  }
  
  /**
   * Type 17 prints the wrapped ContentInfo. Type 21 prints "1" followed by one source code for
   * each ConsentType in enum order, with missing types written as UNSET's code; two types with
   * only the first set give "1", that code, then UNSET's code.
   */
  @Override
  public String toString() {
    int i = this.type;
    if (i != 17) {
      if (i != 21)
        return super.toString(); 
      StringBuilder stringBuilder = new StringBuilder("1");
      for (ConsentType consentType : ConsentType.values()) {
        ConsentSource storedSource = (ConsentSource)((EnumMap)this.target).get(consentType);
        ConsentSource consentSource = storedSource;
        if (storedSource == null)
          consentSource = ConsentSource.UNSET; 
        stringBuilder.append(consentSource.code);
      } 
      return stringBuilder.toString();
    } 
    return "ContentInfoCompat{" + (ContentInfo)this.target + "}";
  }
  
  public RequestCompat createNoopCallback(int seq) {
    return null;
  }
  
  /**
   * Sets the item's method to GET and passes the item id together with the value from the
   * configured header map to RequestUtils.addHeader.
   */
  public void applyGetRequest(FetchItem item) {
    HeaderMap headerMap = ((DownloadConfig)((RequestHolder)this.target).config).headers;
    RequestUtils.setMethod(item, "GET");
    String value = (String)headerMap.value;
    RequestUtils.addHeader(item.id, value);
  }
  
  public RequestCompat createNoopRef(int seq) {
    return null;
  }
  
  /**
   * Throws AssertionError when either position holds null.
   */
  public void assertItemsValid(int oldPos, int newPos) {
    DiffState state = (DiffState)this.target;
    Object oldItem = ((List)state.oldItems).get(oldPos);
    Object newItem = ((List)state.newItems).get(newPos);
    if (oldItem == null || newItem == null)
      throw new AssertionError(); 
    Object comparator = ((DiffConfig)state.config).source.comparator;
  }
  
  public void hideKeyboard() {
    View view = (View)this.target;
    if (view != null) {
      // "input_method" is Context.INPUT_METHOD_SERVICE. A null target skips hiding the keyboard.
      InputMethodManager inputMethodManager = (InputMethodManager)view.getContext().getSystemService("input_method");
      inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    } 
  }
  
  /**
   * Copies the entries into a fresh EnumMap, so later puts on this wrapper leave the caller's map
   * unchanged.
   */
  public ContentWrapper(EnumMap initial) {
    this.type = 21;
    this.target = new EnumMap<>(ConsentType.class);
    ((EnumMap)this.target).putAll(initial);
  }
  
  /**
   * Type 13 starts an empty AtomicReference, 21 an empty EnumMap, and 29 a ContentApi26 or
   * ContentLegacy chosen by SDK 26. Every other type gets a Handler on the main looper.
   */
  public ContentWrapper(int type) {
    this.type = type;
    switch (type) {
      case 13:
        this.target = new AtomicReference<>(null);
        return;
      case 21:
        this.target = new EnumMap<>(ConsentType.class);
        return;
      case 29:
        if (Build.VERSION.SDK_INT >= 26) {
          this.target = new ContentApi26(this);
        } else {
          this.target = new ContentLegacy(this);
        } 
        return;
      default: {
        Looper mainLooper = Looper.getMainLooper();
        Handler handler;
        if (Build.VERSION.SDK_INT >= 28) {
          handler = AsyncHandlers.create(mainLooper);
        } else {
          // Below API 28, the hidden Handler(Looper, Callback, boolean async) constructor is
          // called with async true. If it cannot be reached, a plain synchronous Handler on the
          // main looper is used.
          try {
            Class[] parameterTypes = {Looper.class, Handler.Callback.class, boolean.class};
            handler = (Handler)Handler.class.getDeclaredConstructor(parameterTypes)
                .newInstance(mainLooper, null, Boolean.TRUE);
          } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
            handler = new Handler(mainLooper);
          } catch (InvocationTargetException e) {
            // An exception thrown by the constructor itself is rethrown unwrapped when it is a
            // RuntimeException or Error, and wrapped otherwise.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException)
              throw (RuntimeException)cause; 
            if (cause instanceof Error)
              throw (Error)cause; 
            throw new RuntimeException(cause);
          } 
        } 
        this.target = handler;
        return;
      }
    } 
  }
  
  /**
   * Stores either a ViewHolderCompat or a nested wrapper, both tagged 19 and holding the view,
   * depending on whether the SDK is at least 30.
   */
  public ContentWrapper(View view) {
    this.type = 20;
    if (Build.VERSION.SDK_INT >= 30) {
      ViewHolderCompat viewHolderCompat = new ViewHolderCompat(19, view);
      viewHolderCompat.view = view;
      this.target = viewHolderCompat;
    } else {
      this.target = new ContentWrapper(19, view);
    } 
  }
  
  public ContentWrapper(Context context, GestureDetector.OnGestureListener listener) {
    this.type = 18;
    // With a null handler, GestureDetector uses the calling thread's looper, so this must be
    // constructed on a thread that has one.
    this.target = new GestureDetector(context, listener, null);
  }
  
  public ContentWrapper(ContentInfo payload) {
    this.type = 17;
    // Fails with NullPointerException on a null payload.
    payload.getClass();
    this.target = payload;
  }
  
  public ContentWrapper(ClipData data, int source) {
    this.type = 16;
    // Builds a ContentInfo builder from the clip and source; the setters on this wrapper then act
    // on that builder.
    this.target = ContentApi.createBuilder(data, source);
  }
}
