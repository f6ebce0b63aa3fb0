/*
 * Wires the download service's use cases and main handler from the application's AppComponent when
 * the service is created. The download-side use cases each get a repository from
 * createDownloadRepository, and the sound and vibration use cases get theirs from
 * createSettingsRepository.
 */
package mediadownload

import android.app.Service
import android.os.Handler
import app.di.AppComponent
import app.di.GeneratedApplication
import elverix.downloadervideo.vymate.vimate.vimate.services.MediaDownloaderService
import usecase.DownloadVideoUseCase
import usecase.GetSoundOnDownloadCompleteUseCase
import usecase.GetVibrateOnDownloadCompleteUseCase
import usecase.IncreaseUnReadMediaDownloadsNumberUseCase
import usecase.SaveNewVideoLocalUseCase

abstract class BaseMediaDownloaderService : Service() {
    override fun onCreate() {
        // The application must be a GeneratedApplication whose component is an AppComponent;
        // otherwise one of these casts throws.
        val component = (application as GeneratedApplication).generatedComponent() as AppComponent
        (this as MediaDownloaderService).apply {
            handler = component.mainHandlerProvider.get() as Handler
            downloadVideoUseCase = DownloadVideoUseCase(AppComponent.createDownloadRepository(component))
            saveNewVideoLocalUserCase = SaveNewVideoLocalUseCase(AppComponent.createDownloadRepository(component))
            increaseUnReadMediaDownloadsNumberUseCase =
                IncreaseUnReadMediaDownloadsNumberUseCase(AppComponent.createDownloadRepository(component))
            getSoundOnDownloadLoadCompleteUseCase =
                GetSoundOnDownloadCompleteUseCase(AppComponent.createSettingsRepository(component))
            getVibrateOnDownloadCompleteUseCase =
                GetVibrateOnDownloadCompleteUseCase(AppComponent.createSettingsRepository(component))
        }
        // The fields are set before super.onCreate(), so they are already in place when this call
        // returns to an override that calls it first.
        super.onCreate()
    }
}
