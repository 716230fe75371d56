package app.download.util;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/** Library name: Room's database builder (g = Room.databaseBuilder, b = build). */
public final class a_2 {
    public final RoomDatabase.Builder builder;

    private a_2(RoomDatabase.Builder builder) {
        this.builder = builder;
    }

    public static a_2 g(Context context, Class<? extends RoomDatabase> type, String name) {
        return new a_2(Room.databaseBuilder(context, type, name));
    }

    public RoomDatabase b() {
        return builder.build();
    }
}
