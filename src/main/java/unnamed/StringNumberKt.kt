package unnamed

fun String.toIntOrNull(): Int? = toIntOrNull(radix = 10)

/**
 * Returns null for empty input, a lone sign, any non-digit character or overflow.
 */
fun String.toIntOrNull(radix: Int): Int? {
    checkRadix(radix)

    val length = this.length
    if (length == 0) return null

    val start: Int
    val isNegative: Boolean
    val limit: Int

    val firstChar = this[0]
    // '+' and '-' sort below '0', so a first char below '0' is a sign or invalid.
    if (firstChar < '0') { // Possible leading sign
        if (length == 1) return null

        start = 1
        if (firstChar == '-') {
            isNegative = true
            // Digits are accumulated as a negative number because Int.MIN_VALUE has no positive
            // counterpart. "-2147483648" parses, but "2147483648" exceeds -Int.MAX_VALUE.
            limit = Int.MIN_VALUE
        } else if (firstChar == '+') {
            isNegative = false
            limit = -Int.MAX_VALUE
        } else {
            return null
        }
    } else {
        start = 0
        isNegative = false
        limit = -Int.MAX_VALUE
    }

    // limit / 36, used until the actual limit / radix is needed
    val limitForMaxRadix = -59652323
    var limitBeforeMul = limitForMaxRadix
    var result = 0

    for (i in start until length) {
        val digit = digitOf(this[i], radix)
        if (digit < 0) return null
        // The radix-36 bound is checked first. The exact limit / radix is computed once, only when
        // that bound is crossed. For radix 10 it is -214748364.
        if (result < limitBeforeMul) {
            if (limitBeforeMul != limitForMaxRadix) return null
            limitBeforeMul = limit / radix
            if (result < limitBeforeMul) return null
        }

        val next = result * radix

        // Ensures next - digit stays at or above limit.
        if (next < limit + digit) return null

        result = next - digit
    }

    return if (isNegative) result else -result
}

fun String.toLongOrNull(): Long? = toLongOrNull(radix = 10)

/**
 * Same scheme as toIntOrNull, with Long bounds.
 */
fun String.toLongOrNull(radix: Int): Long? {
    checkRadix(radix)

    val length = this.length
    if (length == 0) return null

    val start: Int
    val isNegative: Boolean
    val limit: Long

    val firstChar = this[0]
    if (firstChar < '0') { // Possible leading sign
        if (length == 1) return null

        start = 1
        if (firstChar == '-') {
            isNegative = true
            limit = Long.MIN_VALUE
        } else if (firstChar == '+') {
            isNegative = false
            limit = -Long.MAX_VALUE
        } else {
            return null
        }
    } else {
        start = 0
        isNegative = false
        limit = -Long.MAX_VALUE
    }

    // limit / 36, used until the actual limit / radix is needed
    val limitForMaxRadix = -256204778801521550L
    var limitBeforeMul = limitForMaxRadix
    var result = 0L

    for (i in start until length) {
        val digit = digitOf(this[i], radix)
        if (digit < 0) return null
        if (result < limitBeforeMul) {
            if (limitBeforeMul != limitForMaxRadix) return null
            limitBeforeMul = limit / radix
            if (result < limitBeforeMul) return null
        }

        val next = result * radix

        if (next < limit + digit) return null

        result = next - digit
    }

    return if (isNegative) result else -result
}
