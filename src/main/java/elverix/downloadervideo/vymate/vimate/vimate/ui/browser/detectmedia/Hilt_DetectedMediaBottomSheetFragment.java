/*
 * Connects DetectedMediaBottomSheetFragment to Hilt and passes its view-binding inflater up to
 * BaseBottomSheetFragment. On attach it wraps the host context once, then asks a lazily built
 * FragmentComponentManager for the component, which fills the fragment's fields. getContext and
 * onGetLayoutInflater hand out the Hilt-wrapped context instead of the raw one, and the default
 * ViewModel factory is wrapped so Hilt can build ViewModels. Both onAttach overloads build the
 * wrapper before injecting.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.browser.detectmedia;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import bottomsheet.BaseBottomSheetFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import kotlin.jvm.functions.Function3;

public abstract class Hilt_DetectedMediaBottomSheetFragment<VB extends ViewBinding> extends BaseBottomSheetFragment<VB>
    implements GeneratedComponentManager<Object> {

    /**
     * Built from the first attached context and reused afterwards, which is why onAttach(Activity)
     * checks that the activity still matches.
     */
    private ContextWrapper componentContext;
    /**
     * volatile so that the double-checked creation in componentManager publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Read from the host context when the wrapper is built; while false, getContext returns null
     * once the fragment has lost its host context.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock;
    /**
     * Both onAttach overloads call inject, and this flag keeps the fields from being filled more
     * than once per instance.
     */
    private boolean injected;

    public Hilt_DetectedMediaBottomSheetFragment(final Function3<LayoutInflater, ViewGroup, Boolean, VB> bindingInflater) {
        super(bindingInflater);
        componentManagerLock = new Object();
        injected = false;
    }

    /**
     * Does nothing once a wrapper exists, so later attaches keep the first wrapper and the flag
     * value read at that time.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Double-checked locking: the unlocked read skips the lock once the manager is set, and the
     * second read inside the lock stops two threads from each creating a manager.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * componentManager calls this hook at most once per fragment, under the lock.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Before attach, super.getContext() is null, so with the fix enabled this returns null; after
     * attach it builds or reuses the wrapper and returns that.
     */
    public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        } else {
            initializeComponentContext();
            return componentContext;
        }
    }

    /**
     * Wraps the superclass factory so Hilt can build the ViewModels it knows about and fall back
     * to the default factory for others.
     */
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The flag is set before the call, so a repeated attach skips injection. The cast needs the
     * component to implement DetectedMediaBottomSheetFragment_GeneratedInjector and this object to
     * be a DetectedMediaBottomSheetFragment.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((DetectedMediaBottomSheetFragment_GeneratedInjector)generatedComponent())
                .injectDetectedMediaBottomSheetFragment((DetectedMediaBottomSheetFragment)this);
        }
    }

    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Fails only when a wrapper already exists and its activity is not this one, meaning a
        // reattach to a different activity.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    /**
     * Same wrapper-then-inject order as the Activity overload, without the matching-activity
     * check.
     */
    public void onAttach(final Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    /**
     * Clones the inflater onto a Hilt wrapper, so views this fragment inflates get the wrapped
     * context rather than the plain one.
     */
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
