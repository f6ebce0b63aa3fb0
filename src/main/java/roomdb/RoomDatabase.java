package roomdb;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** Room's RoomDatabase with the open hook that the open delegate calls. */
public abstract class RoomDatabase extends androidx.room.RoomDatabase {
    @Override
    public void clearAllTables() {
        performClear(false, getInvalidationTracker().getTableNames$room_runtime());
    }

    /** Called by the open delegate once the database is open. */
    public void onOpened(SupportSQLiteDatabase db) {
        internalInitInvalidationTracker(db);
    }
}
