package generated;

/** Hilt's GeneratedComponentManager under its renamed name. */
public interface ComponentOwner extends dagger.hilt.internal.GeneratedComponentManager<Object> {
}
