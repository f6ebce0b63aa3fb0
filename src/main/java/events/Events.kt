/*
 * EventBus only appends each emitted event to events, including nulls and repeats; ScheduledCall
 * holds two values.
 */
package events

class EventBus {
    val events = ArrayList<Any?>()

    fun emit(event: Any?) {
        events.add(event)
    }
}

class ScheduledCall(@JvmField val job: Any?, @JvmField val executor: Any?)
