/*
 * Divides a byte count by 1024 for KB or by 1048576 for MB, so 2048 bytes give 2.0 KB.
 */
package app.download

enum class ByteUnit(private val bytes: Float) {
    KB(1024f), MB(1024f * 1024f);

    fun convert(value: Long) = value / bytes
}
