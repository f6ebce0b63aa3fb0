package repository

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.support.ComponentFactory
import data.SettingsFlow
import data.USER_PLAN
import data.settingsDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import model.UserPlan

/** The settings switches and the user plan, kept in the settings DataStore. */
class PreferenceRepository(val contextProvider: ComponentFactory) {
    private val dataStore get() = settingsDataStore(contextProvider.context)

    /** [kind] as in SettingsFlow: 1 ads block, 2 sound, 3 vibrate. */
    fun getSetting(kind: Int): Flow<Boolean> = SettingsFlow(dataStore.data, kind)

    suspend fun setSetting(key: Preferences.Key<Boolean>, enabled: Boolean) {
        dataStore.edit { it[key] = enabled }
    }

    fun getUserPlan(): Flow<UserPlan> =
        dataStore.data.map { prefs -> prefs[USER_PLAN]?.let { UserPlan.valueOf(it) } ?: UserPlan.NORMAL_PLAN }

    suspend fun setUserPlan(userPlan: UserPlan) {
        dataStore.edit { it[USER_PLAN] = userPlan.name }
    }
}
