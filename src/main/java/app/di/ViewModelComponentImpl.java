package app.di;

public final class ViewModelComponentImpl extends ViewModelComponent {
  public final AppComponent appComponent;

  public final ViewModelEntryProvider viewModelProvider0;
  public final ViewModelEntryProvider viewModelProvider1;
  public final ViewModelEntryProvider viewModelProvider2;
  public final ViewModelEntryProvider viewModelProvider3;
  public final ViewModelEntryProvider viewModelProvider4;
  public final ViewModelEntryProvider viewModelProvider5;
  public final ViewModelEntryProvider viewModelProvider6;
  public final ViewModelEntryProvider viewModelProvider7;

  /**
   * Indices 0 to 7 give one provider per view model. The eight entries line up with the eight keys
   * in ActivityComponentImpl.createViewModelFactory, so adding a view model needs a new index here
   * and a new key there.
   */
  public ViewModelComponentImpl(AppComponent appComponent, RetainedComponentImpl retainedComponent) {
    this.appComponent = appComponent;
    this.viewModelProvider0 = new ViewModelEntryProvider(this, 0, 1);
    this.viewModelProvider1 = new ViewModelEntryProvider(this, 1, 1);
    this.viewModelProvider2 = new ViewModelEntryProvider(this, 2, 1);
    this.viewModelProvider3 = new ViewModelEntryProvider(this, 3, 1);
    this.viewModelProvider4 = new ViewModelEntryProvider(this, 4, 1);
    this.viewModelProvider5 = new ViewModelEntryProvider(this, 5, 1);
    this.viewModelProvider6 = new ViewModelEntryProvider(this, 6, 1);
    this.viewModelProvider7 = new ViewModelEntryProvider(this, 7, 1);
  }
}
