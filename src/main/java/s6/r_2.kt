/*
 * Pairs a mutable value with a fixed integer kind.
 */
package s6

class r_2(@JvmField var d: Any?, @JvmField val kind: Int)
