package h6

import app.mediadownload.MediaDownloadState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

typealias Z_2 = MutableSharedFlow<List<MediaDownloadState>>
typealias j<T> = FlowCollector<T>

object a0_2 {
    fun <T> b(replay: Int, extraBufferCapacity: Int, mask: Int): MutableSharedFlow<T> = MutableSharedFlow(replay, extraBufferCapacity)
}
