/*
 * A request wraps a spec that wraps constraints; Constraints.a is true when the trigger set is
 * non-empty.
 */
package X0

class a_2(@JvmField val c: Int)

class Constraints(@JvmField val contentUriTriggers: Set<Any?>) {
    fun a(): Boolean = contentUriTriggers.isNotEmpty()
}

class WorkSpec(@JvmField val j: Constraints)

class WorkRequest(@JvmField val b: WorkSpec)
