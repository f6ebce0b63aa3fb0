package scopes;

/** Hilt's ActivityComponent under its renamed name. */
public interface ActivityScope extends dagger.hilt.android.components.ActivityComponent {
}
