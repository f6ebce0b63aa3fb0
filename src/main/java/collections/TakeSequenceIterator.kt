/*
 * Yields at most count elements of the source sequence: each next spends one from the remaining
 * budget, and hasNext is false at zero or when the sequence ends. For example, count 2 over a, b,
 * c yields a and b.
 */
package collections

import util.sequence.TakeSequence

internal class TakeSequenceIterator<T>(source: TakeSequence<T>) : Iterator<T> {
    private var left = source.count
    private val iterator = source.sequence.iterator()

    override fun next(): T {
        if (left == 0) throw NoSuchElementException()
        left--
        return iterator.next()
    }

    override fun hasNext(): Boolean = left > 0 && iterator.hasNext()
}
