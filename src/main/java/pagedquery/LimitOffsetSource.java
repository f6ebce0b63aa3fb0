package pagedquery;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;

/** Room's LimitOffsetPagingSource under its renamed name. */
public abstract class LimitOffsetSource<Value> extends LimitOffsetPagingSource<Value> {
    public LimitOffsetSource(RoomSQLiteQuery sourceQuery, RoomDatabase db, String... tables) {
        super(sourceQuery, db, tables);
    }
}
