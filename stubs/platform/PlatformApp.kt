// Stand-in for the Firebase app object: its options come from system properties (database URL, project id, JSON data file).
package platform

import database.RealtimeDatabaseComponent

class PlatformOptions(
    val databaseUrl: String? = System.getProperty("realtime.database.url"),
    val projectId: String? = System.getProperty("realtime.database.projectId", "video-downloader"),
    val databaseFile: String = System.getProperty("realtime.database.file", "stubs/database/realtime-database.json"),
)

class PlatformApp private constructor() {
    val options get() = PlatformOptions()
    var deleted = false
    private val databaseComponent = RealtimeDatabaseComponent(this)

    fun checkNotDeleted() = check(!deleted) { "FirebaseApp was deleted" }

    fun get(type: Class<*>): Any? = if (type == RealtimeDatabaseComponent::class.java) databaseComponent else null

    companion object {
        private val app by lazy { PlatformApp() }

        @JvmStatic
        fun getInstance() = app
    }
}
