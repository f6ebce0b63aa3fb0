/*
 * Formats a millisecond duration as clock text using Locale.US.
 */
package formatting

import java.util.Locale

fun formatDuration(durationMs: Int?): String {
    if (durationMs == null) return ""
    // Integer division drops the milliseconds. For example, 3725000 gives 1:02:05 and 65500 gives
    // 01:05, while null returns before this point.
    val totalSeconds = durationMs / 1000
    val hours = totalSeconds / 3600
    val minutes = totalSeconds % 3600 / 60
    val seconds = totalSeconds % 60
    return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
    else String.format(Locale.US, "%02d:%02d", minutes, seconds)
}
