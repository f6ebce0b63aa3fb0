/*
 * A Runnable that holds a kind, two values and a flag; running it does nothing.
 */
package com.google.android.gms.internal.ads

class Xu(@JvmField val kind: Int, @JvmField val a: Any?, @JvmField val b: Any?, @JvmField val flag: Boolean) : Runnable {
    override fun run() {}
}
