/*
 * Builds BrowserViewModel instances from two use-case providers. The constructor and create only
 * store the providers. get pulls one SaveNewVisitedPageUseCase and one GetAdsBlockUseCase from
 * them on every call and passes both to newInstance, which calls the view model's constructor in
 * that order.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.browser;

import dagger.internal.Factory;
import javax.inject.Provider;
import usecase.GetAdsBlockUseCase;
import usecase.SaveNewVisitedPageUseCase;

public final class BrowserViewModel_Factory implements Factory<BrowserViewModel> {
    private final Provider<GetAdsBlockUseCase> getAdsBlockUseCaseProvider;
    private final Provider<SaveNewVisitedPageUseCase> saveNewVisitedPageUseCaseProvider;

    /**
     * Parameters come in save-page then ads-block order, the same order newInstance passes to the
     * view model; the fields are declared the other way round, which does not affect anything.
     */
    public BrowserViewModel_Factory(Provider<SaveNewVisitedPageUseCase> saveNewVisitedPageUseCaseProvider, Provider<GetAdsBlockUseCase> getAdsBlockUseCaseProvider) {
        this.saveNewVisitedPageUseCaseProvider = saveNewVisitedPageUseCaseProvider;
        this.getAdsBlockUseCaseProvider = getAdsBlockUseCaseProvider;
    }

    public static BrowserViewModel_Factory create(Provider<SaveNewVisitedPageUseCase> saveNewVisitedPageUseCaseProvider, Provider<GetAdsBlockUseCase> getAdsBlockUseCaseProvider) {
        return new BrowserViewModel_Factory(saveNewVisitedPageUseCaseProvider, getAdsBlockUseCaseProvider);
    }

    public static BrowserViewModel newInstance(SaveNewVisitedPageUseCase saveNewVisitedPageUseCase, GetAdsBlockUseCase getAdsBlockUseCase) {
        return new BrowserViewModel(saveNewVisitedPageUseCase, getAdsBlockUseCase);
    }

    @Override
    public BrowserViewModel get() {
        return newInstance(this.saveNewVisitedPageUseCaseProvider.get(), this.getAdsBlockUseCaseProvider.get());
    }
}
