package com.google.android.gms.internal.ads

import factories.ClientAdapter

/** Holder over a database (app-ad tiles) or a ClientAdapter (app config). */
class Vk(@JvmField var d: Any?) {
    @JvmField
    var e: Any? = null

    /** The app config stream; returns at once, never suspends. */
    fun q(completion: Any?): Any? = (d as ClientAdapter).getAppConfig()

    fun p(): Any? = q(null)
}
