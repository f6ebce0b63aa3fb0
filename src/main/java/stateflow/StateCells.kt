/*
 * Wraps a MutableStateFlow in a cell that offers reads and compare-and-set, plus a read-only view
 * sharing the same flow. create builds a cell from an initial value.
 */
package stateflow

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MutableStateCell(initial: Any?) {
    val flow = MutableStateFlow(initial)

    fun getValue(): Any? = flow.value

    /**
     * The comparison uses equals, so an equal but distinct object counts as a match.
     */
    fun compareAndSet(expect: Any?, update: Any?): Boolean = flow.compareAndSet(expect, update)
}

class ReadOnlyStateCell(state: MutableStateCell) {
    val flow: StateFlow<Any?> = state.flow.asStateFlow()
}

object StateCells {
    fun create(initial: Any?): MutableStateCell = MutableStateCell(initial)
}
