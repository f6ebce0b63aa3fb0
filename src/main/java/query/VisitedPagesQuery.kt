package query

import androidx.paging.PagingSource
import visitedpage.VisitedPageRepositoryImpl
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.local.database.entities.VisitedPageEntity

/** The paging source factory of the visited pages (a new Room source on each invalidation). */
class VisitedPagesQuery(val repository: VisitedPageRepositoryImpl, val kind: Int) : () -> PagingSource<Int, VisitedPageEntity> {
    override fun invoke(): PagingSource<Int, VisitedPageEntity> = repository.database.visitedPageDao().getAllVisitedPages()
}
