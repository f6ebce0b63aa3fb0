/*
 * Casts the holder's delegate to J1_2 and returns r()'s result.
 */
package app.database.repository

import com.google.android.gms.internal.measurement.J1_2
import source.MeasurementSourceHolder

suspend fun MeasurementSourceHolder.readContinuation(): Any? {
    return (delegate as J1_2).r()
}
