package com.google.android.gms.internal.measurement

import config.RemoteConfigSource

/** Holder over a database (family apps) or a RemoteConfigSource (monetization data). */
class J1_2(@JvmField var d: Any?, @JvmField val kind: Int = 0, @JvmField var e: Any? = null) {
    suspend fun getMonetizationData() = (d as RemoteConfigSource).getMonetizationData()

    suspend fun n(): Any? = getMonetizationData()

    suspend fun r(): Any? = getMonetizationData()
}
