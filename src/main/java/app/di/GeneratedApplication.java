/*
 * Base Application that owns the Hilt component manager and hands out the app component through
 * generatedComponent. On the first onCreate call, before super.onCreate runs, it reads the app
 * component to set two AdConfigSource fields on SnapMateApp: one over the app config use case and
 * one over a Firebase database client.
 */
package app.di;

import adconfig.AdConfigSource;

import android.app.Application;
import android.os.Handler;

import callbacks.ComponentSupplier;

import com.google.android.gms.internal.ads.Vk;

import factories.ClientAdapter;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import remote.RemoteClient;

import elverix.downloadervideo.vymate.vimate.vimate.SnapMateApp;

public abstract class GeneratedApplication extends Application implements GeneratedComponentManager<Object> {
  /**
   * ComponentSupplier receives this application so the manager can build the app component on the
   * first generatedComponent call. Hilt's ApplicationComponentManager then keeps that one instance
   * and returns it afterwards.
   */
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier(this, 15));

  public boolean initialized = false;

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    // The initialized flag limits the setup to the first onCreate call. The cast below requires
    // the concrete class to be SnapMateApp and throws ClassCastException otherwise.
    if (!initialized) {
      initialized = true;
      ApplicationEntryPoint entryPoint = (ApplicationEntryPoint) componentManager.generatedComponent();
      SnapMateApp app = (SnapMateApp) this;
      AppComponent appComponent = (AppComponent) entryPoint;
      app.adsJob = new AdConfigSource(appComponent.createAppConfigUseCase());
      // The Firebase database provider must yield a RemoteClient for this cast to succeed.
      app.initJob = new AdConfigSource(new Vk(new ClientAdapter((RemoteClient) appComponent.getFirebaseDatabaseProvider().get())));
      Handler handler = (Handler) appComponent.mainHandlerProvider.get();
    }
    super.onCreate();
  }
}
