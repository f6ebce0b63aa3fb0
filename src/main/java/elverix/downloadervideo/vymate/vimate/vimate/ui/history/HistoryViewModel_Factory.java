/*
 * Builds HistoryViewModel instances from the get-all, delete-one and delete-all visited page use
 * cases. The constructor only stores the three providers. Each get call takes one value from each
 * provider and passes them to newInstance, so how long a use case instance lives is decided by its
 * provider, not here.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.history;

import dagger.internal.Factory;

import javax.inject.Provider;

import usecase.DeleteAllVisitedPagesUseCase;
import usecase.DeleteVisitedPageUseCase;
import usecase.GetAllVisitedPageUseCase;

public final class HistoryViewModel_Factory implements Factory<HistoryViewModel> {
  private final Provider<GetAllVisitedPageUseCase> getAllVisitedPageUseCaseProvider;

  private final Provider<DeleteVisitedPageUseCase> deleteVisitedPageUseCaseProvider;

  private final Provider<DeleteAllVisitedPagesUseCase> deleteAllVisitedPagesUseCaseProvider;

  public HistoryViewModel_Factory(Provider<GetAllVisitedPageUseCase> getAllVisitedPageUseCaseProvider,
      Provider<DeleteVisitedPageUseCase> deleteVisitedPageUseCaseProvider,
      Provider<DeleteAllVisitedPagesUseCase> deleteAllVisitedPagesUseCaseProvider) {
    this.getAllVisitedPageUseCaseProvider = getAllVisitedPageUseCaseProvider;
    this.deleteVisitedPageUseCaseProvider = deleteVisitedPageUseCaseProvider;
    this.deleteAllVisitedPagesUseCaseProvider = deleteAllVisitedPagesUseCaseProvider;
  }

  @Override
  public HistoryViewModel get() {
    // Argument order must match the constructor: get-all, delete-one, delete-all.
    return newInstance(getAllVisitedPageUseCaseProvider.get(), deleteVisitedPageUseCaseProvider.get(), deleteAllVisitedPagesUseCaseProvider.get());
  }

  /**
   * Returns a new factory on each call, unlike the key factory, which shares one instance.
   */
  public static HistoryViewModel_Factory create(
      Provider<GetAllVisitedPageUseCase> getAllVisitedPageUseCaseProvider,
      Provider<DeleteVisitedPageUseCase> deleteVisitedPageUseCaseProvider,
      Provider<DeleteAllVisitedPagesUseCase> deleteAllVisitedPagesUseCaseProvider) {
    return new HistoryViewModel_Factory(getAllVisitedPageUseCaseProvider, deleteVisitedPageUseCaseProvider, deleteAllVisitedPagesUseCaseProvider);
  }

  /**
   * Calls the constructor directly, for callers that already hold all three use cases.
   */
  public static HistoryViewModel newInstance(GetAllVisitedPageUseCase getAllVisitedPageUseCase,
      DeleteVisitedPageUseCase deleteVisitedPageUseCase,
      DeleteAllVisitedPagesUseCase deleteAllVisitedPagesUseCase) {
    return new HistoryViewModel(getAllVisitedPageUseCase, deleteVisitedPageUseCase, deleteAllVisitedPagesUseCase);
  }
}
