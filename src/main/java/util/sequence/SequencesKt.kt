/*
 * Builds sequences from an iterator or from a seed and next function, and collects a sequence into
 * a list.
 */
package util.sequence

fun <T> Iterator<T>.asSequence(): Sequence<T> = ConstrainedSequence(Sequence { this })

fun <T : Any> generateSequence(seed: T?, nextFunction: (T) -> T?): Sequence<T> =
    if (seed == null)
        EmptySequence
    else
        GeneratorSequence({ seed }, nextFunction)

fun <T> Sequence<T>.toList(): List<T> {
    val iterator = iterator()
    // Empty and single-element sequences return emptyList or listOf without building an ArrayList.
    if (!iterator.hasNext()) return emptyList()
    val first = iterator.next()
    if (!iterator.hasNext()) return listOf(first)
    val result = ArrayList<T>()
    var element = first
    while (true) {
        result += element
        if (!iterator.hasNext()) return result
        element = iterator.next()
    }
}
