package factories

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import remote.RemoteClient
import remote.readSnapshot
import elverix.downloadervideo.vymate.vimate.vimate.data.datasource.remote.firebase.models.AppConfigFirebase

class ClientAdapter(val client: RemoteClient) {
    /** Emits the app config, or null when the node is missing or the read fails. */
    fun getAppConfig(): Flow<AppConfigFirebase?> = flow {
        emit(client.getReference("appConfig").readSnapshot()?.getValue(AppConfigFirebase::class.java))
    }
}
