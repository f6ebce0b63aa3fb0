package inject

import dagger.internal.DoubleCheck

/** Dagger's DoubleCheck.provider under its renamed name. */
object CachedProvider {
    @JvmStatic
    fun <T> wrap(provider: Provider<T>): Provider<T> = DoubleCheck.provider(provider)
}
