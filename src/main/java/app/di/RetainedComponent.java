/*
 * Abstract retained-scope component type that joins Hilt's ActivityRetainedComponent with the
 * activity-component and retained-lifecycle source interfaces, with no members.
 */
package app.di;

import dagger.hilt.internal.GeneratedComponent;

import managers.ActivityComponentSource;
import managers.RetainedLifecycleSource;

import dagger.hilt.android.components.ActivityRetainedComponent;

public abstract class RetainedComponent implements ActivityRetainedComponent, ActivityComponentSource, RetainedLifecycleSource, GeneratedComponent {
}
