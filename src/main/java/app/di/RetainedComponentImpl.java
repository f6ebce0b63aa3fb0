/*
 * Retained-scope component that holds the AppComponent and one provider for the retained lifecycle
 * object.
 */
package app.di;

import providers.CachingProvider;
import providers.Provider;

public final class RetainedComponentImpl extends RetainedComponent {
  public final AppComponent appComponent;

  public final RetainedComponentImpl selfRef = this;

  public final Provider provider;

  public RetainedComponentImpl(AppComponent appComponent) {
    this.appComponent = appComponent;
    // InstanceProvider makes a new RetainedLifecycleImpl on each get, so any reuse comes from the
    // CachingProvider wrapper.
    this.provider = CachingProvider.of(new InstanceProvider());
  }
}
