package elverix.downloadervideo.vymate.vimate.vimate.ui.splash;

import F5.c_2;

import H5.a_2;

import usecase.GetMonetizationDataUseCase;
import usecase.SetUserPlanUseCase;

/**
 * Both providers share one type. Swapping the monetization-data and user-plan arguments compiles
 * but throws ClassCastException in get().
 */
public final class SplashViewModel_Factory implements c_2 {
  private final a_2 getMonetizationDataUseCaseProvider;

  private final a_2 setUserPlanUseCaseProvider;

  public SplashViewModel_Factory(
      a_2 getMonetizationDataUseCaseProvider,
      a_2 setUserPlanUseCaseProvider) {
    this.getMonetizationDataUseCaseProvider = getMonetizationDataUseCaseProvider;
    this.setUserPlanUseCaseProvider = setUserPlanUseCaseProvider;
  }

  @Override
  public SplashViewModel get() {
    return newInstance((GetMonetizationDataUseCase) getMonetizationDataUseCaseProvider.get(), (SetUserPlanUseCase) setUserPlanUseCaseProvider.get());
  }

  public static SplashViewModel_Factory create(
      a_2 getMonetizationDataUseCaseProvider,
      a_2 setUserPlanUseCaseProvider) {
    return new SplashViewModel_Factory(getMonetizationDataUseCaseProvider, setUserPlanUseCaseProvider);
  }

  public static SplashViewModel newInstance(
      GetMonetizationDataUseCase getMonetizationDataUseCase,
      SetUserPlanUseCase setUserPlanUseCase) {
    return new SplashViewModel(getMonetizationDataUseCase, setUserPlanUseCase);
  }
}
