package app.di;

import app.mediadownload.MediaDownloadEntryPoint;

import generated.ComponentMarker;

/**
 * App-level entry point for MediaDownloadEntryPoint. It holds only the AppComponent.
 */
public final class SharedComponent implements ComponentMarker, MediaDownloadEntryPoint {
  public final AppComponent appComponent;

  public SharedComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }


}
