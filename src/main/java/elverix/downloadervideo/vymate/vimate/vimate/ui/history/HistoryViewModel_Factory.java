package elverix.downloadervideo.vymate.vimate.vimate.ui.history;

import F5.c_2;

import H5.a_2;

import usecase.DeleteAllVisitedPagesUseCase;
import usecase.DeleteVisitedPageUseCase;
import usecase.GetAllVisitedPageUseCase;

/**
 * Builds a new HistoryViewModel on every get() from three use-case providers.
 */
public final class HistoryViewModel_Factory implements c_2 {
  private final a_2 getAllVisitedPageUseCaseProvider;

  private final a_2 deleteVisitedPageUseCaseProvider;

  private final a_2 deleteAllVisitedPagesUseCaseProvider;

  public HistoryViewModel_Factory(a_2 getAllVisitedPageUseCaseProvider,
      a_2 deleteVisitedPageUseCaseProvider,
      a_2 deleteAllVisitedPagesUseCaseProvider) {
    this.getAllVisitedPageUseCaseProvider = getAllVisitedPageUseCaseProvider;
    this.deleteVisitedPageUseCaseProvider = deleteVisitedPageUseCaseProvider;
    this.deleteAllVisitedPagesUseCaseProvider = deleteAllVisitedPagesUseCaseProvider;
  }

  @Override
  public HistoryViewModel get() {
    // Argument order must match the constructor: get-all, delete-one, delete-all. Each provider
    // result is cast, and a wrong type throws ClassCastException.
    return newInstance((GetAllVisitedPageUseCase) getAllVisitedPageUseCaseProvider.get(), (DeleteVisitedPageUseCase) deleteVisitedPageUseCaseProvider.get(), (DeleteAllVisitedPagesUseCase) deleteAllVisitedPagesUseCaseProvider.get());
  }

  public static HistoryViewModel_Factory create(
      a_2 getAllVisitedPageUseCaseProvider,
      a_2 deleteVisitedPageUseCaseProvider,
      a_2 deleteAllVisitedPagesUseCaseProvider) {
    return new HistoryViewModel_Factory(getAllVisitedPageUseCaseProvider, deleteVisitedPageUseCaseProvider, deleteAllVisitedPagesUseCaseProvider);
  }

  /**
   * Static path for callers that already hold all three use cases.
   */
  public static HistoryViewModel newInstance(GetAllVisitedPageUseCase getAllVisitedPageUseCase,
      DeleteVisitedPageUseCase deleteVisitedPageUseCase,
      DeleteAllVisitedPagesUseCase deleteAllVisitedPagesUseCase) {
    return new HistoryViewModel(getAllVisitedPageUseCase, deleteVisitedPageUseCase, deleteAllVisitedPagesUseCase);
  }
}
