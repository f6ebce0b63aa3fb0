/*
 * Exposes the unread-downloads counter as a flow, which reads 0 when unset.
 */
package usecases

import kotlinx.coroutines.flow.Flow
import repository.DownloadRepository

class GetUnReadMediaDownloadsNumberUseCase(val repository: DownloadRepository) {
    operator fun invoke(): Flow<Int> = repository.getUnReadMediaDownloadsNumber()
}
