package collections

import maps.ReadOnlyMap

/** Dagger's MapBuilder: keeps insertion order; build() gives a read-only view. */
class MapBuilder(expectedSize: Int) {
    private val map = LinkedHashMap<String, Any?>(expectedSize)

    fun put(key: String, value: Any?): MapBuilder = apply { map[key] = value }

    fun build(): ReadOnlyMap = ReadOnlyMap(java.util.Collections.unmodifiableMap(map))
}
