package app.extras

import kotlin.reflect.KClass

/**
 * Pairs a class reference with a selector returning its input unchanged.
 */
public class StateHolder(public val type: KClass<*>) {

    public val defaultSelector: Function1<*, *> = { x: Any? -> x }
}
