/*
 * Exposes the apps-ads list from the realtime database that the injected source holds, read once
 * per collection.
 */
package remote

import com.google.android.gms.internal.ads.Vk
import database.RealtimeDatabase
import kotlinx.coroutines.flow.Flow
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.remote.firebase.models.AppAdFirebase

class ContentRemoteSource(val source: Vk) {
    /**
     * The flow emits one list, which is empty if the read fails.
     */
    fun getAllAppsAds(): Flow<List<AppAdFirebase>> =
        (source.d as RealtimeDatabase).getReference("appsAds").listFlow(AppAdFirebase::class.java)
}
