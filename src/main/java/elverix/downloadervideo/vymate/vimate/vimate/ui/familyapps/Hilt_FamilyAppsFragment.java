/*
 * Adds component-based injection for FamilyAppsFragment on top of BaseFragment. On attach it wraps
 * the host context once, records whether the get-context fix is disabled, and calls inject. inject
 * casts the lazily built component to the generated injector and injects this fragment only on its
 * first call. getContext and onGetLayoutInflater hand out the wrapped context, so callers and
 * inflated views can reach the component. The default view model factory is routed through Hilt's
 * fragment factory.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.familyapps;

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

public abstract class Hilt_FamilyAppsFragment<VB extends ViewBinding>
    extends BaseFragment<VB> implements GeneratedComponentManager<Object> {
  /**
   * Built on first use by componentManager; volatile so the double-checked lock there hands other
   * threads a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private ContextWrapper componentContext;

  /**
   * Stays false until initializeComponentContext runs; getContext reads it to decide whether a
   * detached fragment returns null.
   */
  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject so a second onAttach does not inject again; nothing resets it.
   */
  private boolean injected = false;

  public Hilt_FamilyAppsFragment(Function3<LayoutInflater, ViewGroup, Boolean, VB> bindingInflater) {
    super(bindingInflater);
  }

  /**
   * Its body runs only while componentContext is null, so later calls keep the first wrapper even
   * if the host context has changed.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * The unlocked read skips the lock once the manager exists. The locked re-read stops two threads
   * from both building one.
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

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects a second attach to a different activity, because componentContext still wraps the
    // first one and is never rebuilt.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapped context so views inflated for this fragment can reach its
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    // A detached fragment reports no context unless the get-context fix is disabled
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * The flag is set before the cast and the call, so if injection throws, a later attach does not
   * retry it.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((FamilyAppsFragment_GeneratedInjector) generatedComponent()).injectFamilyAppsFragment((FamilyAppsFragment) this);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models requested by this fragment are built through Hilt's
    // fragment factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
