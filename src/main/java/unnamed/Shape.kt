/*
 * Maps integer codes to shape kinds, falling back to RECTANGLE for unknown codes.
 */
package unnamed

enum class Shape(val code: Int) {
    RECTANGLE(0), OVAL(1), LINE(2), RING(3);

    companion object {
        fun fromCode(code: Int) = values().firstOrNull { it.code == code } ?: RECTANGLE
    }
}
