package queries;

import androidx.room.RoomSQLiteQuery;

/** Room's RoomSQLiteQuery.acquire under its renamed name. */
public final class RoomSqlQueries {
    private RoomSqlQueries() {
    }

    public static RoomSQLiteQuery a(int argumentCount, String sql) {
        return RoomSQLiteQuery.acquire(sql, argumentCount);
    }
}
