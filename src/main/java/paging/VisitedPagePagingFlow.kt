package paging

import androidx.paging.PagingData
import androidx.paging.map
import app.library.VisitedPage
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.local.database.entities.VisitedPageEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The visited-page rows of [source] as the history list's VisitedPage items. */
class VisitedPagePagingFlow(source: Flow<PagingData<VisitedPageEntity>>, val kind: Int) :
    Flow<PagingData<VisitedPage>> by source.map({ data ->
        data.map { VisitedPage(it.id, it.title, it.link, it.visitDate.toString()) }
    })
