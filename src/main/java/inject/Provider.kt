package inject

typealias Provider<T> = dagger.internal.Provider<T>
