package unnamed

import java.io.File

/**
 * Adds nothing to FileSystemException, and both other and reason may be null.
 */
class FileReplacer(file: File, other: File?, reason: String?) : FileSystemException(file, other, reason)
