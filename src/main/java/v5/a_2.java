package v5;

/** Dagger's MembersInjector under its renamed name. */
public interface a_2<T> extends dagger.MembersInjector<T> {
}
