package unnamed

import java.io.Serializable

/**
 * Base class for random number generators.
 */
public abstract class RandomGenerator {

    /**
     * Returns the next random [Int] value.
     */
    public abstract fun nextInt(): Int

    /**
     * Returns a random [Int] value for the given [bound].
     *
     * @param bound Upper limit of the result.
     */
    public abstract fun nextInt(bound: Int): Int

    /**
     * Default instance that delegates to the platform random generator.
     */
    internal companion object Default : RandomGenerator(), Serializable {
        /**
         * Created once when the companion initializes, and every call on Default shares it.
         */
        private val defaultRandom = RandomFactory.createDefault()

        override fun nextInt(): Int = defaultRandom.nextInt()

        override fun nextInt(bound: Int): Int = defaultRandom.nextInt(bound)

        /**
         * Serializing writes the Serialized marker instead, so reading it back yields this same
         * Default instance rather than a second one.
         */
        private fun writeReplace(): Any = Serialized

        private object Serialized : Serializable {
            private const val serialVersionUID = 0L

            /**
             * Resolves to the existing singleton on deserialization.
             */
            private fun readResolve(): Any = Default
        }
    }
}
