/*
 * Supplies the fragment view-model factory by asking the owning activity component, so fragments
 * get their factory from the activity.
 */
package scopes;

import app.di.FragmentComponentImpl;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/** Hilt's FragmentComponent with the fragment view-model factory entry point. */
public interface FragmentScope extends FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint {
    @Override
    default DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The implementor must be a FragmentComponentImpl, or the cast throws.
        return ((FragmentComponentImpl) this).activityComponent.createViewModelFactory().get();
    }
}
