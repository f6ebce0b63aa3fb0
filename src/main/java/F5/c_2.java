package F5;

/** Dagger's Factory under its renamed name. */
public interface c_2<T> extends dagger.internal.Factory<T> {
}
