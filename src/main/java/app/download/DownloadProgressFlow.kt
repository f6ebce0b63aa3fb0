package app.download

import elverix.downloadervideo.vymate.vimate.vimate.data.downloader.DownloadState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream

class DownloadProgressFlow(
    private val filePath: String,
    private val response: ResponseBody
) {
    fun asFlow() = flow {
        response.byteStream().use { input ->
            FileOutputStream(File(filePath)).use { output ->
                val totalBytes = response.contentLength()
                val buffer = ByteArray(8192)
                var downloaded = 0L
                // Reads the first chunk before the loop. A read of -1 marks end of stream and
                // stops the loop.
                var bytesRead = input.read(buffer)
                while (bytesRead >= 0) {
                    output.write(buffer, 0, bytesRead)
                    downloaded += bytesRead
                    // The next chunk is read before emitting, so each update counts every byte
                    // written so far.
                    bytesRead = input.read(buffer)
                    // Sizes above 1 MB, or an unknown size (-1), are reported in MB
                    val unit = if (totalBytes > 1024f * 1024f || totalBytes == -1L) {
                        ByteUnit.MB
                    } else {
                        ByteUnit.KB
                    }
                    emit(DownloadState.InProgress(downloaded = unit.convert(downloaded), total = unit.convert(totalBytes), unit))
                }
            }
        }
        // Reached only after both streams are closed by use. Any exception skips it.
        emit(DownloadState.Completed)
    }.catch { ex ->
        // Open, read and write errors are emitted as a value rather than thrown to the collector;
        // the collector's own errors and cancellation are not caught.
        emit(FailedState(ex))
    }
}
