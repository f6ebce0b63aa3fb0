/*
 * Wraps the preference, visited-page, remote and download repositories as single-call use cases,
 * each forwarding to one repository method. The get and set pairs for the three switches are
 * linked only by convention. The getters pass SettingsFlow's kind numbers, while the setters pass
 * the matching DataStore keys, so changing one side alone splits reads from writes. Some classes
 * only hold their dependency and offer no call.
 */
package usecase

import com.google.android.gms.internal.measurement.J1_2
import data.ADS_BLOCK
import visitedpage.VisitedPageRepositoryImpl
import data.SOUND_ON_DOWNLOAD_COMPLETE
import data.VIBRATE_ON_DOWNLOAD_COMPLETE
import kotlinx.coroutines.flow.Flow
import model.UserPlan
import org.threeten.bp.LocalDateTime
import remote.AppsRemoteSource
import remote.ContentRemoteSource
import repository.DownloadRepository
import repository.PreferenceRepository

class GetAdsBlockUseCase(val repository: PreferenceRepository) {
    /**
     * Kind 1 is the ads-block switch, matching ADS_BLOCK in the setter below.
     */
    operator fun invoke(): Flow<Boolean> = repository.getSetting(1)
}

class SetAdsBlockUseCase(val repository: PreferenceRepository) {
    suspend operator fun invoke(enabled: Boolean) = repository.setSetting(ADS_BLOCK, enabled)
}

class GetSoundOnDownloadCompleteUseCase(val repository: PreferenceRepository) {
    /**
     * Kind 2 must stay paired with SOUND_ON_DOWNLOAD_COMPLETE.
     */
    operator fun invoke(): Flow<Boolean> = repository.getSetting(2)
}

class SetSoundOnDownloadCompleteUseCase(val repository: PreferenceRepository) {
    suspend operator fun invoke(enabled: Boolean) = repository.setSetting(SOUND_ON_DOWNLOAD_COMPLETE, enabled)
}

class GetVibrateOnDownloadCompleteUseCase(val repository: PreferenceRepository) {
    /**
     * Kind 3 must stay paired with VIBRATE_ON_DOWNLOAD_COMPLETE.
     */
    operator fun invoke(): Flow<Boolean> = repository.getSetting(3)
}

class SetVibrateOnDownloadCompleteUseCase(val repository: PreferenceRepository) {
    suspend operator fun invoke(enabled: Boolean) = repository.setSetting(VIBRATE_ON_DOWNLOAD_COMPLETE, enabled)
}

class GetUserPlanUseCase(val repository: PreferenceRepository) {
    /**
     * A plan that was never stored reads as NORMAL_PLAN.
     */
    operator fun invoke(): Flow<UserPlan> = repository.getUserPlan()
}

class SetUserPlanUseCase(val repository: PreferenceRepository) {
    /**
     * Stores the enum name, which the getter parses back with valueOf.
     */
    suspend operator fun invoke(userPlan: UserPlan) = repository.setUserPlan(userPlan)
}

class SaveNewVisitedPageUseCase(val database: VisitedPageRepositoryImpl) {
    suspend operator fun invoke(title: String, link: String, visitDate: LocalDateTime): Long =
        database.insertVisitedPage(title, link, visitDate)
}

class GetAllVisitedPageUseCase(val database: VisitedPageRepositoryImpl)

class DeleteVisitedPageUseCase(val database: VisitedPageRepositoryImpl)

class DeleteAllVisitedPagesUseCase(val database: VisitedPageRepositoryImpl)

class GetAllFamilyAppsUseCase(val repository: AppsRemoteSource) {
    /**
     * Each collection reads the family apps once and completes.
     */
    operator fun invoke() = repository.getAllFamilyApps()
}

class GetShouldShowFamilyAppsUseCase(val repository: AppsRemoteSource) {
    /**
     * Gives false when the read fails or the value is null.
     */
    suspend operator fun invoke(): Boolean = repository.getShouldShowFamilyApps()
}

class GetAllAppsAdsUseCase(val repository: ContentRemoteSource) {
    /**
     * Emits one list of app ads, which is empty if the read fails.
     */
    operator fun invoke() = repository.getAllAppsAds()
}

class GetMonetizationDataUseCase(val repository: J1_2)

class DownloadVideoUseCase(val repository: DownloadRepository) {
    /**
     * Nothing downloads until the returned flow is collected, and failures arrive as a FailedState
     * element.
     */
    operator fun invoke(url: String, fileName: String, cookies: String?, referer: String?) =
        repository.downloadVideo(url, fileName, cookies, referer)
}

class SaveNewVideoLocalUseCase(val repository: DownloadRepository) {
    suspend operator fun invoke(name: String, url: String, localPath: String): Long =
        repository.saveNewVideo(name, url, localPath)
}

class IncreaseUnReadMediaDownloadsNumberUseCase(val repository: DownloadRepository) {
    /**
     * Adds one to the unread counter, counting from 0 when the key is unset.
     */
    suspend operator fun invoke() = repository.increaseUnReadMediaDownloadsNumber()
}
