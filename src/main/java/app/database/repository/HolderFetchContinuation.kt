/*
 * Casts the Vk's d field to AdsSourceHolder and returns load()'s result.
 */
package app.database.repository

import com.google.android.gms.internal.ads.Vk
import source.AdsSourceHolder

suspend fun Vk.fetchContinuation(): Any? {
    return (d as AdsSourceHolder).load()
}
