/*
 * Storage contract for saved videos: a paged read of all rows, an insert that yields the new row
 * id, and a delete by id. Insert and delete take a Continuation so Kotlin callers can use them as
 * suspend functions.
 */
package elverix.downloadervideo.vymate.vimate.vimate.data.datasource.local.database.dao;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.local.database.entities.SavedVideoEntity;

import androidx.paging.PagingSource;

public interface SavedVideoDao {

    PagingSource<Integer, SavedVideoEntity> getAllSavedVideos();

    Object insertSavedVideo(SavedVideoEntity savedVideoEntity, Continuation<? super Long> $completion);

    Object deleteSavedVideo(long id, Continuation<? super Unit> $completion);
}
