package util.sequence

import collections.TakeSequenceIterator

internal class TakeSequence<T>(
    val sequence: Sequence<T>,
    val count: Int
) : Sequence<T>, DropTakeSequence<T> {
    init {
        // Negative counts fail here with IllegalArgumentException, before any iterator exists.
        require(count >= 0) { "count must be non-negative, but was $count." }
    }
    
    override fun drop(n: Int): Sequence<T> {
        // A negative sum means the count overflowed, so wrap this sequence instead
        return (count + n).let { if (it < 0) TakeSequence(this, n) else TakeSequence(sequence, it) }
    }

    /**
     * Each call returns a new iterator over this sequence.
     */
    override fun iterator(): Iterator<T> = TakeSequenceIterator(this)
}
