/*
 * Stores and deletes browsing-history rows through the app database's visited-page DAO and
 * coroutine helpers. The paging query reads the same DAO through this repository's database field.
 */
package visitedpage

import app.database.repository.deleteAllVisitedPageCoroutine
import app.database.repository.deleteVisitedPageCoroutine
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.local.database.db.AppDatabase
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.local.database.entities.VisitedPageEntity
import kotlinx.coroutines.Dispatchers
import org.threeten.bp.LocalDateTime

/** The browsing history in the visited_page table. */
class VisitedPageRepositoryImpl(val database: AppDatabase) {
    val dispatcher = Dispatchers.IO

    suspend fun insertVisitedPage(title: String, link: String, visitDate: LocalDateTime): Long =
        database.visitedPageDao().insertVisitedPage(VisitedPageEntity(0L, title, link, visitDate))

    /**
     * Both deletes hand this repository to helpers that reach the database through it.
     */
    suspend fun deleteVisitedPage(id: Long) = deleteVisitedPageCoroutine(this, id)

    suspend fun deleteAllVisitedPages() = deleteAllVisitedPageCoroutine(this)
}
