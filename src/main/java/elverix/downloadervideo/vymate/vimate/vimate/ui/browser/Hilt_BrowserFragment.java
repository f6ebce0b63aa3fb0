/*
 * Gives BrowserFragment its dependencies when it attaches to a host. On attach it wraps the host
 * context once. It then calls inject, which casts the component from componentManager to
 * BrowserFragment_GeneratedInjector and fills the fragment, at most once per instance. getContext
 * and onGetLayoutInflater hand out the wrapped context instead of the raw host context.
 * getDefaultViewModelProviderFactory routes view models through DefaultViewModelFactories. The
 * component manager is built lazily under a lock and shared by all these paths.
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

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import elverix.downloadervideo.vymate.vimate.vimate.ui.base.BaseFragment;

import kotlin.jvm.functions.Function3;

public abstract class Hilt_BrowserFragment<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {
    private ContextWrapper componentContext;
    /**
     * Volatile so the unlocked read in componentManager sees a fully built manager without taking
     * the lock.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean disableGetContextFix;
    /**
     * Guards inject; both onAttach overloads call it, and only the first call injects.
     */
    private boolean injected = false;
    private final Object componentManagerLock = new Object();

    public Hilt_BrowserFragment(Function3<LayoutInflater, ViewGroup, Boolean, VB> bindingInflater) {
        super(bindingInflater);
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // Runs once per instance: later calls keep the first wrapper, which the check in
            // onAttach(Activity) relies on.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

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
        // Fails with this message if the fragment already holds a wrapper from a different
        // activity, for example when the same instance is attached to a new activity.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // With the fix enabled (disableGetContextFix false), an unattached fragment reports no
        // context. With the fix disabled, the call goes on and returns the earlier wrapper once
        // one exists.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a wrapper so that views inflated by this fragment get a context
        // tied to it.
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
            // Set before the injector runs, so a call made during injection does not inject again.
            this.injected = true;
            ((BrowserFragment_GeneratedInjector) generatedComponent()).injectBrowserFragment((BrowserFragment) this);
        }
    }
}
