/*
 * Lazily yields a generator's values: the first comes from initial(), and each later one from
 * nextFunction applied to the previous value, ending at the first null.
 */
package util.sequence

internal class GeneratorIterator<T : Any>(private val generator: GeneratorSequence<T>) : Iterator<T> {
    private var nextValue: T? = null
    // -2: not started, -1: value consumed, 0: exhausted, 1: value ready
    private var state = -2

    private fun computeNext() {
        nextValue = if (state == -2) generator.initial() else generator.nextFunction(nextValue!!)
        state = if (nextValue == null) 0 else 1
    }

    override fun next(): T {
        if (state < 0) {
            computeNext()
        }

        if (state == 0) {
            throw NoSuchElementException()
        }

        val result = nextValue
        // Marking the value consumed makes the next call compute a fresh value; repeated hasNext
        // calls compute only once.
        state = -1
        return result as T
    }

    override fun hasNext(): Boolean {
        if (state < 0) {
            computeNext()
        }
        return state == 1
    }
}
