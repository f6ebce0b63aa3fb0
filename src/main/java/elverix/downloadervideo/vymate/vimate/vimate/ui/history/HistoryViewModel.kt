/*
 * Exposes the paged browsing history and runs delete requests away from the main thread.
 * allVisitedPage wraps a Pager over a query on the database that getAllVisitedPageUseCase holds.
 * processAction starts a coroutine on Dispatchers.IO and then switches to the database's own
 * dispatcher for the delete.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.library.VisitedPage
import paging.VisitedPagePagingFlow
import query.VisitedPagesQuery
import usecase.DeleteAllVisitedPagesUseCase
import usecase.DeleteVisitedPageUseCase
import usecase.GetAllVisitedPageUseCase

class HistoryViewModel(
    private val getAllVisitedPageUseCase: GetAllVisitedPageUseCase,
    private val deleteVisitedPageUseCase: DeleteVisitedPageUseCase,
    private val deleteAllVisitedPagesUseCase: DeleteAllVisitedPagesUseCase
) : ViewModel() {

    /**
     * Built once when the ViewModel is created. The query reads straight from the use case's
     * database and never calls the use case itself.
     */
    val allVisitedPage: Flow<PagingData<VisitedPage>> =
        VisitedPagePagingFlow(Pager(historyPagingConfig(), null, VisitedPagesQuery(getAllVisitedPageUseCase.database, 7)).flow, 6)

    fun processAction(action: Action) {
        // Runs in viewModelScope, so a pending delete is cancelled if the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            when (action) {
                is Action.OnDeleteVisitedPage -> {
                    val database = deleteVisitedPageUseCase.database
                    val visitedPageId = action.visitedPage.id
                    // Only the id is passed to the database. The delete runs on
                    // database.dispatcher, so Dispatchers.IO only sets where the coroutine starts.
                    withContext(database.dispatcher) { database.deleteVisitedPage(visitedPageId) }
                }

                is Action.OnDeleteAllVisitedPages -> {
                    val database = deleteAllVisitedPagesUseCase.database
                    withContext(database.dispatcher) { database.deleteAllVisitedPages() }
                }
            }
        }
    }
}
