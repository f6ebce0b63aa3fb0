/*
 * Room-style implementation of SavedVideoDao over one RoomDatabase. The constructor builds two
 * reusable statements, an insert-or-replace adapter and a shared delete. Insert and delete run
 * through CoroutinesRoom.execute, each inside an explicit transaction, and resume the caller's
 * continuation with the result. The read returns a LimitOffsetPagingSource that maps cursor rows
 * to SavedVideoEntity. The anonymous Callables reach the private fields through the static
 * accessors at the end of the class.
 */
package elverix.downloadervideo.vymate.vimate.vimate.data.datasource.local.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.paging.LimitOffsetPagingSource;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.local.database.entities.SavedVideoEntity;

import androidx.paging.PagingSource;

import androidx.room.CoroutinesRoom;

public final class SavedVideoDao_Impl implements SavedVideoDao {

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<SavedVideoEntity> __insertionAdapterOfSavedVideoEntity;

    private final SharedSQLiteStatement __preparedStmtOfDeleteSavedVideo;

    public SavedVideoDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfSavedVideoEntity = new EntityInsertionAdapter<SavedVideoEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, SavedVideoEntity entity) {
                // Placeholder positions follow the column list in createQuery: id, name, url,
                // local_path. Null strings are bound as SQL NULL and are never passed to
                // bindString.
                statement.bindLong(1, entity.getId());
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                if (entity.getUrl() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getUrl());
                }
                if (entity.getLocalPath() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getLocalPath());
                }
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) binds an id of 0 as NULL, while a nonzero id such as 7 is inserted
                // as 7. OR REPLACE replaces a row that conflicts on a constraint instead of
                // failing the insert.
                return "INSERT OR REPLACE INTO `saved_video` (`id`,`name`,`url`,`local_path`) VALUES (nullif(?, 0),?,?,?)";
            }
        };
        // The delete is compiled once and reused. Every acquire must be matched by a release, or
        // later deletes cannot reuse the statement.
        this.__preparedStmtOfDeleteSavedVideo = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM saved_video WHERE id = ?";
            }
        };
    }

    /**
     * Returns an empty list because every column maps to a long or a String, so no type converters
     * are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object deleteSavedVideo(final long id, final Continuation<? super Unit> $completion) {
        // CoroutinesRoom.execute runs the Callable off the caller's thread and resumes $completion
        // with its Unit result. A thrown exception resumes it with that exception.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired outside the transaction and released in the outer
                // finally, so it goes back to the pool even if beginTransaction or the delete
                // throws. An id with no matching row deletes zero rows and still returns Unit.
                final SupportSQLiteStatement stmt = SavedVideoDao_Impl.getDeleteStatement(SavedVideoDao_Impl.this).acquire();
                stmt.bindLong(1, id);
                try {
                    SavedVideoDao_Impl.getDatabase(SavedVideoDao_Impl.this).beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        // Marking the transaction successful before endTransaction commits it. If
                        // executeUpdateDelete throws, this line is skipped and endTransaction
                        // rolls the transaction back.
                        SavedVideoDao_Impl.getDatabase(SavedVideoDao_Impl.this).setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        SavedVideoDao_Impl.getDatabase(SavedVideoDao_Impl.this).endTransaction();
                    }
                } finally {
                    SavedVideoDao_Impl.getDeleteStatement(SavedVideoDao_Impl.this).release(stmt);
                }
            }
        }, $completion);
    }

    @Override
    public PagingSource<Integer, SavedVideoEntity> getAllSavedVideos() {
        // ORDER BY id DESC lists the highest ids first. acquire takes 0 arguments because the
        // query has no placeholders. Passing the table name lets the paging source invalidate when
        // saved_video changes.
        final String _sql = "SELECT `sort`.`id` AS `id`, `sort`.`name` AS `name`, `sort`.`url` AS `url`, `sort`.`local_path` AS `local_path` FROM saved_video sort ORDER BY id DESC ";
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 0);
        return new LimitOffsetPagingSource<SavedVideoEntity>(query, this.__db, "saved_video") {
            @Override
            public List<SavedVideoEntity> convertRows(Cursor cursor) {
                // Column indexes 0 to 3 follow the alias order of the SELECT. SQL NULL in name,
                // url or local_path becomes a null field, while id is read as a long.
                ArrayList<SavedVideoEntity> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    String name = cursor.isNull(1) ? null : cursor.getString(1);
                    String url = cursor.isNull(2) ? null : cursor.getString(2);
                    String localPath = cursor.isNull(3) ? null : cursor.getString(3);
                    result.add(new SavedVideoEntity(id, name, url, localPath));
                }
                return result;
            }
        };
    }

    @Override
    public Object insertSavedVideo(final SavedVideoEntity savedVideoEntity, final Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // insertAndReturnId yields the SQLite row id of the written row, and that id
                // resumes the caller. If the insert throws, the transaction ends without success
                // and is rolled back.
                SavedVideoDao_Impl.getDatabase(SavedVideoDao_Impl.this).beginTransaction();
                Long insertedId;
                try {
                    insertedId = SavedVideoDao_Impl.getInsertionAdapter(SavedVideoDao_Impl.this).insertAndReturnId(savedVideoEntity);
                    SavedVideoDao_Impl.getDatabase(SavedVideoDao_Impl.this).setTransactionSuccessful();
                    return insertedId;
                } finally {
                    SavedVideoDao_Impl.getDatabase(SavedVideoDao_Impl.this).endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Static accessors let the anonymous Callables and adapters reach the private fields of the
     * instance passed as $this.
     */
    public static RoomDatabase getDatabase(SavedVideoDao_Impl $this) {
        return $this.__db;
    }

    public static EntityInsertionAdapter<SavedVideoEntity> getInsertionAdapter(SavedVideoDao_Impl $this) {
        return $this.__insertionAdapterOfSavedVideoEntity;
    }

    public static SharedSQLiteStatement getDeleteStatement(SavedVideoDao_Impl $this) {
        return $this.__preparedStmtOfDeleteSavedVideo;
    }
}
