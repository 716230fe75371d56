/*
 * Passes the schema version to RoomOpenHelper.Delegate and keeps the hash for subclasses, which
 * still implement the delegate's abstract methods.
 */
package app.wrapper;

import androidx.room.RoomOpenHelper;

/** Library name: androidx.room.RoomOpenHelper.Delegate: a schema version and its identity hash. */
public abstract class SchemaOpenDelegate extends RoomOpenHelper.Delegate {
    public final String identityHash;

    protected SchemaOpenDelegate(int version, String identityHash) {
        super(version);
        this.identityHash = identityHash;
    }
}
