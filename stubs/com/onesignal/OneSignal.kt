// Stand-in for the OneSignal push SDK (and its renamed helpers): initialisation succeeds and does nothing.
package com.onesignal

import android.content.Context

object OneSignal {
    @JvmField
    var logCatLevel = 0

    @JvmField
    var visualLogLevel = 0

    @JvmStatic
    fun initWithContext(context: Context) {}

    @JvmStatic
    fun setAppId(appId: String) {}
}

class m_2

class p1_2

object OneSignalPrefs {
    const val PREFS_ONESIGNAL = "OneSignal"

    fun getBool(prefsName: String, key: String, defaultValue: Boolean) = defaultValue
}
