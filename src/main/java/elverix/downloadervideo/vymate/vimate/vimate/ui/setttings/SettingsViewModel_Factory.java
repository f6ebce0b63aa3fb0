package elverix.downloadervideo.vymate.vimate.vimate.ui.setttings;

import F5.c_2;

import usecase.GetAdsBlockUseCase;
import usecase.GetSoundOnDownloadCompleteUseCase;
import usecase.GetVibrateOnDownloadCompleteUseCase;
import usecase.SetAdsBlockUseCase;
import usecase.SetSoundOnDownloadCompleteUseCase;
import usecase.SetVibrateOnDownloadCompleteUseCase;

/**
 * Holds providers rather than use cases, so every get() asks all six providers again before
 * building the view model.
 */
public final class SettingsViewModel_Factory implements c_2 {
  private final H5.a_2 getSoundOnDownloadCompleteUseCaseProvider;

  private final H5.a_2 setSoundOnDownloadCompleteUseCaseProvider;

  private final H5.a_2 getVibrateOnDownloadCompleteUseCaseProvider;

  private final H5.a_2 setVibrateOnDownloadCompleteUseCaseProvider;

  private final H5.a_2 getAdsBlockUseCaseProvider;

  private final H5.a_2 setAdsBlockUseCaseProvider;

  /**
   * All six parameters share one type. Swapping two of them still compiles but fails at the casts
   * in get(). The order is get and set sound, get and set vibrate, then get and set ads block.
   */
  public SettingsViewModel_Factory(
      H5.a_2 getSoundOnDownloadCompleteUseCaseProvider,
      H5.a_2 setSoundOnDownloadCompleteUseCaseProvider,
      H5.a_2 getVibrateOnDownloadCompleteUseCaseProvider,
      H5.a_2 setVibrateOnDownloadCompleteUseCaseProvider,
      H5.a_2 getAdsBlockUseCaseProvider,
      H5.a_2 setAdsBlockUseCaseProvider) {
    this.getSoundOnDownloadCompleteUseCaseProvider = getSoundOnDownloadCompleteUseCaseProvider;
    this.setSoundOnDownloadCompleteUseCaseProvider = setSoundOnDownloadCompleteUseCaseProvider;
    this.getVibrateOnDownloadCompleteUseCaseProvider = getVibrateOnDownloadCompleteUseCaseProvider;
    this.setVibrateOnDownloadCompleteUseCaseProvider = setVibrateOnDownloadCompleteUseCaseProvider;
    this.getAdsBlockUseCaseProvider = getAdsBlockUseCaseProvider;
    this.setAdsBlockUseCaseProvider = setAdsBlockUseCaseProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Each cast assumes its provider returns the type its name says. A mismatch throws
    // ClassCastException here, not when the factory is built.
    return newInstance((GetSoundOnDownloadCompleteUseCase) getSoundOnDownloadCompleteUseCaseProvider.get(), (SetSoundOnDownloadCompleteUseCase) setSoundOnDownloadCompleteUseCaseProvider.get(), (GetVibrateOnDownloadCompleteUseCase) getVibrateOnDownloadCompleteUseCaseProvider.get(), (SetVibrateOnDownloadCompleteUseCase) setVibrateOnDownloadCompleteUseCaseProvider.get(), (GetAdsBlockUseCase) getAdsBlockUseCaseProvider.get(), (SetAdsBlockUseCase) setAdsBlockUseCaseProvider.get());
  }

  public static SettingsViewModel_Factory create(
      H5.a_2 getSoundOnDownloadCompleteUseCaseProvider,
      H5.a_2 setSoundOnDownloadCompleteUseCaseProvider,
      H5.a_2 getVibrateOnDownloadCompleteUseCaseProvider,
      H5.a_2 setVibrateOnDownloadCompleteUseCaseProvider,
      H5.a_2 getAdsBlockUseCaseProvider,
      H5.a_2 setAdsBlockUseCaseProvider) {
    return new SettingsViewModel_Factory(getSoundOnDownloadCompleteUseCaseProvider, setSoundOnDownloadCompleteUseCaseProvider, getVibrateOnDownloadCompleteUseCaseProvider, setVibrateOnDownloadCompleteUseCaseProvider, getAdsBlockUseCaseProvider, setAdsBlockUseCaseProvider);
  }

  /**
   * Builds the view model straight from instances and skips the providers. The argument order
   * matches the constructor above.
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
