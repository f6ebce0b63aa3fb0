/*
 * Builds SplashViewModel instances for Dagger from a monetization-data use case and a user-plan
 * use case. get resolves both providers and hands the values to newInstance, which calls the
 * constructor.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.splash;

import dagger.internal.Factory;

import javax.inject.Provider;

import usecase.GetMonetizationDataUseCase;
import usecase.SetUserPlanUseCase;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<GetMonetizationDataUseCase> getMonetizationDataUseCaseProvider;

  private final Provider<SetUserPlanUseCase> setUserPlanUseCaseProvider;

  public SplashViewModel_Factory(
      Provider<GetMonetizationDataUseCase> getMonetizationDataUseCaseProvider,
      Provider<SetUserPlanUseCase> setUserPlanUseCaseProvider) {
    this.getMonetizationDataUseCaseProvider = getMonetizationDataUseCaseProvider;
    this.setUserPlanUseCaseProvider = setUserPlanUseCaseProvider;
  }

  @Override
  public SplashViewModel get() {
    // Each call resolves both providers again and returns a new SplashViewModel.
    return newInstance(getMonetizationDataUseCaseProvider.get(), setUserPlanUseCaseProvider.get());
  }

  public static SplashViewModel_Factory create(
      Provider<GetMonetizationDataUseCase> getMonetizationDataUseCaseProvider,
      Provider<SetUserPlanUseCase> setUserPlanUseCaseProvider) {
    return new SplashViewModel_Factory(getMonetizationDataUseCaseProvider, setUserPlanUseCaseProvider);
  }

  /**
   * Builds the view model from use cases supplied directly, in the order monetization data then
   * user plan.
   */
  public static SplashViewModel newInstance(
      GetMonetizationDataUseCase getMonetizationDataUseCase,
      SetUserPlanUseCase setUserPlanUseCase) {
    return new SplashViewModel(getMonetizationDataUseCase, setUserPlanUseCase);
  }
}
