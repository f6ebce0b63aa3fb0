package injector;

/** Dagger's MembersInjector under its renamed name. */
public interface MembersInjector<T> extends dagger.MembersInjector<T> {
}
