/*
 * Builds a one-line description of a file operation, adding the target and the message only when
 * each is non-null.
 */
package unnamed

import java.io.File

fun describeFileOp(file: File, target: File?, message: String?): String {
    return buildMessage(file, target, message)
}

private fun buildMessage(file: File, target: File?, message: String?): String {
    // For a.txt, target b.txt and message denied, the result is "a.txt -> b.txt: denied".
    val sb = StringBuilder(file.toString())
    if (target != null) {
        sb.append(" -> $target")
    }
    if (message != null) {
        sb.append(": $message")
    }
    return sb.toString()
}
