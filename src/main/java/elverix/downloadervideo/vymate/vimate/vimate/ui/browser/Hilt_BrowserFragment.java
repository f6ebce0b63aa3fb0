package elverix.downloadervideo.vymate.vimate.vimate.ui.browser;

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

public abstract class Hilt_BrowserFragment<VB extends U0.a_2> extends BaseFragment<VB> implements b_2 {
    private ContextWrapper componentContext;
    /**
     * Volatile, so the double-checked lock in componentManager never lets another thread see a
     * half-built manager.
     */
    private volatile i_2 componentManager;
    private boolean disableGetContextFix;
    /**
     * Both onAttach overloads call inject, and this flag makes the second call do nothing.
     */
    private boolean injected = false;
    private final Object componentManagerLock = new Object();

    public Hilt_BrowserFragment(q_2 bindingInflater) {
        super(bindingInflater);
    }

    private void initializeComponentContext() {
        // The wrapper is built only once and then reused, which is why onAttach(Activity) checks
        // that the activity hasn't changed.
        if (this.componentContext == null) {
            this.componentContext = new m_2(super.getContext(), this);
            this.disableGetContextFix = D_2.g(super.getContext());
        }
    }

    public final i_2 componentManager() {
        // Double-checked lock: the first check skips locking once the manager exists, and the
        // second stops two threads from both building one.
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
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Passes on the first attach (no wrapper yet) or when the wrapped context still matches
        // this activity; otherwise it fails with the message given.
        m1.a_2.c(contextWrapper == null || i_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // While detached this returns null, unless the flag saved on first wrap says to keep
        // returning the wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(new m_2(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return S3.b_2.n(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag is set before injecting, so a second attach never injects the members again.
        if (!this.injected) {
            this.injected = true;
            ((BrowserFragment_GeneratedInjector) generatedComponent()).injectBrowserFragment((BrowserFragment) this);
        }
    }
}
