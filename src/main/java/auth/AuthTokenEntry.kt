/*
 * Holds a possibly null token together with its issue time and lifetime, both stored as longs.
 */
package auth

class AuthTokenEntry(@JvmField val token: String?, @JvmField val issuedAt: Long, @JvmField val expiresIn: Long)
