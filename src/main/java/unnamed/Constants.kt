@file:JvmName("Constants")

package unnamed

/**
 * 恢复时使用的标记常量
 */
@JvmField
val resumeToken = Symbol("RESUME_TOKEN")
