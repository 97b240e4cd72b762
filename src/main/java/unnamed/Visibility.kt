package unnamed

/**
 * Visibility levels of a declaration.
 */
public enum class Visibility {
    /**
     * Entries run from widest to narrowest access, so reordering them changes their ordinal
     * values.
     */
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE
}
