/*
 * Parses the string as a BigDecimal, falling back to defaultValue, which is zero unless another
 * value is given.
 */
package unnamed

import java.math.BigDecimal

fun String.parseBigDecimalOrDefault(defaultValue: BigDecimal = BigDecimal.ZERO): BigDecimal {
    return this.toBigDecimalOrNull() ?: defaultValue
}
