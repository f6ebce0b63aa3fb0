/*
 * Injects a DownloadConfirmBottomSheetFragment when it attaches, keeping the binding setup of
 * BaseBottomSheetFragment. Each onAttach builds a wrapper around the host context on first use,
 * then calls inject. inject asks the lazily created component manager for its component, casts it
 * to DownloadConfirmBottomSheetFragment_GeneratedInjector and injects this fragment once.
 * getContext and the layout inflater expose that wrapper, and the view model factory is wrapped by
 * Hilt's DefaultViewModelFactories.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.browser;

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

public abstract class Hilt_DownloadConfirmBottomSheetFragment<VB extends ViewBinding> extends BaseBottomSheetFragment<VB> implements GeneratedComponentManager<Object> {
    private ContextWrapper componentContext;
    /**
     * Read without the lock on the fast path, so it must stay volatile for the double-checked
     * locking in componentManager.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContextFix;
    private boolean injected = false;
    private final Object componentManagerLock = new Object();

    public Hilt_DownloadConfirmBottomSheetFragment(Function3<LayoutInflater, ViewGroup, Boolean, VB> bindingInflater) {
        super(bindingInflater);
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read from the same host context when the wrapper is made, and it is not
            // recomputed afterwards.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Builds the manager only on the first call. If two threads race here, both get the same
     * instance because the second one rechecks inside the lock.
     */
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Allows a first attach, or a repeat attach to the same activity; a different activity
        // would leave the old wrapper pointing at the wrong host.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Returns null when the fragment is not attached, unless the fix is disabled; the flag
        // stays false until the wrapper is first built.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!this.injected) {
            // The casts require this instance to be a DownloadConfirmBottomSheetFragment and the
            // component to implement its injector interface; otherwise a ClassCastException is
            // thrown.
            this.injected = true;
            ((DownloadConfirmBottomSheetFragment_GeneratedInjector) generatedComponent())
                    .injectDownloadConfirmBottomSheetFragment((DownloadConfirmBottomSheetFragment) this);
        }
    }
}
