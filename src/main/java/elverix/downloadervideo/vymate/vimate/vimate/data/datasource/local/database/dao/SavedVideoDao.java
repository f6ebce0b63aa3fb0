package elverix.downloadervideo.vymate.vimate.vimate.data.datasource.local.database.dao;

import lang.Unit;

import continuation.Continuation2;

import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.local.database.entities.SavedVideoEntity;

import pages.PageSource;

/**
 * Access to saved_video rows. Insert and delete take a continuation, so callers must be
 * suspending.
 */
public interface SavedVideoDao {

    PageSource getAllSavedVideos();

    /**
     * The Long result is the id of the written row.
     */
    Object insertSavedVideo(SavedVideoEntity savedVideoEntity, Continuation2<? super Long> $completion);

    Object deleteSavedVideo(long id, Continuation2<? super Unit> $completion);
}
