package generated;

/** Hilt's GeneratedComponent marker under its renamed name. */
public interface ComponentMarker extends dagger.hilt.internal.GeneratedComponent {
}
