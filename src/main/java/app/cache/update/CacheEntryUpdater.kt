/*
 * Writes the value into the cache store under the key, or removes the key when the value is null,
 * then notifies the owner.
 */
package app.cache.update

import cache.CacheKey
import cache.CacheStore

class CacheEntryUpdater<K : Any, V : Any>(
    private val value: V?,
    private val key: CacheKey<K, V>,
    private val owner: CacheOwner
) {
    suspend fun update(cache: CacheStore<K, V>) {
        value?.let {
            cache.put(key, it)
        } ?: run {
            cache.ensureOpen()
            cache.map.remove(key)
        }
        owner.onCacheUpdated(cache)
    }
}
