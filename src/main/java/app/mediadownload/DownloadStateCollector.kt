/*
 * Reacts to each download state of the service's current item. Progress refreshes the
 * notification's progress bar. Completion plays an optional sound and vibration, has the file
 * scanned, saves the video record, removes the queue head, and then either picks the next media or
 * schedules the service to stop. Failure and any other state go to onMediaDownloadFinished. The
 * collector changes the service's currentItem and its static downloadQueue directly, so it shares
 * that state with the service.
 */
package app.mediadownload

import android.media.MediaPlayer
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Vibrator
import android.util.Log

import compat.VibrationCompat

import kotlin.math.roundToInt

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

import app.download.FailedState
import elverix.downloadervideo.vymate.vimate.vimate.data.downloader.DownloadState
import elverix.downloadervideo.vymate.vimate.vimate.services.MediaDownloaderService

class DownloadStateCollector(private val service: MediaDownloaderService) :
    FlowCollector<DownloadState> {
    override suspend fun emit(value: DownloadState) {
        when (value) {
            is DownloadState.InProgress -> {
                Log.d("MediaDownloaderService", "downloadMedia: inProgress")
                // This is stored first because the check below reads the state back from
                // currentItem, not from value.
                service.currentItem?.downloadState = value
                // With a non-null currentItem this always takes the InProgress branch. A null
                // currentItem yields null, which reaches the else branch and finishes the
                // notification as unsuccessful.
                when (service.currentItem?.downloadState) {
                    is DownloadState.InProgress -> {
                        Log.d("MediaDownloaderService", "updateMediaNotificationProgress: inProgress")
                        // The values are rounded because the progress bar takes Int; for example,
                        // 12.6 downloaded of 40.2 becomes 13 of 40.
                        val total = (service.currentItem!!.downloadState as DownloadState.InProgress).total.roundToInt()
                        val downloaded = (service.currentItem!!.downloadState as DownloadState.InProgress).downloaded.roundToInt()
                        val units = (service.currentItem!!.downloadState as DownloadState.InProgress).units
                        // For example, 13 downloaded of 40 total with units X gives "13 X / 40 X".
                        val contentText = "$downloaded $units / $total $units"
                        // Passing false makes the bar determinate. Notify then posts the service's
                        // shared builder with these updated fields.
                        val builder = service.notificationBuilder?.setProgress(
                            total, downloaded, false
                        )
                        builder?.setContentText(contentText)
                        service.notificationManager?.notify(
                            service.notificationId, service.notificationBuilder?.build()
                        )
                    }
                    DownloadState.Completed -> {
                        Log.d(
                            "MediaDownloaderService", "updateMediaNotificationProgress:Completed "
                        )
                        service.finishCurrentNotification(true)
                    }
                    else -> {
                        Log.d(
                            "MediaDownloaderService", if (service.currentItem?.downloadState is FailedState) {
                                "updateMediaNotificationProgress: Failed"
                            } else {
                                "updateMediaNotificationProgress: "
                            }
                        )
                        service.finishCurrentNotification(false)
                    }
                }
                service.startQueueWorker()
            }
            DownloadState.Completed -> {
                service.currentItem?.downloadState = value
                Log.d("MediaDownloaderService", "downloadMedia: completed")
                // soundOnComplete is filled by observeSoundOnLoadComplete.
                if (service.soundOnComplete) {
                    // The player releases itself when playback ends, and a null from create skips
                    // playback.
                    MediaPlayer.create(service, com.elverix.videodownloader.R.raw.finishsound)
                        ?.apply { setOnCompletionListener { it.release() } }
                        ?.start()
                }
                // vibrateOnComplete is filled by observeVibrateOnComplete.
                if (service.vibrateOnComplete) {
                    val vibrator =
                        service.getSystemService(Vibrator::class.java)
                    // API 26 and later take the effect built by VibrationCompat; older versions
                    // use the duration overload with 500 ms.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator?.vibrate(VibrationCompat.createEffect())
                    } else {
                        vibrator?.vibrate(500)
                    }
                }
                // Asks the media scanner to index the downloaded file. This is skipped when the
                // item has no local path.
                service.currentItem?.webMedia?.localPath?.let {
                    MediaScannerConnection.scanFile(
                        service.applicationContext, arrayOf(it), null, MediaScanCompletedListener()
                    )
                }
                service.increaseUnReadMediaDownloadsNumberUseCase.invoke()
                // The media is captured before currentItem is cleared below, because the launched
                // coroutine may run after that.
                val media = service.currentItem?.webMedia
                service.scope.launch {
                    service.saveVideoLocal(media)
                }
                service.finishCurrentNotification(true)
                val downloadQueue = MediaDownloaderService.downloadQueue
                // Drops the finished head of the queue; nothing is removed when the queue is
                // already empty.
                downloadQueue.takeIf { it.isNotEmpty() }?.removeAt(0)
                service.currentItem = null
                service.startQueueWorker()
                // An empty queue stops the service after 3000 ms, unless an item came in since;
                // otherwise the next media is picked with no delay.
                if (downloadQueue.size == 0) {
                    Log.d(
                        "MediaDownloaderService", "onMediaDownloadFinished: We finished the download queue"
                    )
                    true
                } else {
                    // The next queued media starts at once.
                    service.pickMedia()
                    false
                }.takeIf { it }?.let {
                    service.handler.postDelayed({ if (downloadQueue.isEmpty()) service.stopSelf() }, 3000)
                }
            }
            is FailedState -> {
                // Records the failure on the current item before onMediaDownloadFinished handles
                // the rest.
                service.currentItem?.downloadState = value
                Log.e("MediaDownloaderService", "downloadMedia: failed" + value.error)
                service.onMediaDownloadFinished()
            }
            else -> {
                // Idle and any other state end the item through onMediaDownloadFinished without
                // storing the state.
                Log.d("MediaDownloaderService", "downloadMedia: idle")
                service.onMediaDownloadFinished()
            }
        }
    }
}
