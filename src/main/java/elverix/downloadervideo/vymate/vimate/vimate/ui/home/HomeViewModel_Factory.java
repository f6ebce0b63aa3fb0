package elverix.downloadervideo.vymate.vimate.vimate.ui.home;

import F5.c_2;

import usecase.GetAllAppsAdsUseCase;
import usecase.GetAllFamilyAppsUseCase;
import usecase.GetShouldShowFamilyAppsUseCase;
import usecase.GetUserPlanUseCase;
import usecase.SetUserPlanUseCase;

/**
 * Builds a new HomeViewModel on every get(), taking each of the five use cases from its provider
 * at that moment.
 */
public final class HomeViewModel_Factory implements c_2 {
    private final H5.a_2 getAllAppsAdsUseCaseProvider;
    private final H5.a_2 getAllFamilyAppsUseCaseProvider;
    private final H5.a_2 getShouldShowFamilyAppsProvider;
    private final H5.a_2 getUserPlanUseCaseProvider;
    private final H5.a_2 setUserPlanUseCaseProvider;

    /**
     * Parameter order differs from field order: both user-plan providers come before the
     * family-apps flag provider. create() and its callers must keep this order.
     */
    public HomeViewModel_Factory(H5.a_2 getAllAppsAdsUseCaseProvider, H5.a_2 getAllFamilyAppsUseCaseProvider, H5.a_2 getUserPlanUseCaseProvider, H5.a_2 setUserPlanUseCaseProvider, H5.a_2 getShouldShowFamilyAppsProvider) {
        this.getAllAppsAdsUseCaseProvider = getAllAppsAdsUseCaseProvider;
        this.getAllFamilyAppsUseCaseProvider = getAllFamilyAppsUseCaseProvider;
        this.getUserPlanUseCaseProvider = getUserPlanUseCaseProvider;
        this.setUserPlanUseCaseProvider = setUserPlanUseCaseProvider;
        this.getShouldShowFamilyAppsProvider = getShouldShowFamilyAppsProvider;
    }

    @Override
    public HomeViewModel get() {
        // Each cast throws ClassCastException if a provider yields the wrong type.
        return newInstance((GetAllAppsAdsUseCase) this.getAllAppsAdsUseCaseProvider.get(), (GetAllFamilyAppsUseCase) this.getAllFamilyAppsUseCaseProvider.get(), (GetUserPlanUseCase) this.getUserPlanUseCaseProvider.get(), (SetUserPlanUseCase) this.setUserPlanUseCaseProvider.get(), (GetShouldShowFamilyAppsUseCase) this.getShouldShowFamilyAppsProvider.get());
    }

    public static HomeViewModel_Factory create(H5.a_2 getAllAppsAdsUseCaseProvider, H5.a_2 getAllFamilyAppsUseCaseProvider, H5.a_2 getUserPlanUseCaseProvider, H5.a_2 setUserPlanUseCaseProvider, H5.a_2 getShouldShowFamilyAppsProvider) {
        return new HomeViewModel_Factory(getAllAppsAdsUseCaseProvider, getAllFamilyAppsUseCaseProvider, getUserPlanUseCaseProvider, setUserPlanUseCaseProvider, getShouldShowFamilyAppsProvider);
    }

    /**
     * Arguments are passed to HomeViewModel's constructor in exactly this order.
     */
    public static HomeViewModel newInstance(GetAllAppsAdsUseCase getAllAppsAdsUseCase, GetAllFamilyAppsUseCase getAllFamilyAppsUseCase, GetUserPlanUseCase getUserPlanUseCase, SetUserPlanUseCase setUserPlanUseCase, GetShouldShowFamilyAppsUseCase getShouldShowFamilyAppsUseCase) {
        return new HomeViewModel(getAllAppsAdsUseCase, getAllFamilyAppsUseCase, getUserPlanUseCase, setUserPlanUseCase, getShouldShowFamilyAppsUseCase);
    }
}
