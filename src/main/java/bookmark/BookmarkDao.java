// The bookmarks table's access: its insert adapter, run through DbRunner by DaoTask.
package bookmark;

import androidx.room.RoomDatabase;

import app.entities.BookmarkEntry;
import app.util.MiscUtils;
import sqlite.SqlStatement;

public final class BookmarkDao {
    public final RoomDatabase database;
    /**
     * Anonymous adapter whose query and bind together insert one bookmark row per entity.
     */
    public final MiscUtils insertAdapter = new MiscUtils() {
        @Override
        public String createQuery() {
            // Four placeholders, filled by bind in column order: title, url, favicon, color.
            return "INSERT INTO `bookmarks` (`title`,`url`,`favicon`,`color`) VALUES (?,?,?,?)";
        }

        @Override
        public void bind(SqlStatement statement, Object entity) {
            // The cast throws ClassCastException for anything but a BookmarkEntry.
            BookmarkEntry entry = (BookmarkEntry) entity;
            // Indexes start at 1, as SQLite parameter binding does.
            statement.bindText(1, entry.title);
            statement.bindText(2, entry.url);
            statement.bindText(3, entry.favicon);
            // color is the only column bound as a long.
            statement.bindLong(4, entry.color);
        }

        // The adapter's base class also serves float properties; an insert adapter has none
        @Override
        public float getValue(Object object) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void setValue(Object object, float value) {
            throw new UnsupportedOperationException();
        }
    };

    public BookmarkDao(RoomDatabase database) {
        this.database = database;
    }
}
