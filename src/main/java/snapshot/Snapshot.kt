/*
 * Holds a value with two boolean switches, all fixed at construction.
 */
package snapshot

class Snapshot(@JvmField val holder: Any?, @JvmField val enabled: Boolean, @JvmField val secondaryEnabled: Boolean)
