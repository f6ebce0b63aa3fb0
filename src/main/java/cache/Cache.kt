/*
 * Cache parts: an entry that appends byte chunks, a map-backed store whose put first checks that
 * it is open, and an engine that records released resources only when they are memory-cacheable.
 * The weak reference copies the cacheable flag and the resource at creation, so they stay readable
 * after the referent is collected.
 */
package cache

import com.bumptech.glide.load.Key
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import java.nio.charset.Charset

class CacheEntry {
    @JvmField
    var owner: Any? = null

    private val data = java.io.ByteArrayOutputStream()

    /**
     * Appends the bytes and then the single marker, so [1, 2] with marker 0 gives 1, 2, 0.
     */
    fun write(bytes: ByteArray, marker: Byte) {
        data.write(bytes)
        data.write(marker.toInt())
    }

    companion object {
        @JvmField
        val CHARSET: Charset = Charsets.UTF_8
    }
}

class Payload

class CacheKey<K, V>(val name: K)

open class CacheStore<K, V> {
    val map = HashMap<CacheKey<K, V>, V>()

    private var closed = false

    fun ensureOpen() = check(!closed) { "closed" }

    fun put(key: CacheKey<K, V>, value: V) {
        ensureOpen()
        map[key] = value
    }
}

interface ResourceListener {
    fun onResourceReleased(key: Key, resource: EngineResource)
}

class EngineResource(
    @JvmField val resource: Any?,
    @JvmField val isMemoryCacheable: Boolean,
    @JvmField val isRecyclable: Boolean,
    @JvmField val key: Key,
    @JvmField val listener: ResourceListener
)

class Engine : ResourceListener {
    val released = HashMap<Key, EngineResource>()

    override fun onResourceReleased(key: Key, resource: EngineResource) {
        // Non-cacheable resources are not recorded; a later release under the same key replaces
        // the earlier entry.
        if (resource.isMemoryCacheable) released[key] = resource
    }
}

class JobRegistry

class ResourceReference(
    @JvmField val key: Key,
    referent: EngineResource,
    queue: ReferenceQueue<EngineResource>
) : WeakReference<EngineResource>(referent, queue) {
    @JvmField
    val isCacheable: Boolean = referent.isMemoryCacheable

    @JvmField
    var resource: Any? = referent.resource
}
