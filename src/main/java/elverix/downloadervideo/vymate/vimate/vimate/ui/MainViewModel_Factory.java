/*
 * Dagger factory that builds MainViewModel from a Provider of its single use-case dependency.
 * get() resolves the provider and constructs a new view model on every call.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import usecases.GetUnReadMediaDownloadsNumberUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<GetUnReadMediaDownloadsNumberUseCase> getUnReadMediaDownloadsNumberUseCaseProvider;

  public MainViewModel_Factory(
      Provider<GetUnReadMediaDownloadsNumberUseCase> getUnReadMediaDownloadsNumberUseCaseProvider) {
    this.getUnReadMediaDownloadsNumberUseCaseProvider = getUnReadMediaDownloadsNumberUseCaseProvider;
  }

  @Override
  public MainViewModel get() {
    return newInstance(getUnReadMediaDownloadsNumberUseCaseProvider.get());
  }

  // create only wraps the provider. Nothing is resolved until get() runs.
  public static MainViewModel_Factory create(
      Provider<GetUnReadMediaDownloadsNumberUseCase> getUnReadMediaDownloadsNumberUseCaseProvider) {
    return new MainViewModel_Factory(getUnReadMediaDownloadsNumberUseCaseProvider);
  }

  // newInstance bypasses the provider, so code that already holds a use case can build the view
  // model directly.
  public static MainViewModel newInstance(
      GetUnReadMediaDownloadsNumberUseCase getUnReadMediaDownloadsNumberUseCase) {
    return new MainViewModel(getUnReadMediaDownloadsNumberUseCase);
  }
}
