/*
 * Component that only holds the AppComponent and implements MediaDownloadEntryPoint, declaring no
 * methods of its own.
 */
package app.di;

import app.mediadownload.MediaDownloadEntryPoint;

import dagger.hilt.internal.GeneratedComponent;

public final class SharedComponent implements GeneratedComponent, MediaDownloadEntryPoint {
  public final AppComponent appComponent;

  public SharedComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }


}
