/*
 * Builds SettingsViewModel instances for Dagger from six use cases: a get and a set for each of
 * sound, vibrate and ads block. Each use case comes from its own Provider. get pulls one value
 * from every provider and hands them to newInstance, which calls the constructor in the same fixed
 * order. The static create and newInstance methods let callers build the factory, or the view
 * model directly, without going through the providers.
 */
package elverix.downloadervideo.vymate.vimate.vimate.ui.setttings;

import javax.inject.Provider;

import dagger.internal.Factory;

import usecase.GetAdsBlockUseCase;
import usecase.GetSoundOnDownloadCompleteUseCase;
import usecase.GetVibrateOnDownloadCompleteUseCase;
import usecase.SetAdsBlockUseCase;
import usecase.SetSoundOnDownloadCompleteUseCase;
import usecase.SetVibrateOnDownloadCompleteUseCase;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  /**
   * Providers are stored rather than resolved here, so no use case is obtained until get runs.
   */
  private final Provider<GetSoundOnDownloadCompleteUseCase> getSoundOnDownloadCompleteUseCaseProvider;

  private final Provider<SetSoundOnDownloadCompleteUseCase> setSoundOnDownloadCompleteUseCaseProvider;

  private final Provider<GetVibrateOnDownloadCompleteUseCase> getVibrateOnDownloadCompleteUseCaseProvider;

  private final Provider<SetVibrateOnDownloadCompleteUseCase> setVibrateOnDownloadCompleteUseCaseProvider;

  private final Provider<GetAdsBlockUseCase> getAdsBlockUseCaseProvider;

  private final Provider<SetAdsBlockUseCase> setAdsBlockUseCaseProvider;

  /**
   * The order is get and set sound, get and set vibrate, then get and set ads block.
   */
  public SettingsViewModel_Factory(
      Provider<GetSoundOnDownloadCompleteUseCase> getSoundOnDownloadCompleteUseCaseProvider,
      Provider<SetSoundOnDownloadCompleteUseCase> setSoundOnDownloadCompleteUseCaseProvider,
      Provider<GetVibrateOnDownloadCompleteUseCase> getVibrateOnDownloadCompleteUseCaseProvider,
      Provider<SetVibrateOnDownloadCompleteUseCase> setVibrateOnDownloadCompleteUseCaseProvider,
      Provider<GetAdsBlockUseCase> getAdsBlockUseCaseProvider,
      Provider<SetAdsBlockUseCase> setAdsBlockUseCaseProvider) {
    this.getSoundOnDownloadCompleteUseCaseProvider = getSoundOnDownloadCompleteUseCaseProvider;
    this.setSoundOnDownloadCompleteUseCaseProvider = setSoundOnDownloadCompleteUseCaseProvider;
    this.getVibrateOnDownloadCompleteUseCaseProvider = getVibrateOnDownloadCompleteUseCaseProvider;
    this.setVibrateOnDownloadCompleteUseCaseProvider = setVibrateOnDownloadCompleteUseCaseProvider;
    this.getAdsBlockUseCaseProvider = getAdsBlockUseCaseProvider;
    this.setAdsBlockUseCaseProvider = setAdsBlockUseCaseProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Each call asks all six providers again and constructs a new view model, so two calls give
    // two distinct SettingsViewModel objects. Whether the use cases are shared depends on how each
    // provider is scoped.
    return newInstance(getSoundOnDownloadCompleteUseCaseProvider.get(), setSoundOnDownloadCompleteUseCaseProvider.get(), getVibrateOnDownloadCompleteUseCaseProvider.get(), setVibrateOnDownloadCompleteUseCaseProvider.get(), getAdsBlockUseCaseProvider.get(), setAdsBlockUseCaseProvider.get());
  }

  /**
   * Static creator with the same argument order as the constructor; it only calls new.
   */
  public static SettingsViewModel_Factory create(
      Provider<GetSoundOnDownloadCompleteUseCase> getSoundOnDownloadCompleteUseCaseProvider,
      Provider<SetSoundOnDownloadCompleteUseCase> setSoundOnDownloadCompleteUseCaseProvider,
      Provider<GetVibrateOnDownloadCompleteUseCase> getVibrateOnDownloadCompleteUseCaseProvider,
      Provider<SetVibrateOnDownloadCompleteUseCase> setVibrateOnDownloadCompleteUseCaseProvider,
      Provider<GetAdsBlockUseCase> getAdsBlockUseCaseProvider,
      Provider<SetAdsBlockUseCase> setAdsBlockUseCaseProvider) {
    return new SettingsViewModel_Factory(getSoundOnDownloadCompleteUseCaseProvider, setSoundOnDownloadCompleteUseCaseProvider, getVibrateOnDownloadCompleteUseCaseProvider, setVibrateOnDownloadCompleteUseCaseProvider, getAdsBlockUseCaseProvider, setAdsBlockUseCaseProvider);
  }

  /**
   * Takes ready use cases instead of providers. Swapping two arguments of the same pair, such as
   * the sound get and vibrate get, will not compile because their types differ.
   */
  public static SettingsViewModel newInstance(
      GetSoundOnDownloadCompleteUseCase getSoundOnDownloadCompleteUseCase,
      SetSoundOnDownloadCompleteUseCase setSoundOnDownloadCompleteUseCase,
      GetVibrateOnDownloadCompleteUseCase getVibrateOnDownloadCompleteUseCase,
      SetVibrateOnDownloadCompleteUseCase setVibrateOnDownloadCompleteUseCase,
      GetAdsBlockUseCase getAdsBlockUseCase, SetAdsBlockUseCase setAdsBlockUseCase) {
    return new SettingsViewModel(getSoundOnDownloadCompleteUseCase, setSoundOnDownloadCompleteUseCase, getVibrateOnDownloadCompleteUseCase, setVibrateOnDownloadCompleteUseCase, getAdsBlockUseCase, setAdsBlockUseCase);
  }
}
