package scope

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

class CoroutineContextScope(override val coroutineContext: CoroutineContext) : CoroutineScope
