/*
 * Gives Hilt the activity view-model factory from the generated activity component.
 */
package screens;

import app.di.ActivityComponentImpl;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** Hilt's activity view-model factory entry point. */
public interface ActivityEntry extends DefaultViewModelFactories.ActivityEntryPoint {
    @Override
    default DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The implementor must be an ActivityComponentImpl. get() runs on each request.
        return ((ActivityComponentImpl) this).createViewModelFactory().get();
    }
}
