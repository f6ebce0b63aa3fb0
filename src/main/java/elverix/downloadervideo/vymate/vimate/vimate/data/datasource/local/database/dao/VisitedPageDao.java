package elverix.downloadervideo.vymate.vimate.vimate.data.datasource.local.database.dao;

import lang.Unit;

import continuation.Continuation2;

import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.local.database.entities.VisitedPageEntity;

import pages.PageSource;

/**
 * deleteAllVisitedPage clears every row, while deleteVisitedPage removes only the row with the
 * given id.
 */
public interface VisitedPageDao {

    PageSource getAllVisitedPages();

    Object insertVisitedPage(VisitedPageEntity visitedPageEntity, Continuation2<? super Long> $completion);

    Object deleteVisitedPage(long id, Continuation2<? super Unit> $completion);

    Object deleteAllVisitedPage(Continuation2<? super Unit> $completion);
}
