/*
 * Holds a mutable map of pending entries keyed by string.
 */
package requests

class PendingRequests {
    @JvmField
    val pending = HashMap<String, Any?>()
}
