/*
 * Implements the visited_page data access for Room: inserting, deleting one row or all rows, and
 * paging through every row. The constructor builds an insert-or-replace adapter and two reusable
 * delete statements. The suspend methods run them through CoroutinesRoom.execute inside a
 * transaction. The paging source maps cursor rows back to entities. Visit dates are written and
 * read as epoch milliseconds, converted through the system default time zone in both directions.
 */
package elverix.downloadervideo.vymate.vimate.vimate.data.datasource.local.database.dao

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.paging.LimitOffsetPagingSource
import androidx.sqlite.db.SupportSQLiteStatement
import converters.Converters
import java.util.concurrent.Callable
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.local.database.entities.VisitedPageEntity

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class VisitedPageDao_Impl(
  __db: RoomDatabase,
) : VisitedPageDao {
  private val __db: RoomDatabase

  /**
   * Binds the entity fields in the column order id, title, link, visit_date used by the INSERT
   * statement.
   */
  private val __insertionAdapterOfVisitedPageEntity: EntityInsertionAdapter<VisitedPageEntity>

  private val __converters: Converters = Converters()

  /**
   * Shared statements are compiled once and reused; every acquire must be matched by a release.
   */
  private val __preparedStmtOfDeleteVisitedPage: SharedSQLiteStatement

  private val __preparedStmtOfDeleteAllVisitedPage: SharedSQLiteStatement
  init {
    this.__db = __db
    this.__insertionAdapterOfVisitedPageEntity = object : EntityInsertionAdapter<VisitedPageEntity>(__db) {
      // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid. Any other id
      // replaces the row with that id: id 0 inserts a new row, while id 5 overwrites row 5.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `visited_page` (`id`,`title`,`link`,`visit_date`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, value: VisitedPageEntity) {
        statement.bindLong(1, value.id)
        // A null title or link is stored as SQL NULL rather than as an empty string.
        if (value.title == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, value.title)
        }
        if (value.link == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, value.link)
        }
        // Visit date is stored as epoch milliseconds in the system time zone
        val _tmp: Long = ZonedDateTime.of(value.visitDate, ZoneId.systemDefault()).toInstant().toEpochMilli()
        statement.bindLong(4, _tmp)
      }
    }
    this.__preparedStmtOfDeleteVisitedPage = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM visited_page WHERE id = ?"
        return _query
      }
    }
    this.__preparedStmtOfDeleteAllVisitedPage = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String {
        val _query: String = "Delete From visited_page "
        return _query
      }
    }
  }

  /**
   * Returns the rowid of the inserted or replaced row. If the insert throws,
   * setTransactionSuccessful is skipped and endTransaction rolls back.
   */
  public override suspend fun insertVisitedPage(visitedPageEntity: VisitedPageEntity): Long = CoroutinesRoom.execute(__db, true,
      object : Callable<Long> {
    public override fun call(): Long {
      __db.beginTransaction()
      try {
        val _result: Long = __insertionAdapterOfVisitedPageEntity.insertAndReturnId(visitedPageEntity)
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * The id is bound before the transaction starts. The outer finally releases the statement even
   * when the delete throws.
   */
  public override suspend fun deleteVisitedPage(id: Long): Unit = CoroutinesRoom.execute(__db, true, object :
      Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteVisitedPage.acquire()
      _stmt.bindLong(1, id)
      try {
        __db.beginTransaction()
        try {
          // An id that matches no row deletes nothing and raises no error.
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteVisitedPage.release(_stmt)
      }
    }
  })

  /**
   * Removes every row in the table with no condition.
   */
  public override suspend fun deleteAllVisitedPage(): Unit = CoroutinesRoom.execute(__db, true, object :
      Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAllVisitedPage.acquire()
      try {
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      } finally {
        __preparedStmtOfDeleteAllVisitedPage.release(_stmt)
      }
    }
  })

  /**
   * The query has no ORDER BY, so page order follows SQLite's scan order. LimitOffsetPagingSource
   * pages with LIMIT/OFFSET and invalidates itself when the "visited_page" table changes.
   */
  public override fun getAllVisitedPages(): PagingSource<Int, VisitedPageEntity> {
    val _sql: String = "SELECT `visited_page`.`id` AS `id`, `visited_page`.`title` AS `title`, `visited_page`.`link` AS `link`, `visited_page`.`visit_date` AS `visit_date` FROM visited_page"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return object : LimitOffsetPagingSource<VisitedPageEntity>(_statement, __db, "visited_page") {
      protected override fun convertRows(cursor: Cursor): List<VisitedPageEntity> {
        // Fixed indices 0 to 3 match the column order of the SELECT, so there are no name lookups.
        val _cursorIndexOfId: Int = 0
        val _cursorIndexOfTitle: Int = 1
        val _cursorIndexOfLink: Int = 2
        val _cursorIndexOfVisitDate: Int = 3
        // Pre-sized to the number of rows in this page.
        val _result: MutableList<VisitedPageEntity> = ArrayList<VisitedPageEntity>(cursor.count)
        while (cursor.moveToNext()) {
          val _item: VisitedPageEntity
          val _tmpId: Long
          _tmpId = cursor.getLong(_cursorIndexOfId)
          val _tmpTitle: String?
          if (cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = cursor.getString(_cursorIndexOfTitle)
          }
          val _tmpLink: String?
          if (cursor.isNull(_cursorIndexOfLink)) {
            _tmpLink = null
          } else {
            _tmpLink = cursor.getString(_cursorIndexOfLink)
          }
          val _tmpVisitDate: LocalDateTime
          val _tmp: Long = cursor.getLong(_cursorIndexOfVisitDate)
          // Reverses the conversion used on insert, using the system zone in effect at read time.
          _tmpVisitDate = Instant.ofEpochMilli(_tmp).atZone(ZoneId.systemDefault()).toLocalDateTime()
          // Null title or link values become empty strings, so the entities always carry non-null
          // text.
          _item = VisitedPageEntity(_tmpId,_tmpTitle.orEmpty(),_tmpLink.orEmpty(),_tmpVisitDate)
          _result.add(_item)
        }
        return _result
      }
    }
  }

  /**
   * This DAO declares no type converters for Room to supply.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
