package E5;

/** Hilt's GeneratedComponentManager under its renamed name. */
public interface b_2 extends dagger.hilt.internal.GeneratedComponentManager<Object> {
}
