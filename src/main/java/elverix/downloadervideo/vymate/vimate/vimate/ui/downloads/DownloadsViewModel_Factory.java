package elverix.downloadervideo.vymate.vimate.vimate.ui.downloads;

import F5.c_2;

import a7.DeleteSavedVideoUseCase;
import a7.GetAllSavedVideosUseCase;
import a7.SetUnReadMediaDownloadsNumberUseCase;

/**
 * Every get() builds a new DownloadsViewModel, pulling all three use cases from their providers at
 * that moment.
 */
public final class DownloadsViewModel_Factory implements c_2 {
  private final H5.a_2 getAllSavedVideosUseCaseProvider;

  private final H5.a_2 deleteSavedVideoUseCaseProvider;

  private final H5.a_2 setUnReadMediaDownloadsNumberUseCaseProvider;

  public DownloadsViewModel_Factory(
      H5.a_2 getAllSavedVideosUseCaseProvider,
      H5.a_2 deleteSavedVideoUseCaseProvider,
      H5.a_2 setUnReadMediaDownloadsNumberUseCaseProvider) {
    this.getAllSavedVideosUseCaseProvider = getAllSavedVideosUseCaseProvider;
    this.deleteSavedVideoUseCaseProvider = deleteSavedVideoUseCaseProvider;
    this.setUnReadMediaDownloadsNumberUseCaseProvider = setUnReadMediaDownloadsNumberUseCaseProvider;
  }

  @Override
  public DownloadsViewModel get() {
    return newInstance((GetAllSavedVideosUseCase) getAllSavedVideosUseCaseProvider.get(), (DeleteSavedVideoUseCase) deleteSavedVideoUseCaseProvider.get(), (SetUnReadMediaDownloadsNumberUseCase) setUnReadMediaDownloadsNumberUseCaseProvider.get());
  }

  public static DownloadsViewModel_Factory create(
      H5.a_2 getAllSavedVideosUseCaseProvider,
      H5.a_2 deleteSavedVideoUseCaseProvider,
      H5.a_2 setUnReadMediaDownloadsNumberUseCaseProvider) {
    return new DownloadsViewModel_Factory(getAllSavedVideosUseCaseProvider, deleteSavedVideoUseCaseProvider, setUnReadMediaDownloadsNumberUseCaseProvider);
  }

  /**
   * Static, so a caller that already holds the use cases can build the view model without a
   * factory.
   */
  public static DownloadsViewModel newInstance(GetAllSavedVideosUseCase getAllSavedVideosUseCase,
      DeleteSavedVideoUseCase deleteSavedVideoUseCase,
      SetUnReadMediaDownloadsNumberUseCase setUnReadMediaDownloadsNumberUseCase) {
    return new DownloadsViewModel(getAllSavedVideosUseCase, deleteSavedVideoUseCase, setUnReadMediaDownloadsNumberUseCase);
  }
}
