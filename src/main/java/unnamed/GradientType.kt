/*
 * Maps stored integer codes to gradient kinds, falling back to LINEAR for any unknown code.
 */
package unnamed

/**
 * 渐变类型
 */
enum class GradientType(val value: Int) {
    LINEAR(0),
    RADIAL(1),
    SWEEP(2);

    companion object {
        fun fromValue(value: Int): GradientType {
            return values().find { it.value == value } ?: LINEAR
        }
    }
}
