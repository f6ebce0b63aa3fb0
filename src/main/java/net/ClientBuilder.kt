package net

/** The HTTP client settings. */
class ClientBuilder {
    var retryOnFailure = false
    var timeoutMillis = 10_000
}
