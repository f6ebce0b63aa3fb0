package net

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/** Parses a URL, alone or against a base, with OkHttp's HttpUrl. */
class UrlBuilder {
    private var url: HttpUrl? = null

    fun parse(base: HttpUrl?, input: String): UrlBuilder = apply {
        url = if (base == null) input.toHttpUrl() else base.resolve(input)
    }

    fun build(): HttpUrl = url!!
}
