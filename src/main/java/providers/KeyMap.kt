package providers

import dagger.internal.LazyClassKeyMap

/** Dagger's LazyClassKeyMap: class-name keys looked up by class. */
@Suppress("UNCHECKED_CAST")
class KeyMap(keys: Map<String, *>) : Map<Class<*>, Boolean> by LazyClassKeyMap.of(keys as Map<String, Boolean>)
