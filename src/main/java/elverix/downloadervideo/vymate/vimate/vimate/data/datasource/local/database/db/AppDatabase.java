/*
 * Abstract database type exposing the saved-video and visited-page DAOs. instance is a mutable
 * static slot that starts as null, and migrationSet is built once when the class loads.
 */
package elverix.downloadervideo.vymate.vimate.vimate.data.datasource.local.database.db;

import roomdb.RoomDatabase;

import migration.MigrationSet;

import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.local.database.dao.SavedVideoDao;
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.local.database.dao.VisitedPageDao;

public abstract class AppDatabase extends RoomDatabase {
    public static AppDatabase instance = null;
    public static final MigrationSet migrationSet = new MigrationSet(24);

    public abstract SavedVideoDao savedVideoDao();
    public abstract VisitedPageDao visitedPageDao();
}
