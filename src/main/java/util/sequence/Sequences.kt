/*
 * Declares sequence helpers: an empty sequence, a generator sequence that hands its iterator to
 * GeneratorIterator, and a wrapper that allows one iteration.
 */
package util.sequence

internal interface DropTakeSequence<T> : Sequence<T> {
    fun drop(n: Int): Sequence<T>
}

internal object EmptySequence : Sequence<Nothing> {
    override fun iterator(): Iterator<Nothing> = emptyList<Nothing>().iterator()
}

internal class GeneratorSequence<T : Any>(val initial: () -> T?, val nextFunction: (T) -> T?) : Sequence<T> {
    override fun iterator(): Iterator<T> = GeneratorIterator(this)
}

internal class ConstrainedSequence<T>(private val sequence: Sequence<T>) : Sequence<T> {
    private var used = false

    override fun iterator(): Iterator<T> {
        // A second iterator call throws IllegalStateException, even if the first iteration stopped
        // early.
        check(!used) { "This sequence can be consumed only once." }
        used = true
        return sequence.iterator()
    }
}
