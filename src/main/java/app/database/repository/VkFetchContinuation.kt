/*
 * Casts the holder's delegate to Vk and returns p()'s result.
 */
package app.database.repository

import com.google.android.gms.internal.ads.Vk
import source.AdsSourceHolder

suspend fun AdsSourceHolder.fetchContinuation(): Any? {
    return (delegate as Vk).p()
}
