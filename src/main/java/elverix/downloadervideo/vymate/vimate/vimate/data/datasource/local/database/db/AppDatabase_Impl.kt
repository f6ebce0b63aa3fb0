/*
 * Room's database implementation. It builds the SQLite open helper from the supplied configuration
 * and registers the two tables for change tracking. It declares no auto-migrations. It lazily
 * creates one instance of each DAO, which every caller then shares. Room's initialisation calls
 * createOpenHelper and createInvalidationTracker, while the DAO getters may run on any thread.
 */
package elverix.downloadervideo.vymate.vimate.vimate.data.datasource.local.database.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper

import delegate.AppDatabaseOpenDelegate

import android.content.Context

import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.local.database.dao.SavedVideoDao
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.local.database.dao.SavedVideoDao_Impl
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.local.database.dao.VisitedPageDao
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.local.database.dao.VisitedPageDao_Impl

class AppDatabase_Impl : AppDatabase() {
    /**
     * Volatile so the unlocked null check in visitedPageDao sees a fully constructed DAO published
     * by another thread.
     */
    @Volatile
    @JvmField
    var _visitedPageDao: VisitedPageDao_Impl? = null

    /**
     * Same role for savedVideoDao; it stays null until first requested.
     */
    @Volatile
    @JvmField
    var _savedVideoDao: SavedVideoDao_Impl? = null

    /**
     * Watches writes to visited_page and saved_video so observers of queries on them are notified;
     * there are no shadow tables or views, hence the empty maps.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = HashMap<String, String>(0)
        val viewTables = HashMap<String, Set<String>>(0)
        return InvalidationTracker(this, shadowTablesMap, viewTables, "visited_page", "saved_video")
    }

    override fun createOpenHelper(configuration: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The two hash strings identify the schema; Room compares them with the hash stored in an
        // existing database when it opens it.
        val openHelperCallback = RoomOpenHelper(
            configuration,
            AppDatabaseOpenDelegate(this),
            "afab208451e0178cd1e0bfa88d8d8203",
            "24d1ad65af3dba11773392bb196a5e83"
        )
        val context: Context = configuration.context
        val helperConfiguration = SupportSQLiteOpenHelper.Configuration(
            context,
            configuration.name,
            openHelperCallback,
            false,
            false
        )
        // Throws a NullPointerException if the configuration carries no helper factory.
        return configuration.sqliteOpenHelperFactory!!.create(helperConfiguration)
    }

    /**
     * No auto-migrations are declared, so the specs map is ignored and an empty list is returned.
     */
    override fun getAutoMigrations(
        autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> {
        return ArrayList<Migration>()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet<Class<out AutoMigrationSpec>>()
    }

    /**
     * Maps each DAO interface to the converter classes its generated implementation requires, so
     * Room can check them against the converters supplied.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val map = HashMap<Class<*>, List<Class<*>>>()
        map.put(VisitedPageDao::class.java, VisitedPageDao_Impl.getRequiredConverters())
        map.put(SavedVideoDao::class.java, SavedVideoDao_Impl.getRequiredConverters())
        return map
    }

    // Creates the DAO once, using double-checked locking.
    override fun savedVideoDao(): SavedVideoDao {
        if (_savedVideoDao != null) {
            return _savedVideoDao!!
        }
        return synchronized(this) {
            if (_savedVideoDao == null) {
                _savedVideoDao = SavedVideoDao_Impl(this)
            }
            _savedVideoDao!!
        }
    }

    // Creates the DAO once, using double-checked locking.
    override fun visitedPageDao(): VisitedPageDao {
        if (_visitedPageDao != null) {
            return _visitedPageDao!!
        }
        return synchronized(this) {
            if (_visitedPageDao == null) {
                _visitedPageDao = VisitedPageDao_Impl(this)
            }
            _visitedPageDao!!
        }
    }
}
