/*
 * The builder treats the implementing object as an AppComponent, and its build call wraps that
 * component in a RetainedComponentImpl.
 */
package entrypoint;

import app.di.AppComponent;
import app.di.RetainedComponentImpl;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/** Hilt's retained component builder entry point: builds a RetainedComponentImpl for each activity. */
public interface RetainedComponentSource extends HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
    @Override
    default ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // The implementer must be an AppComponent, or this cast throws ClassCastException.
        AppComponent appComponent = (AppComponent) this;
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                // The SavedStateHandleHolder is ignored; the builder returns itself so that
                // chained calls still work.
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                // Each build call yields a separate instance; nothing is cached here.
                return new RetainedComponentImpl(appComponent);
            }
        };
    }
}
