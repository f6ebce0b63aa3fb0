/*
 * Two delegate classes with no members, the second extending the first.
 */
package backhandling

open class Api33Delegate

class Api34Delegate : Api33Delegate()
