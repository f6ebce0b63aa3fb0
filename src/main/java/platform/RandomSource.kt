/*
 * Adapts a java.util.Random to Kotlin's Random by taking the high bits of each int it draws.
 */
package platform

abstract class RandomSource : kotlin.random.Random() {
    abstract val impl: java.util.Random

    /**
     * For bitCount 0 the shift count 32 wraps to 0 and the mask is zero, so the result is 0. For
     * bitCount 1 to 32 the mask is all ones and the top bits pass through.
     */
    override fun nextBits(bitCount: Int): Int = (impl.nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)

    override fun nextInt(): Int = impl.nextInt()
}
