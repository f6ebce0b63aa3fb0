/*
 * Creates a one-shot vibration of 500 ms at the device's default amplitude.
 */
package compat

import android.os.VibrationEffect

object VibrationCompat {
    fun createEffect(): VibrationEffect = VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE)
}
