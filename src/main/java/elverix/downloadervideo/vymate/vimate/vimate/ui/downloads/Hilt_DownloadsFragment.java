package elverix.downloadervideo.vymate.vimate.vimate.ui.downloads;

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

public abstract class Hilt_DownloadsFragment<VB extends a_2> extends BaseFragment<VB>
    implements b_2 {

    private ContextWrapper componentContext;
    private volatile i_2 componentManager;
    private boolean disableGetContextFix;
    private final Object componentManagerLock;
    private boolean injected;

    public Hilt_DownloadsFragment(final q_2 contextAvailableListener) {
        super(contextAvailableListener);
        componentManagerLock = new Object();
        injected = false;
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = new m_2(super.getContext(), this);
            disableGetContextFix = D_2.g(super.getContext());
        }
    }

    /**
     * The volatile field plus the second null check under the lock make sure only one manager is
     * ever created.
     */
    public final i_2 componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public i_2 createComponentManager() {
        return new i_2(this);
    }

    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Returns null while detached unless the flag says otherwise; otherwise it returns the
     * wrapper, creating it on first use.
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
        return S3.b_2.n(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((DownloadsFragment_GeneratedInjector)generatedComponent()).injectDownloadsFragment((DownloadsFragment)this);
        }
    }

    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        boolean flag;
        // A second attach to a different activity makes the flag false before the wrapper is
        // reused.
        if (componentContext == null || i_2.b(componentContext) == activity) {
            flag = true;
        } else {
            flag = false;
        }
        m1.a_2.c(flag, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    public void onAttach(final Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(new m_2(layoutInflater, this));
    }
}
