/*
 * Holds one retry flag, marked volatile so a value set with post is seen across threads.
 */
package retry

class RetryState {
    val retryFlag = RetryFlag()
}

class RetryFlag {
    @Volatile
    var value = false

    fun post(flag: Boolean) {
        value = flag
    }
}
