// Stand-in for Play Core in-app updates: no update is ever available.
package com.google.android.play.core.appupdate

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.install.model.UpdateAvailability

class AppUpdateInfo {
    fun updateAvailability() = UpdateAvailability.UPDATE_NOT_AVAILABLE

    fun isUpdateTypeAllowed(appUpdateType: Int) = false
}

class AppUpdateManager {
    /**
     * An already completed task, so success listeners run without waiting on Play.
     */
    val appUpdateInfo: Task<AppUpdateInfo> = Tasks.forResult(AppUpdateInfo())

    fun startUpdateFlowForResult(appUpdateInfo: AppUpdateInfo, appUpdateType: Int, activity: Activity, requestCode: Int) = false
}

object AppUpdateManagerFactory {
    fun create(context: Context) = AppUpdateManager()
}
