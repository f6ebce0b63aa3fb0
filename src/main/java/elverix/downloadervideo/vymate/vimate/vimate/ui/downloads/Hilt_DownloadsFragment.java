/*
 * Connects DownloadsFragment to Hilt and gives BaseFragment its view-binding inflater. Attaching
 * builds a context wrapper once; injection then takes the component from a lazily created
 * FragmentComponentManager and has it set the fragment's fields. getContext and
 * onGetLayoutInflater return the wrapped context, and the default ViewModel factory is replaced by
 * one that can build Hilt ViewModels. Both onAttach overloads keep the needed order: wrapper
 * first, then injection.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.downloads;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import kotlin.jvm.functions.Function3;

import elverix.downloadervideo.vymate.vimate.vimate.ui.base.BaseFragment;

public abstract class Hilt_DownloadsFragment<VB extends ViewBinding> extends BaseFragment<VB>
    implements GeneratedComponentManager<Object> {

    /**
     * Built from the host context on first attach and never replaced afterwards.
     */
    private ContextWrapper componentContext;
    /**
     * Read outside the lock, hence volatile, so a thread that sees it non-null also sees a
     * finished manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * While false, a detached fragment's getContext yields null rather than the old wrapper.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock;
    /**
     * Set to true just before injecting, so later attaches skip a second injection.
     */
    private boolean injected;

    public Hilt_DownloadsFragment(Function3<LayoutInflater, ViewGroup, Boolean, VB> bindingInflater) {
        super(bindingInflater);
        componentManagerLock = new Object();
        injected = false;
    }

    /**
     * The null check makes this safe to call repeatedly; the fix flag is captured only together
     * with the first wrapper.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The lock is taken only while the manager is still null, and the inner re-check stops a
     * second thread from replacing a manager just made.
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

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Returns null only when the host context is gone and the fix is enabled; otherwise it returns
     * the wrapper, building it first if needed.
     */
    public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        } else {
            initializeComponentContext();
            return componentContext;
        }
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The cast requires this object to be a DownloadsFragment and the component to implement
     * DownloadsFragment_GeneratedInjector.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((DownloadsFragment_GeneratedInjector)generatedComponent()).injectDownloadsFragment((DownloadsFragment)this);
        }
    }

    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // A second attach to a different activity fails the check before the wrapper is reused.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    /**
     * Same wrapper-then-inject sequence as the Activity overload, minus the matching-activity
     * check.
     */
    public void onAttach(final Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    /**
     * Each call clones the inflater with a new Hilt wrapper, so inflated views see a Hilt context
     * tied to this fragment.
     */
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
