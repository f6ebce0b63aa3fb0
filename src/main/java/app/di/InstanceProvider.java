/*
 * Provider that returns a new RetainedLifecycleImpl on each get call.
 */
package app.di;

import providers.Provider;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

public final class InstanceProvider implements Provider {
  @Override
  public final Object get() {
    return new RetainedLifecycleImpl();
  }
}
