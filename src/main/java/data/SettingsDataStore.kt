/*
 * Defines the settings keys, one preferences DataStore per application, and a Boolean flow for one
 * of three switches. settingsDataStore caches stores by application context, so repeated calls
 * reuse one store for the settings file. SettingsFlow maps each preferences emission to the chosen
 * key's value.
 */
package data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

val ADS_BLOCK = booleanPreferencesKey("ads_block")
val SOUND_ON_DOWNLOAD_COMPLETE = booleanPreferencesKey("sound_on_download_complete")
val VIBRATE_ON_DOWNLOAD_COMPLETE = booleanPreferencesKey("vibrate_on_download_complete")
val USER_PLAN = stringPreferencesKey("user_plan")
val UNREAD_MEDIA_DOWNLOADS_NUMBER = intPreferencesKey("unread_media_downloads_number")

private val stores = java.util.WeakHashMap<Context, DataStore<Preferences>>()

/** The app's settings DataStore, one per application. */
fun settingsDataStore(context: Context?): DataStore<Preferences> = synchronized(stores) {
    // Throws NullPointerException on a null context; using the application context puts every
    // caller on one map key.
    val app = context!!.applicationContext
    // DataStore allows only one active instance per file, so getOrPut under the lock gives the
    // settings file a single store.
    stores.getOrPut(app) { PreferenceDataStoreFactory.create { app.preferencesDataStoreFile("settings") } }
}

/** One switch of the settings: [kind] 1 ads block, 2 sound on download complete, 3 vibrate on download complete; off until set. */
class SettingsFlow(data: Flow<Preferences>, kind: Int) : Flow<Boolean> by data.map({
    /**
     * Any kind other than 1 or 2, including 0 or a negative number, selects the vibrate key.
     */
    it[when (kind) {
        1 -> ADS_BLOCK
        2 -> SOUND_ON_DOWNLOAD_COMPLETE
        else -> VIBRATE_ON_DOWNLOAD_COMPLETE
    }] ?: false
})
