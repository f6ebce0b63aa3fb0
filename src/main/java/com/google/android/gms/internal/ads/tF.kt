/*
 * Small helpers: i joins three strings into a builder, j and p throw NullPointerException on null
 * (j names the parameter), and k logs the message followed by the count.
 */
package com.google.android.gms.internal.ads

import android.util.Log

object tF {
    @JvmStatic
    fun i(first: String, second: String, third: String): StringBuilder = StringBuilder(first).append(second).append(third)

    @JvmStatic
    fun j(value: Any?, name: String) {
        if (value == null) throw NullPointerException("Parameter specified as non-null is null: $name")
    }

    @JvmStatic
    fun k(count: Int, message: String, tag: String) {
        Log.d(tag, message + count)
    }

    @JvmStatic
    fun p(value: Any?) {
        if (value == null) throw NullPointerException()
    }
}
