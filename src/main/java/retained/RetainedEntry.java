package retained;

/** Hilt's ActivityRetainedComponent under its renamed name. */
public interface RetainedEntry extends dagger.hilt.android.components.ActivityRetainedComponent {
}
