/*
 * Pairs a target with an integer kind. run calls the target only when it is a Runnable.
 */
package tasks

class TaggedRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        (target as? Runnable)?.run()
    }
}

class TaggedCallback(@JvmField val target: Any?, @JvmField val kind: Int)
