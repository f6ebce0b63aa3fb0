package contexts

import kotlin.coroutines.CoroutineContext

object ContextUtils {
    @JvmStatic
    fun q(context: CoroutineContext, other: CoroutineContext): CoroutineContext = context + other
}
