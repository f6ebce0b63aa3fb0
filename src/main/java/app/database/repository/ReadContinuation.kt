/*
 * Casts the J1_2's d field to LocalSource and returns read()'s result.
 */
package app.database.repository

import com.google.android.gms.internal.measurement.J1_2
import local.LocalSource

suspend fun J1_2.readContinuation(): Any? {
    return (d as LocalSource).read()
}
