package unnamed

class ClassDeclarationContainer(
    override val jClass: Class<*>,
    private val moduleName: String
) : KDeclarationContainer {
    /**
     * Only jClass counts for equality and hashing; moduleName is ignored.
     */
    override fun equals(other: Any?): Boolean =
        other is ClassDeclarationContainer && jClass == other.jClass

    override fun hashCode(): Int =
        jClass.hashCode()

    override fun toString(): String =
        jClass.toString() + " (Kotlin reflection is not available)"
}
