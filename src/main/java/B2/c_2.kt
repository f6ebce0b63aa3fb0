package B2

import android.os.Build

object c_2 {
    @JvmStatic
    fun g(): Boolean = Build.VERSION.SDK_INT >= 26
}
