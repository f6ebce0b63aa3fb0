/*
 * Two value holders that pair a provider with either an int kind or a factory.
 */
package Z1

class e_2(@JvmField val provider: Any?, @JvmField val kind: Int)

class g_2(@JvmField val provider: Any?, @JvmField val factory: Any?)
