package http

import net.HttpClient
import okhttp3.HttpUrl
import retrofit2.Retrofit
import java.lang.reflect.Method

/** The REST client: hands its HTTP client and base URL to a real Retrofit, which brings its own converters and adapters. */
class RestClient(
    val okHttpClient: HttpClient,
    val baseUrl: HttpUrl,
    val converterFactories: List<Any>,
    val callAdapterFactories: List<Any>,
) {
    val validateEagerly = false

    val retrofit: Retrofit = Retrofit.Builder().client(okHttpClient.client).baseUrl(baseUrl).build()

    fun loadServiceMethod(method: Method) {}
}
