package app.wrapper;

import androidx.room.RoomOpenHelper;

/** Library name: androidx.room.RoomOpenHelper.Delegate: a schema version and its identity hash. */
public abstract class m0_2 extends RoomOpenHelper.Delegate {
    public final String identityHash;

    protected m0_2(int version, String identityHash) {
        super(version);
        this.identityHash = identityHash;
    }
}
