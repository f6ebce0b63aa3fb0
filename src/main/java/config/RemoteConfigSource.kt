package config

import database.RealtimeDatabase
import remote.readSnapshot
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.remote.firebase.models.MonetizationDataFirebase

class RemoteConfigSource(val database: RealtimeDatabase) {
    /** A missing node or a failed read gives the empty configuration (no ad ids). */
    suspend fun getMonetizationData(): MonetizationDataFirebase =
        database.getReference("monetization").readSnapshot()?.getValue(MonetizationDataFirebase::class.java)
            ?: MonetizationDataFirebase()
}
