/*
 * Builds HomeViewModel instances from five use-case providers. get() pulls one value from each
 * provider and hands them to newInstance in the constructor's order. create builds the factory,
 * and newInstance constructs the view model from values already in hand.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.home;

import javax.inject.Provider;

import dagger.internal.Factory;

import usecase.GetAllAppsAdsUseCase;
import usecase.GetAllFamilyAppsUseCase;
import usecase.GetShouldShowFamilyAppsUseCase;
import usecase.GetUserPlanUseCase;
import usecase.SetUserPlanUseCase;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
    private final Provider<GetAllAppsAdsUseCase> getAllAppsAdsUseCaseProvider;
    private final Provider<GetAllFamilyAppsUseCase> getAllFamilyAppsUseCaseProvider;
    private final Provider<GetShouldShowFamilyAppsUseCase> getShouldShowFamilyAppsProvider;
    private final Provider<GetUserPlanUseCase> getUserPlanUseCaseProvider;
    private final Provider<SetUserPlanUseCase> setUserPlanUseCaseProvider;

    /**
     * The should-show-family-apps provider comes last in this parameter list although its field is
     * declared third. create, get and newInstance all keep this parameter order.
     */
    public HomeViewModel_Factory(Provider<GetAllAppsAdsUseCase> getAllAppsAdsUseCaseProvider, Provider<GetAllFamilyAppsUseCase> getAllFamilyAppsUseCaseProvider, Provider<GetUserPlanUseCase> getUserPlanUseCaseProvider, Provider<SetUserPlanUseCase> setUserPlanUseCaseProvider, Provider<GetShouldShowFamilyAppsUseCase> getShouldShowFamilyAppsProvider) {
        this.getAllAppsAdsUseCaseProvider = getAllAppsAdsUseCaseProvider;
        this.getAllFamilyAppsUseCaseProvider = getAllFamilyAppsUseCaseProvider;
        this.getUserPlanUseCaseProvider = getUserPlanUseCaseProvider;
        this.setUserPlanUseCaseProvider = setUserPlanUseCaseProvider;
        this.getShouldShowFamilyAppsProvider = getShouldShowFamilyAppsProvider;
    }

    @Override
    public HomeViewModel get() {
        // Each call asks every provider again, so whether use cases are shared between view models
        // depends on how those providers are scoped.
        return newInstance(this.getAllAppsAdsUseCaseProvider.get(), this.getAllFamilyAppsUseCaseProvider.get(), this.getUserPlanUseCaseProvider.get(), this.setUserPlanUseCaseProvider.get(), this.getShouldShowFamilyAppsProvider.get());
    }

    public static HomeViewModel_Factory create(Provider<GetAllAppsAdsUseCase> getAllAppsAdsUseCaseProvider, Provider<GetAllFamilyAppsUseCase> getAllFamilyAppsUseCaseProvider, Provider<GetUserPlanUseCase> getUserPlanUseCaseProvider, Provider<SetUserPlanUseCase> setUserPlanUseCaseProvider, Provider<GetShouldShowFamilyAppsUseCase> getShouldShowFamilyAppsProvider) {
        return new HomeViewModel_Factory(getAllAppsAdsUseCaseProvider, getAllFamilyAppsUseCaseProvider, getUserPlanUseCaseProvider, setUserPlanUseCaseProvider, getShouldShowFamilyAppsProvider);
    }

    /**
     * Static, so callers holding ready use cases can build the view model without any providers.
     */
    public static HomeViewModel newInstance(GetAllAppsAdsUseCase getAllAppsAdsUseCase, GetAllFamilyAppsUseCase getAllFamilyAppsUseCase, GetUserPlanUseCase getUserPlanUseCase, SetUserPlanUseCase setUserPlanUseCase, GetShouldShowFamilyAppsUseCase getShouldShowFamilyAppsUseCase) {
        return new HomeViewModel(getAllAppsAdsUseCase, getAllFamilyAppsUseCase, getUserPlanUseCase, setUserPlanUseCase, getShouldShowFamilyAppsUseCase);
    }
}
