package async

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object TaskDispatchers {
    @JvmField
    val io: CoroutineDispatcher = Dispatchers.IO
}
