/*
 * Reads the family-apps list and the show-family-apps switch from the realtime database held by
 * the injected source.
 */
package remote

import com.google.android.gms.internal.measurement.J1_2
import database.RealtimeDatabase
import kotlinx.coroutines.flow.Flow
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.remote.firebase.models.FamilyAppFirebase

class AppsRemoteSource(val source: J1_2) {
    /**
     * The cast runs on each access, so the source's field must hold a RealtimeDatabase.
     */
    private val database get() = source.d as RealtimeDatabase

    fun getAllFamilyApps(): Flow<List<FamilyAppFirebase>> =
        database.getReference("familyApps").listFlow(FamilyAppFirebase::class.java)

    /**
     * A failed read or a null value both give false.
     */
    suspend fun getShouldShowFamilyApps(): Boolean =
        database.getReference("shouldShowFamilyApps").readSnapshot()?.getValue(Boolean::class.java) ?: false
}
