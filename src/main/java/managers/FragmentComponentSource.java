/*
 * The builder records the fragment passed to fragment(). On build, it wires that fragment together
 * with the activity component's app and retained components and a new SharedModule.
 */
package managers;

import androidx.fragment.app.Fragment;

import app.di.ActivityComponentImpl;
import app.di.FragmentComponentImpl;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import modules.SharedModule;

/** Hilt's fragment component builder entry point: builds a FragmentComponentImpl for each fragment. */
public interface FragmentComponentSource extends FragmentComponentManager.FragmentComponentBuilderEntryPoint {
    @Override
    default FragmentComponentBuilder fragmentComponentBuilder() {
        // The implementer must be an ActivityComponentImpl, or this cast throws.
        ActivityComponentImpl activityComponent = (ActivityComponentImpl) this;
        return new FragmentComponentBuilder() {
            private Fragment fragment;

            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                this.fragment = fragment;
                return this;
            }

            @Override
            public FragmentComponent build() {
                // Each build creates a new component; if fragment() was never called, fragment is
                // null.
                return new FragmentComponentImpl(activityComponent.appComponent, activityComponent.retainedComponent,
                        activityComponent, new SharedModule(), fragment);
            }
        };
    }
}
