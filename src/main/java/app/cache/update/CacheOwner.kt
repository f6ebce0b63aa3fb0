/*
 * A single callback that takes the updated cache as any object.
 */
package app.cache.update

interface CacheOwner {
    fun onCacheUpdated(cache: Any)
}
