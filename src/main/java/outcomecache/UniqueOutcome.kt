/*
 * Pairs an influence id string with an integer type in public fields.
 */
package outcomecache

class UniqueOutcome(@JvmField val influenceId: String, @JvmField val type: Int)
