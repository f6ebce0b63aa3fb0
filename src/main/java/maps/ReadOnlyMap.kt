package maps

/** An unmodifiable map built by collections.MapBuilder. */
class ReadOnlyMap(map: Map<String, Any?>) : Map<String, Any?> by map
