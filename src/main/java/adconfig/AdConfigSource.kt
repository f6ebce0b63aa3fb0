package adconfig

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import plan.UserPlan
import repository.PreferenceRepository

/** The use case over [source]: the premium flag from a PreferenceRepository, or the app config through a Vk. */
class AdConfigSource(@JvmField val source: Any) {
    fun configFlow(): Flow<Boolean> =
        (source as PreferenceRepository).getUserPlan().map { it == UserPlan.PREMIUM_PLAN }

    fun observe(): Any? = configFlow()
}
