/*
 * Builds FamilyAppsViewModel instances for the dependency graph. Each get call pulls a use case
 * from the stored provider and passes it to newInstance, which only calls the constructor.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.familyapps;

import dagger.internal.Factory;

import javax.inject.Provider;

import usecase.GetAllFamilyAppsUseCase;

public final class FamilyAppsViewModel_Factory implements Factory<FamilyAppsViewModel> {
  private final Provider<GetAllFamilyAppsUseCase> getAllFamilyAppsUseCaseProvider;

  public FamilyAppsViewModel_Factory(
      Provider<GetAllFamilyAppsUseCase> getAllFamilyAppsUseCaseProvider) {
    this.getAllFamilyAppsUseCaseProvider = getAllFamilyAppsUseCaseProvider;
  }

  @Override
  public FamilyAppsViewModel get() {
    return newInstance(getAllFamilyAppsUseCaseProvider.get());
  }

  public static FamilyAppsViewModel_Factory create(
      Provider<GetAllFamilyAppsUseCase> getAllFamilyAppsUseCaseProvider) {
    return new FamilyAppsViewModel_Factory(getAllFamilyAppsUseCaseProvider);
  }

  /**
   * Lets a caller that already holds the use case build the view model without a provider.
   */
  public static FamilyAppsViewModel newInstance(GetAllFamilyAppsUseCase getAllFamilyAppsUseCase) {
    return new FamilyAppsViewModel(getAllFamilyAppsUseCase);
  }
}
