package elverix.downloadervideo.vymate.vimate.vimate.ui.browser;

import F5.c_2;

import usecase.GetAdsBlockUseCase;
import usecase.SaveNewVisitedPageUseCase;

/**
 * Builds a BrowserViewModel only when get is called; nothing is cached between calls.
 */
public final class BrowserViewModel_Factory implements c_2<BrowserViewModel> {
    private final H5.a_2<GetAdsBlockUseCase> getAdsBlockUseCaseProvider;
    private final H5.a_2<SaveNewVisitedPageUseCase> saveNewVisitedPageUseCaseProvider;

    /**
     * The save-page provider comes first and the ads-block provider second; create and newInstance
     * keep this same order as the BrowserViewModel constructor.
     */
    public BrowserViewModel_Factory(H5.a_2<SaveNewVisitedPageUseCase> saveNewVisitedPageUseCaseProvider, H5.a_2<GetAdsBlockUseCase> getAdsBlockUseCaseProvider) {
        this.saveNewVisitedPageUseCaseProvider = saveNewVisitedPageUseCaseProvider;
        this.getAdsBlockUseCaseProvider = getAdsBlockUseCaseProvider;
    }

    public static BrowserViewModel_Factory create(H5.a_2<SaveNewVisitedPageUseCase> saveNewVisitedPageUseCaseProvider, H5.a_2<GetAdsBlockUseCase> getAdsBlockUseCaseProvider) {
        return new BrowserViewModel_Factory(saveNewVisitedPageUseCaseProvider, getAdsBlockUseCaseProvider);
    }

    public static BrowserViewModel newInstance(SaveNewVisitedPageUseCase saveNewVisitedPageUseCase, GetAdsBlockUseCase getAdsBlockUseCase) {
        return new BrowserViewModel(saveNewVisitedPageUseCase, getAdsBlockUseCase);
    }

    @Override
    public BrowserViewModel get() {
        // Each call asks both providers again and returns a new BrowserViewModel.
        return newInstance(this.saveNewVisitedPageUseCaseProvider.get(), this.getAdsBlockUseCaseProvider.get());
    }
}
