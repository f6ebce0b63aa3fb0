/*
 * String constants for the two channel keys, usable at compile time.
 */
package channels

object ChannelKeys {
    const val PRIMARY = "primary"
    const val SECONDARY = "secondary"
}
