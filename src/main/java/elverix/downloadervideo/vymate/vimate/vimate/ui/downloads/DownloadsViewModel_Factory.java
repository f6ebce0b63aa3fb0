/*
 * Builds DownloadsViewModel instances for Dagger from three use-case Providers. The constructor or
 * create stores the providers. get pulls one instance from each and hands them to newInstance,
 * which passes them to the ViewModel constructor in this order: the get-all use case, the delete
 * use case, then the unread-number setter. Because newInstance is static, a ViewModel can also be
 * built directly from instances already in hand.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.downloads;

import javax.inject.Provider;

import dagger.internal.Factory;

import usecase.DeleteSavedVideoUseCase;
import usecase.GetAllSavedVideosUseCase;
import usecase.SetUnReadMediaDownloadsNumberUseCase;

public final class DownloadsViewModel_Factory implements Factory<DownloadsViewModel> {
  private final Provider<GetAllSavedVideosUseCase> getAllSavedVideosUseCaseProvider;

  private final Provider<DeleteSavedVideoUseCase> deleteSavedVideoUseCaseProvider;

  private final Provider<SetUnReadMediaDownloadsNumberUseCase> setUnReadMediaDownloadsNumberUseCaseProvider;

  public DownloadsViewModel_Factory(
      Provider<GetAllSavedVideosUseCase> getAllSavedVideosUseCaseProvider,
      Provider<DeleteSavedVideoUseCase> deleteSavedVideoUseCaseProvider,
      Provider<SetUnReadMediaDownloadsNumberUseCase> setUnReadMediaDownloadsNumberUseCaseProvider) {
    this.getAllSavedVideosUseCaseProvider = getAllSavedVideosUseCaseProvider;
    this.deleteSavedVideoUseCaseProvider = deleteSavedVideoUseCaseProvider;
    this.setUnReadMediaDownloadsNumberUseCaseProvider = setUnReadMediaDownloadsNumberUseCaseProvider;
  }

  /**
   * Each call builds a new ViewModel and calls get on every provider, so providers without a scope
   * also yield fresh use cases each time.
   */
  @Override
  public DownloadsViewModel get() {
    return newInstance(getAllSavedVideosUseCaseProvider.get(), deleteSavedVideoUseCaseProvider.get(), setUnReadMediaDownloadsNumberUseCaseProvider.get());
  }

  public static DownloadsViewModel_Factory create(
      Provider<GetAllSavedVideosUseCase> getAllSavedVideosUseCaseProvider,
      Provider<DeleteSavedVideoUseCase> deleteSavedVideoUseCaseProvider,
      Provider<SetUnReadMediaDownloadsNumberUseCase> setUnReadMediaDownloadsNumberUseCaseProvider) {
    return new DownloadsViewModel_Factory(getAllSavedVideosUseCaseProvider, deleteSavedVideoUseCaseProvider, setUnReadMediaDownloadsNumberUseCaseProvider);
  }

  /**
   * Arguments are passed through by position, so their order has to match the DownloadsViewModel
   * constructor.
   */
  public static DownloadsViewModel newInstance(GetAllSavedVideosUseCase getAllSavedVideosUseCase,
      DeleteSavedVideoUseCase deleteSavedVideoUseCase,
      SetUnReadMediaDownloadsNumberUseCase setUnReadMediaDownloadsNumberUseCase) {
    return new DownloadsViewModel(getAllSavedVideosUseCase, deleteSavedVideoUseCase, setUnReadMediaDownloadsNumberUseCase);
  }
}
