package elverix.downloadervideo.vymate.vimate.vimate.ui.inprogress;

import C5.i_2;
import C5.m_2;

import E5.b_2;

import J5.D_2;

import U0.a_2;

import U5.q_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import elverix.downloadervideo.vymate.vimate.vimate.ui.base.BaseFragment;

/**
 * Connects InProgressFragment to its component. It wraps the context, creates the manager once,
 * and injects fields on the first attach.
 */
public abstract class Hilt_InProgressFragment<VB extends a_2> extends BaseFragment<VB> implements b_2 {
    private ContextWrapper componentContext;
    private final Object componentManagerLock = new Object();
    /**
     * Volatile so that the unlocked null check in componentManager() never sees a partly built
     * manager.
     */
    private volatile i_2 componentManager;
    private boolean disableGetContextFix;
    private boolean injected = false;

    public Hilt_InProgressFragment(q_2 baseFragmentConfig) {
        super(baseFragmentConfig);
    }

    /**
     * Only the first call builds the wrapper and reads disableGetContextFix. Later calls change
     * nothing.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new m_2(super.getContext(), this);
            this.disableGetContextFix = D_2.g(super.getContext());
        }
    }

    /**
     * The lock is taken only while the manager is still null, and the second check stops a
     * duplicate from being created.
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
        // A second attach passes only if there is no wrapper yet or the wrapper resolves to the
        // same activity.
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
        // Returns null once detached unless the flag is set, in which case the cached wrapper
        // survives detach.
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
     * Both onAttach overloads reach this method, and the flag keeps injection to a single pass.
     * The cast requires this to be an InProgressFragment.
     */
    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((InProgressFragment_GeneratedInjector) generatedComponent()).injectInProgressFragment((InProgressFragment) this);
        }
    }
}
