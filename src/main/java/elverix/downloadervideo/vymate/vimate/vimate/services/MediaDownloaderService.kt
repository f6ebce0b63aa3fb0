/*
 * Queues media sent by start intents and downloads them one at a time, with a notification for
 * each item. onStartCommand adds an item to the shared queue and calls pickMedia. pickMedia builds
 * the file name and target path, posts an ongoing notification and launches downloadMedia on the
 * IO scope. onMediaDownloadFinished removes the head item, republishes the queue, marks the
 * notification finished, and then either picks the next item or schedules a stop. The queue is
 * shared through the companion object. currentItem acts as the busy flag, and notificationBuilder
 * with notificationId track the item in progress.
 */
package elverix.downloadervideo.vymate.vimate.vimate.services

import usecase.DownloadVideoUseCase
import org.threeten.bp.Clock
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import androidx.core.app.NotificationCompat
import usecase.GetSoundOnDownloadCompleteUseCase
import usecase.GetVibrateOnDownloadCompleteUseCase
import usecase.SaveNewVideoLocalUseCase
import usecase.IncreaseUnReadMediaDownloadsNumberUseCase
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.util.Log
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import mediadownload.BaseMediaDownloaderService
import app.mediadownload.downloadMedia
import mediadownload.DownloaderBinder
import app.mediadownload.MediaDownloadState
import app.mediadownload.emitMediaQueue
import app.mediadownload.observeSoundOnLoadComplete
import app.mediadownload.observeVibrateOnComplete
import elverix.downloadervideo.vymate.vimate.vimate.R
import elverix.downloadervideo.vymate.vimate.vimate.ui.HomeActivity
import elverix.downloadervideo.vymate.vimate.vimate.utils.web.mediadetection.model.WebMedia

class MediaDownloaderService : BaseMediaDownloaderService() {
    /**
     * SupervisorJob keeps one failing child, such as a download, from cancelling the observers
     * launched in onCreate.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    @JvmField var soundOnComplete = false
    var vibrateOnComplete = false
    /**
     * While this is non-null, pickMedia refuses to start another item, so at most one download
     * runs at a time.
     */
    var currentItem: MediaDownloadState? = null
    val binder = DownloaderBinder()
    var notificationManager : NotificationManager? = null
    lateinit var handler: Handler
    var notificationBuilder: NotificationCompat.Builder? = null
    /**
     * The same id is reused by finishCurrentNotification, so the final text replaces the ongoing
     * notification instead of adding a new one.
     */
    var notificationId = 0
    lateinit var getSoundOnDownloadLoadCompleteUseCase: GetSoundOnDownloadCompleteUseCase
    lateinit var getVibrateOnDownloadCompleteUseCase: GetVibrateOnDownloadCompleteUseCase
    lateinit var saveNewVideoLocalUserCase: SaveNewVideoLocalUseCase
    lateinit var increaseUnReadMediaDownloadsNumberUseCase: IncreaseUnReadMediaDownloadsNumberUseCase
    lateinit var downloadVideoUseCase: DownloadVideoUseCase

    companion object {
        /**
         * These live in the companion object, so the queue is shared by every instance of the
         * service in the process; its head is the item being downloaded.
         */
        val downloadQueue = arrayListOf<MediaDownloadState>()
        val downloadEvents = MutableSharedFlow<List<MediaDownloadState>>()
    }

    /**
     * Reuses the builder of the current item, and setOngoing(false) lets the user dismiss the
     * notification.
     */
    fun finishCurrentNotification(success: Boolean) {
        Log.d("MediaDownloaderService", "finishCurrentNotification: success:$success")
        if (success) {
            notificationBuilder?.setContentText(this.getString(R.string.download_complete))
        } else {
            notificationBuilder?.setContentText(this.getText(R.string.download_failed))
        }

        notificationBuilder?.setOngoing(false)
        notificationManager?.notify(notificationId, notificationBuilder?.build())

    }




    /**
     * The order matters: the head is removed and currentItem is cleared before pickMedia runs,
     * otherwise pickMedia would see a running download and return.
     */
    fun onMediaDownloadFinished() {
        if (downloadQueue.size > 0) {
            downloadQueue.removeAt(0)
        }

        currentItem = null
        startQueueWorker()
        finishCurrentNotification(false)

        if (downloadQueue.size == 0) {
            Log.d("MediaDownloaderService", "onMediaDownloadFinished: We finished the download queue")
            // The service stops three seconds after the queue empties, unless an item came in since.
            handler.postDelayed({
                if (downloadQueue.isEmpty()) stopSelf()
            }, 3000)
        } else {
            pickMedia()
        }
    }


