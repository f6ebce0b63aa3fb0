package J5;

import android.content.Context;

import androidx.room.RoomSQLiteQuery;

import dagger.hilt.android.flags.FragmentGetContextFix;

/** Renamed library statics: Room's query acquire and Hilt's FragmentGetContextFix. */
public final class D_2 {
    private D_2() {
    }

    public static RoomSQLiteQuery a(int argumentCount, String sql) {
        return RoomSQLiteQuery.acquire(sql, argumentCount);
    }

    public static boolean g(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
