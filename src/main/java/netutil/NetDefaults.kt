package netutil

import net.ClientBuilder

/** The default HTTP client settings. */
object NetDefaults {
    val shared = ClientBuilder()
}
