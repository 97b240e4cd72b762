package unnamed

import java.lang.reflect.Method

open class ThrowableSuppressor {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Looked up once by reflection; when no matching method exists, suppression is silently
        // skipped.
        val m = SuppressionMethods.addSuppressedMethod
        if (m != null) {
            m.invoke(cause, exception)
        }
    }

    open fun createPolicy(): RandomGenerator {
        return DefaultPolicy()
    }

    private object SuppressionMethods {
        @JvmField
        val addSuppressedMethod: Method?

        @JvmField
        val getSuppressedMethod: Method?

        init {
            // Requires exactly one Throwable parameter; single() throws if a same-named method has
            // other arity.
            this.addSuppressedMethod = Throwable::class.java.methods.firstOrNull { it ->
                it.name == "addSuppressed" && it.parameterTypes.single() == Throwable::class.java
            }
            this.getSuppressedMethod = Throwable::class.java.methods.firstOrNull { it ->
                it.name == "getSuppressed"
            }
        }
    }
}
