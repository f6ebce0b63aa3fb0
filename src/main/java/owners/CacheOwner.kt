/*
 * register appends each callback to callbacks in call order, including repeats.
 */
package owners

class CacheOwner {
    val callbacks = ArrayList<Any>()

    fun register(callback: Any) {
        callbacks.add(callback)
    }
}
