/*
 * Supplies the fixed parts of the downloads database: a tracker over its two tables, a schema
 * delegate and the DAO-to-converter map. Every method builds new objects on each call and keeps no
 * state.
 */
package video.mate.downloader.videomate.downloads.database;

import data.DownloadsDao;
import data.DownloadsInvalidationTracker;
import data.RoomConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.wrapper.SchemaOpenDelegate;

import app.download.worker.TableInvalidationTracker;

public final class DownloadsDatabase_Impl extends DownloadsDatabase {
    @Override
    public final TableInvalidationTracker tableTracker() {
        // Watches the completed_downloads and active_downloads tables, and both maps passed in are
        // empty.
        return new TableInvalidationTracker(this, new HashMap(0), new HashMap(0), "completed_downloads", "active_downloads");
    }

    @Override
    public final SchemaOpenDelegate schemaDelegate() {
        return new DownloadsInvalidationTracker(this);
    }

    @Override
    public final List i(LinkedHashMap map) {
        // Ignores the given map and returns a new empty list each time, and m likewise returns a
        // new empty set.
        return new ArrayList();
    }

    @Override
    public final Set m() {
        return new HashSet();
    }

    // Each DAO class mapped to the type converters it needs (none)
    @Override
    public final Map o() {
        HashMap hashMap = new HashMap();
        hashMap.put(DownloadsDao.class, Collections.EMPTY_LIST);
        hashMap.put(RoomConverter.class, Collections.EMPTY_LIST);
        return hashMap;
    }
}
