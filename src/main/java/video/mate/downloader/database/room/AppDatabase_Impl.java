/*
 * Concrete Room database supplying what the base class asks for: an invalidation tracker over the
 * bookmarks and adblock_list tables, the schema open delegate, empty results from i and m, and the
 * two data accessors. Each accessor is created on first request and then reused for the life of
 * this object, via double-checked locking on volatile fields.
 */
package video.mate.downloader.database.room;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.wrapper.SchemaOpenDelegate;

import bookmark.BookmarkDao;

import app.download.worker.TableInvalidationTracker;

import dialog.DialogHolder;

import schema.AppDatabaseOpenDelegate;

public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Volatile so a thread reading without the lock sees an accessor only after its constructor
     * has finished; dialogHolder relies on the same rule.
     */
    public volatile BookmarkDao bookmarkDao;
    public volatile DialogHolder dialogHolder;

    /**
     * A new tracker is built on each call, with no shadow or view tables.
     */
    @Override
    public final TableInvalidationTracker tableTracker() {
        HashMap shadowTables = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        return new TableInvalidationTracker(this, shadowTables, viewTables, "bookmarks", "adblock_list");
    }

    @Override
    public final SchemaOpenDelegate schemaDelegate() {
        return new AppDatabaseOpenDelegate(this);
    }

    @Override
    public final List i(LinkedHashMap specs) {
        return new ArrayList();
    }

    @Override
    public final Set m() {
        return new HashSet();
    }

    /**
     * Each of the two accessor classes maps to an empty list, so neither requires extra classes.
     */
    @Override
    public final Map o() {
        HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
        List<Class<?>> empty = Collections.emptyList();
        converters.put(BookmarkDao.class, empty);
        empty = Collections.emptyList();
        converters.put(DialogHolder.class, empty);
        return converters;
    }

    /**
     * The second null check inside the lock stops two racing first callers from each building an
     * accessor; bookmarkDao follows the same pattern.
     */
    @Override
    public final DialogHolder dialogHolder() {
        if (dialogHolder != null) {
            return dialogHolder;
        } else {
            synchronized (this) {
                if (dialogHolder == null) {
                    dialogHolder = new DialogHolder(this);
                }
                return dialogHolder;
            }
        }
    }

    @Override
    public final BookmarkDao bookmarkDao() {
        if (bookmarkDao != null) {
            return bookmarkDao;
        } else {
            synchronized (this) {
                if (bookmarkDao == null) {
                    bookmarkDao = new BookmarkDao(this);
                }
                return bookmarkDao;
            }
        }
    }
}
