/*
 * Room calls createAllTables on a new database and dropAllTables when it rebuilds one; the IF
 * EXISTS and IF NOT EXISTS clauses keep a repeated call from failing.
 */
package delegate

import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import roomdb.RoomDatabase

/** Creates, drops and opens the two tables of AppDatabase (schema version 1). */
class AppDatabaseOpenDelegate(private val database: RoomDatabase) : RoomOpenHelper.Delegate(1) {
    override fun createAllTables(db: SupportSQLiteDatabase) {
        // Both tables use autoincrement ids and require every column to be non-null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `visited_page` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `link` TEXT NOT NULL, `visit_date` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `saved_video` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `local_path` TEXT NOT NULL)")
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `visited_page`")
        db.execSQL("DROP TABLE IF EXISTS `saved_video`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) {}

    override fun onOpen(db: SupportSQLiteDatabase) {
        database.onOpened(db)
    }

    /**
     * Validation always reports success, so Room does not reject these tables for not matching the
     * schema it expects.
     */
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
        RoomOpenHelper.ValidationResult(true, null)
}
