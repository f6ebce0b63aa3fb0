/*
 * Extras keep their values in an insertion-ordered map; EmptyExtras is one shared instance.
 */
package app.extras

abstract class BaseExtras {
    val values: MutableMap<Any?, Any?> = LinkedHashMap()
}

object EmptyExtras : BaseExtras()
