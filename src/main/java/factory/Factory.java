package factory;

/** Dagger's Factory under its renamed name. */
public interface Factory<T> extends dagger.internal.Factory<T> {
}
