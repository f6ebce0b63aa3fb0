/*
 * Offers the download repository's saved-video delete and unread-count setter as callable use
 * cases. The get-all-saved-videos class only holds the repository.
 */
package usecase

import app.library.SavedVideo
import repository.DownloadRepository

class GetAllSavedVideosUseCase(val repository: DownloadRepository)

class DeleteSavedVideoUseCase(val repository: DownloadRepository) {
    suspend operator fun invoke(savedVideo: SavedVideo) = repository.deleteSavedVideo(savedVideo)
}

class SetUnReadMediaDownloadsNumberUseCase(val repository: DownloadRepository) {
    suspend operator fun invoke(number: Int) = repository.setUnReadMediaDownloadsNumber(number)
}
