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
        // Skips n of the first count elements: what is left is the next count - n, or nothing
        return if (n >= count) EmptySequence else TakeSequence(sequence.drop(n), count - n)
    }

    /**
     * Each call returns a new iterator over this sequence.
     */
    override fun iterator(): Iterator<T> = TakeSequenceIterator(this)
}
