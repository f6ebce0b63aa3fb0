package managers;

import app.di.RetainedComponentImpl;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;

/** Hilt's retained lifecycle entry point: the lifecycle kept by the retained component. */
public interface RetainedLifecycleSource extends HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    @Override
    default ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) ((RetainedComponentImpl) this).provider.get();
    }
}
