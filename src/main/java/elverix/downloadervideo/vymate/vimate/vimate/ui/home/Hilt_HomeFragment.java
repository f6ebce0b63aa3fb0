package elverix.downloadervideo.vymate.vimate.vimate.ui.home;

import C5.i_2;
import C5.m_2;

import E5.b_2;

import J5.D_2;

import U5.q_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import elverix.downloadervideo.vymate.vimate.vimate.ui.base.BaseFragment;

/**
 * Connects HomeFragment to its component. It wraps the context, builds the component manager once,
 * and injects fields on the first attach.
 */
public abstract class Hilt_HomeFragment<VB extends U0.a_2> extends BaseFragment<VB> implements b_2 {
    private ContextWrapper componentContext;
    private final Object componentManagerLock = new Object();
    /**
     * Volatile so that the double-checked read in componentManager() sees a fully built instance
     * written by another thread.
     */
    private volatile i_2 componentManager;
    private boolean disableGetContextFix;
    private boolean injected = false;

    public Hilt_HomeFragment(q_2 baseFragmentConfig) {
        super(baseFragmentConfig);
    }

    /**
     * The body runs only once. Later calls keep the first wrapper and the first
     * disableGetContextFix value.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new m_2(super.getContext(), this);
            this.disableGetContextFix = D_2.g(super.getContext());
        }
    }

    /**
     * Double-checked locking means at most one manager is ever created, even if two threads make
     * the first call together.
     */
    public final i_2 componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public i_2 createComponentManager() {
        return new i_2(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameContext = false;
        // A repeat attach passes the check only when the existing wrapper resolves to this same
        // activity.
        if (contextWrapper == null || i_2.b(contextWrapper) == activity) {
            sameContext = true;
        }
        m1.a_2.c(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(new m_2(onGetLayoutInflater, this));
    }

    public b_2 componentManagerOwner() {
        return componentManager();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Without the flag, a detached fragment reports null. With it, the cached wrapper is
        // returned even after detach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return S3.b_2.n(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Both onAttach overloads call this, and the flag limits injection to the first call. The cast
     * fails unless this is a HomeFragment.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((HomeFragment_GeneratedInjector) generatedComponent()).injectHomeFragment((HomeFragment) this);
        }
    }
}
