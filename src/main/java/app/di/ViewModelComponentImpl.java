/*
 * ViewModel-scoped component that creates one ViewModelEntryProvider per ViewModel, giving each
 * one this component and a distinct index.
 */
package app.di;

public final class ViewModelComponentImpl extends ViewModelComponent {
  public final AppComponent appComponent;

  public final ViewModelEntryProvider browserViewModelProvider;
  public final ViewModelEntryProvider downloadsViewModelProvider;
  public final ViewModelEntryProvider familyAppsViewModelProvider;
  public final ViewModelEntryProvider historyViewModelProvider;
  public final ViewModelEntryProvider homeViewModelProvider;
  public final ViewModelEntryProvider mainViewModelProvider;
  public final ViewModelEntryProvider settingsViewModelProvider;
  public final ViewModelEntryProvider splashViewModelProvider;

  /**
   * Indices 0 to 7 follow the same ViewModel order as the keys put in
   * ActivityComponentImpl.createViewModelFactory, from Browser to Splash. Every provider gets the
   * same second argument, 1.
   */
  public ViewModelComponentImpl(AppComponent appComponent, RetainedComponentImpl retainedComponent) {
    this.appComponent = appComponent;
    this.browserViewModelProvider = new ViewModelEntryProvider(this, 0, 1);
    this.downloadsViewModelProvider = new ViewModelEntryProvider(this, 1, 1);
    this.familyAppsViewModelProvider = new ViewModelEntryProvider(this, 2, 1);
    this.historyViewModelProvider = new ViewModelEntryProvider(this, 3, 1);
    this.homeViewModelProvider = new ViewModelEntryProvider(this, 4, 1);
    this.mainViewModelProvider = new ViewModelEntryProvider(this, 5, 1);
    this.settingsViewModelProvider = new ViewModelEntryProvider(this, 6, 1);
    this.splashViewModelProvider = new ViewModelEntryProvider(this, 7, 1);
  }
}
