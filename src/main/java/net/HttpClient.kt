package net

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/** The HTTP client: a real OkHttpClient built from [builder]. */
class HttpClient(builder: ClientBuilder) {
    val client: OkHttpClient = OkHttpClient.Builder()
        .retryOnConnectionFailure(builder.retryOnFailure)
        .connectTimeout(builder.timeoutMillis.toLong(), TimeUnit.MILLISECONDS)
        .build()
}
