package elverix.downloadervideo.vymate.vimate.vimate.ui.familyapps;

import F5.c_2;

import H5.a_2;

import usecase.GetAllFamilyAppsUseCase;

/**
 * Builds a new FamilyAppsViewModel on every get() rather than caching one.
 */
public final class FamilyAppsViewModel_Factory implements c_2 {
  private final a_2 getAllFamilyAppsUseCaseProvider;

  public FamilyAppsViewModel_Factory(
      a_2 getAllFamilyAppsUseCaseProvider) {
    this.getAllFamilyAppsUseCaseProvider = getAllFamilyAppsUseCaseProvider;
  }

  @Override
  public FamilyAppsViewModel get() {
    // The provider result must be a GetAllFamilyAppsUseCase, or the cast throws.
    return newInstance((GetAllFamilyAppsUseCase) getAllFamilyAppsUseCaseProvider.get());
  }

  public static FamilyAppsViewModel_Factory create(
      a_2 getAllFamilyAppsUseCaseProvider) {
    return new FamilyAppsViewModel_Factory(getAllFamilyAppsUseCaseProvider);
  }

  /**
   * Static path for callers that already hold the use case.
   */
  public static FamilyAppsViewModel newInstance(GetAllFamilyAppsUseCase getAllFamilyAppsUseCase) {
    return new FamilyAppsViewModel(getAllFamilyAppsUseCase);
  }
}
