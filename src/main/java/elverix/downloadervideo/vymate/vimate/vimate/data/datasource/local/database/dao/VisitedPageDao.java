/*
 * Storage contract for visited pages: a paged read of every row, an insert that yields the new row
 * id, a delete by id, and a delete of all rows. Every write takes a Continuation so Kotlin callers
 * can suspend on it.
 */
package elverix.downloadervideo.vymate.vimate.vimate.data.datasource.local.database.dao;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.local.database.entities.VisitedPageEntity;

import androidx.paging.PagingSource;

public interface VisitedPageDao {

    PagingSource<Integer, VisitedPageEntity> getAllVisitedPages();

    Object insertVisitedPage(VisitedPageEntity visitedPageEntity, Continuation<? super Long> $completion);

    Object deleteVisitedPage(long id, Continuation<? super Unit> $completion);

    Object deleteAllVisitedPage(Continuation<? super Unit> $completion);
}
