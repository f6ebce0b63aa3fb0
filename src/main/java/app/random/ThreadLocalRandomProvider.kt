/*
 * Backs RandomSource with ThreadLocalRandom, looked up on each access, so each thread gets its own
 * generator.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import platform.RandomSource

internal class ThreadLocalRandomProvider : RandomSource() {
    override val impl: Random get() = ThreadLocalRandom.current()
}
