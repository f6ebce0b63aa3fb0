package providers;

/** Dagger's Provider under its renamed name. */
public interface Provider<T> extends dagger.internal.Provider<T> {
}