    /**
     * The queue must be non-empty here, because downloadQueue[0] throws on an empty list; both
     * callers check or add an item first.
     */
    fun pickMedia() {
        if (currentItem != null) {
            Log.d("MediaDownloaderService", "pickMedia: there is running download ")
            return
        }

        currentItem = downloadQueue[0]
        val media = currentItem?.webMedia
        var name = media?.name
        // Empty names or names with characters not allowed in file names get a name from the date
        // and the current milliseconds, so two such downloads on one day keep separate files
        if (name.isNullOrEmpty() || name.any { it in "\\:/*?\"<>|\t\n" }) {
            // The local day comes from the epoch seconds plus the zone offset, floor-divided by
            // 86400. The nanoseconds are floorMod(millis, 1000) × 1,000,000, so millis ending in
            // 123 give 123,000,000.
            val clock = Clock.system(ZoneId.systemDefault())
            val currentTimeMillis = System.currentTimeMillis()
            val seconds = Math.floorDiv(currentTimeMillis, 1000L)
            val instant = Instant.ofEpochSecond(seconds, Math.floorMod(currentTimeMillis, 1000L) * 1000000)
            val offset = clock.zone.rules.getOffset(instant)
            name = "video_" + LocalDate.ofEpochDay(Math.floorDiv(instant.epochSecond + offset.totalSeconds, 86400L)) + "_" + currentTimeMillis

        }

        // The name is cut to its first 50 characters, and the extension is added after the cut, so
        // a 60-character name keeps 50 characters plus ".type".
        if (name.length > 50) {
            name = name.substring(0, 50)
        }

        Log.d("MediaDownloaderService", "downloadMedia: name:$name")
        // The type is Any? because one branch yields a path String and the other a File; the
        // string template below uses either one's text form.
        val downloadedVideosDir: Any? = if (Build.VERSION.SDK_INT >= 30) {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).path
        } else {
            getExternalFilesDir(Environment.DIRECTORY_DCIM)
        }
        var destination: File? = File("$downloadedVideosDir/SnapMate Videos")
        Log.d("FilesUtils", "getDownloadedVideosDirectory: dir:$destination")
        // If mkdirs fails, destination is set to null, and the check below drops the item.
        if (!destination!!.exists()) {
            val created = destination.mkdirs()
            Log.d("FilesUtils", "getDownloadedVideosDirectory: created:$created")
            if (!created) {
                destination = null
            }
        }
        // Without a folder there is nowhere to write, so the item is dropped like a failed one.
        if (destination == null) {
            onMediaDownloadFinished()
            return
        }

        val filePath = "${destination.path}/$name.${media?.type}"
        // The final path and name are written back into webMedia, so later steps and the
        // notification title use them.
        currentItem?.webMedia?.localPath = filePath
        currentItem?.webMedia?.name=name
        val url = media?.url
        // An item without a URL is dropped through onMediaDownloadFinished, which also moves the
        // queue on.
        if (url.isNullOrEmpty()) {
            onMediaDownloadFinished()
            return
        }

        notifyDownloadMedia()

        // The download runs on the IO dispatcher, so the main thread is not blocked; cancelling
        // scope in onDestroy also cancels it.
        scope.launch {
                downloadMedia(
                url,
                filePath,
                media!!)
            }

    }

    private fun notifyDownloadMedia() {
        Log.d("MediaDownloaderService", "notifyDownloadMedia: ")

        val intent = Intent(this, HomeActivity::class.java)
        // FLAG_IMMUTABLE is required from API 31 on. With the fixed request code,
        // FLAG_UPDATE_CURRENT makes later calls update the same PendingIntent.
        val notifPendingIntent = PendingIntent.getActivity(
            this,
            1234,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        notificationBuilder = NotificationCompat.Builder(this, "snap_download_channel_id").apply {
            setSmallIcon(R.drawable.ic_upload)
            setContentTitle("${currentItem?.webMedia?.name}.${currentItem?.webMedia?.type}")
            setOngoing(true)
            setOnlyAlertOnce(true)
            setContentIntent(notifPendingIntent)
            // Shows a determinate bar at 0 of 100.
            setProgress(100, 0, false)
        }

        // The notification id is taken from the current local time
        val clock = Clock.system(ZoneId.systemDefault())
        val currentTimeMillis = System.currentTimeMillis()
        val seconds = Math.floorDiv(currentTimeMillis, 1000L)
        val instant = Instant.ofEpochSecond(seconds, Math.floorMod(currentTimeMillis, 1000L) * 1000000)
        val offset = clock.zone.rules.getOffset(instant)
        // The id is the nanosecond-of-second of the local time, which only has millisecond
        // precision here. For example, millis ending in 456 give the id 456,000,000.
        notificationId = LocalDateTime.ofEpochSecond(instant.epochSecond, instant.nano, offset).toLocalTime().nano.toInt()
        notificationManager?.notify(notificationId, notificationBuilder?.build())

    }

    fun startQueueWorker() {
        // Each call launches a separate coroutine to publish the current queue.
        scope.launch { emitMediaQueue() }
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()

        // Notification channels exist only from API 26 on. The id must match the one used by the
        // builder in notifyDownloadMedia.
        if (Build.VERSION.SDK_INT >= 26) {
            val name = this.getString(R.string.notification_channel_name)
            val description = this.getString(R.string.notification_channel_description)
            val notificationChannel = NotificationChannel(
                "snap_download_channel_id",
                name,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationChannel.description = description
            (this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(notificationChannel)
        }

        // These observers run in scope until onDestroy cancels it.
        scope.launch { observeSoundOnLoadComplete() }
        scope.launch { observeVibrateOnComplete() }

        notificationManager = this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("MediaDownloaderService", "onDestroy: ")
        currentItem = null
        // Cancels the observers and any running download. The queue in the companion object is not
        // cleared.
        scope.cancel()

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Under START_STICKY the system may restart the service with a null intent; then media is
        // null and nothing is queued.
        val mediaBundle = intent?.getBundleExtra("bundle_extra_media_download_data")
        Log.d("MediaDownloaderService", "onStartCommand:")

        // The typed getParcelable overload is used from API 33 on, and the older untyped form
        // below it.
        val media = if (Build.VERSION.SDK_INT < 33) {
            mediaBundle?.getParcelable<WebMedia>("bundle_extra_web_media")
        } else {
            mediaBundle?.getParcelable("bundle_extra_web_media", WebMedia::class.java)
        }

        if (media != null) {
            downloadQueue.add(MediaDownloadState(media))
            // If a download is already running, pickMedia returns early, and the new item waits
            // until onMediaDownloadFinished picks it.
            pickMedia()
        }

        return START_STICKY
    }
}
