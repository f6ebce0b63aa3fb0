/*
 * Wraps two optional delegates. load gives null when the ads delegate is absent.
 */
package source

import com.google.android.gms.internal.ads.Vk
import com.google.android.gms.internal.measurement.J1_2

class MeasurementSourceHolder(@JvmField val delegate: J1_2?)

class AdsSourceHolder(@JvmField val delegate: Vk?) {
    suspend fun load(): Any? = delegate?.p()
}
