package app.download

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

/** Streams a media URL with the page's cookies and referer (absent headers are left out). */
interface DownloadService {
    @Streaming
    @GET
    suspend fun downloadFile(
        @Url url: String,
        @Header("Cookie") cookies: String?,
        @Header("Referer") referer: String?,
    ): ResponseBody
}
