/*
 * The builder records the activity passed to activity(). On build, it combines that activity with
 * the retained component's AppComponent and a new ActivityModule.
 */
package managers;

import android.app.Activity;

import app.di.ActivityComponentImpl;
import app.di.RetainedComponentImpl;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

import modules.ActivityModule;

/** Hilt's activity component builder entry point: builds an ActivityComponentImpl for each activity. */
public interface ActivityComponentSource extends ActivityComponentManager.ActivityComponentBuilderEntryPoint {
    @Override
    default ActivityComponentBuilder activityComponentBuilder() {
        // The implementer must be a RetainedComponentImpl, or this cast throws.
        RetainedComponentImpl retainedComponent = (RetainedComponentImpl) this;
        return new ActivityComponentBuilder() {
            private Activity activity;

            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                this.activity = activity;
                return this;
            }

            @Override
            public ActivityComponent build() {
                // Without a prior activity() call, the component receives a null activity. Each
                // build makes a fresh component and a fresh module.
                return new ActivityComponentImpl(retainedComponent.appComponent, retainedComponent, new ActivityModule(), activity);
            }
        };
    }
}
