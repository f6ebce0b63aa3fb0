/*
 * A hook is attached with an optional key and context and can be handed scheduled calls.
 */
package components

import events.ScheduledCall
import keys.ComponentKey

class ComponentContext

interface ComponentHook {
    fun attach(key: ComponentKey?, context: ComponentContext?)

    fun scheduleTask(call: ScheduledCall)
}
