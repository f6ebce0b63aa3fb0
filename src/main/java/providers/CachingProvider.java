package providers;

import dagger.internal.DoubleCheck;

/** Dagger's DoubleCheck.provider: the wrapped provider is asked once and its value kept. */
public final class CachingProvider {
    private CachingProvider() {
    }

    public static <T> Provider<T> of(Provider<T> provider) {
        dagger.internal.Provider<T> cached = DoubleCheck.provider(provider);
        return cached::get;
    }
}
