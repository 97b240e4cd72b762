package unnamed

import java.util.Random

internal abstract class RandomSource : RandomGenerator() {
    override fun nextInt2(): Int = getRandom().nextInt()

    /**
     * Result lies in 0 until i; java.util.Random rejects a non-positive bound.
     */
    override fun nextIntLimit(i: Int): Int = getRandom().nextInt(i)

    abstract fun getRandom(): Random

}
