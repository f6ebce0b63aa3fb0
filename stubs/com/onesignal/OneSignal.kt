// Stand-in for the OneSignal push SDK (and its renamed helpers): initialisation succeeds and does nothing.
package com.onesignal

import android.content.Context

object OneSignal {
    @JvmField
    var g0 = 0

    @JvmField
    var f0 = 0

    @JvmStatic
    fun y(context: Context) {}

    @JvmStatic
    fun M(appId: String) {}
}

object Q_2 {
    fun k() {}
}

class m_2

class p1_2

object r1_2 {
    const val a = "OneSignal"

    fun b(prefsName: String, key: String, defaultValue: Boolean) = defaultValue
}
